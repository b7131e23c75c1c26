/*
 * Carries no fields of its own; BusObjMsgObject throws it when a StringMessage lacks its version
 * tag or cannot be read.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class SerializationVersionFormatException extends InterchangeExceptions {
  public SerializationVersionFormatException(CxExceptionObject exceptionObject) {
    super(exceptionObject);
  }

  public SerializationVersionFormatException(String msg) {
    super(msg);
  }
}
