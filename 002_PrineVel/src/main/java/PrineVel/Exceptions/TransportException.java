/*
 * Adds no state; SyncDriverCallback.receiverCallback declares it, and both constructors just pass
 * through to InterchangeExceptions.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class TransportException extends InterchangeExceptions {
  public TransportException(CxExceptionObject exceptionObject) {
    super(exceptionObject);
  }

  public TransportException(String msg) {
    super(msg);
  }
}
