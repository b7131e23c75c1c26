/*
 * Signals a verb that setVerb rejects, carrying a catalogue message object or plain text.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class BusObjInvalidVerbException extends InterchangeExceptions {
  public BusObjInvalidVerbException(CxExceptionObject exceptionObject) {
    super(exceptionObject);
  }

  public BusObjInvalidVerbException(String msg) {
    super(msg);
  }
}
