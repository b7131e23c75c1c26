/*
 * Adds nothing to InterchangeExceptions; ReposEntityNotFoundException extends it, so catching this
 * type also catches that one.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class RepositoryException extends InterchangeExceptions {
  public RepositoryException(CxExceptionObject exceptionObject) {
    super(exceptionObject);
  }

  public RepositoryException(String msg) {
    super(msg);
  }
}
