/*
 * Adds nothing to InterchangeExceptions; each constructor passes a message object or text straight
 * to the base.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class MapNotFoundException extends InterchangeExceptions {
  public MapNotFoundException(CxExceptionObject exceptionObject) {
    super(exceptionObject);
  }

  public MapNotFoundException(String msg) {
    super(msg);
  }
}
