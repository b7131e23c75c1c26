/*
 * Declared by every MessageFormatter conversion; it holds only the message object or text given to
 * the base.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class UnknownMimeTypeException extends InterchangeExceptions {
  public UnknownMimeTypeException(CxExceptionObject exceptionObject) {
    super(exceptionObject);
  }

  public UnknownMimeTypeException(String msg) {
    super(msg);
  }
}
