package Collaboration;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.InterchangeExceptions;

/** Stand-in for the server engine's DeadlockCheckException. */
public class DeadlockCheckException extends InterchangeExceptions {
  public DeadlockCheckException(CxExceptionObject exceptionObject) {
    super(exceptionObject);
  }
}
