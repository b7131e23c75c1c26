/*
 * Thrown by BusinessObject for an attribute name missing from a closed definition, with message
 * object or text.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class CxObjectNoSuchAttributeException extends InterchangeExceptions {
  public CxObjectNoSuchAttributeException(CxExceptionObject exceptionObject) {
    super(exceptionObject);
  }

  public CxObjectNoSuchAttributeException(String msg) {
    super(msg);
  }
}
