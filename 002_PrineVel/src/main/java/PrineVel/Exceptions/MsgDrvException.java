/*
 * A plain InterchangeExceptions subtype: the message object, or text wrapped in one, goes to the
 * base unchanged.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class MsgDrvException extends InterchangeExceptions {
  public MsgDrvException(CxExceptionObject exceptionObject) {
    super(exceptionObject);
  }

  public MsgDrvException(String msg) {
    super(msg);
  }
}
