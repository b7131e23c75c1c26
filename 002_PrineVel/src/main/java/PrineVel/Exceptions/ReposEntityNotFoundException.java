package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/** A repository entity that is not there. */
public class ReposEntityNotFoundException extends RepositoryException {
  public ReposEntityNotFoundException(CxExceptionObject exceptionObject) {
    super(exceptionObject);
  }

  public ReposEntityNotFoundException(String msg) {
    super(msg);
  }
}
