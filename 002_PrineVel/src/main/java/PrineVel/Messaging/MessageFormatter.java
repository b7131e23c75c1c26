/*
 * Declares five conversions, each keyed by a MIME type string and each able to throw
 * UnknownMimeTypeException: a BusObjMsgObject to text and text back to one, command text to a
 * string, an UntypedMsgObject with an application status and text to a string, and a
 * ReturnStatusDescriptor to text.
 */
package PrineVel.Messaging;

import PrineVel.ReturnStatusDescriptor;
import PrineVel.Exceptions.UnknownMimeTypeException;

/** Turns messages into the text of a wire format (a MIME type) and back. */
public interface MessageFormatter {
  String convertBOtoString(BusObjMsgObject busObj, String mimeType) throws UnknownMimeTypeException;

  BusObjMsgObject convertStringToBO(String string, String mimeType, boolean returnDesc)
      throws UnknownMimeTypeException;

  String convertStringtoCwCommand(String xmlString, String mimeType) throws UnknownMimeTypeException;

  String convertCwCommandtoString(UntypedMsgObject objMsg, String mimeType, String appMessageStatus,
      String messageText) throws UnknownMimeTypeException;

  String convertCwReturnStatustoString(ReturnStatusDescriptor rsd, String mimeType)
      throws UnknownMimeTypeException;
}
