/*
 * Adds no state of its own: both constructors hand a message object or plain text to
 * InterchangeExceptions.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class MapFailureException extends InterchangeExceptions {
  public MapFailureException(CxExceptionObject exceptionObject) {
    super(exceptionObject);
  }

  public MapFailureException(String msg) {
    super(msg);
  }
}
