/*
 * A bare InterchangeExceptions subtype: the text constructor wraps the message in a
 * CxExceptionObject with null and zero fields.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class TempPersistentEntityException extends InterchangeExceptions {
  public TempPersistentEntityException(CxExceptionObject exceptionObject) {
    super(exceptionObject);
  }

  public TempPersistentEntityException(String msg) {
    super(msg);
  }
}
