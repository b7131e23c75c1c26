package Collaboration;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.InterchangeExceptions;

/** Stand-in for the server engine's CollaborationActivationFailedException. */
public class CollaborationActivationFailedException extends InterchangeExceptions {
  public CollaborationActivationFailedException(CxExceptionObject exceptionObject) {
    super(exceptionObject);
  }

  public CollaborationActivationFailedException(String msg) {
    super(msg);
  }
}
