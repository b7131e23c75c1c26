/*
 * Thrown by BusinessObject for a mistyped value, an unreadable serialized definition, or a list
 * index misused.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class CxObjectInvalidAttrException extends InterchangeExceptions {
  public CxObjectInvalidAttrException(CxExceptionObject exceptionObject) {
    super(exceptionObject);
  }

  public CxObjectInvalidAttrException(String msg) {
    super(msg);
  }
}
