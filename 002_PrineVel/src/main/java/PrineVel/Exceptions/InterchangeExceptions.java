package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/** The base of the product's exceptions: each carries the message object it was raised with. */
public class InterchangeExceptions extends Exception {
  private CxExceptionObject exceptionObject;

  public InterchangeExceptions(CxExceptionObject exceptionObject) {
    super(exceptionObject == null ? null : exceptionObject.getMsg());
    this.exceptionObject = exceptionObject;
  }

  public InterchangeExceptions(String msg) {
    this(new CxExceptionObject(null, 0, 0, msg));
  }

  public CxExceptionObject getExceptionObject() {
    return exceptionObject;
  }
}
