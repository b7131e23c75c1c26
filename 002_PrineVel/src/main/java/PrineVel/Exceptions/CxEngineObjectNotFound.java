/*
 * Passes either a catalogue message object or plain message text to InterchangeExceptions.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class CxEngineObjectNotFound extends InterchangeExceptions {
  public CxEngineObjectNotFound(CxExceptionObject exceptionObject) {
    super(exceptionObject);
  }

  public CxEngineObjectNotFound(String msg) {
    super(msg);
  }
}
