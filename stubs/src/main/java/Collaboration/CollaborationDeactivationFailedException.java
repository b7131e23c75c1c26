package Collaboration;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.InterchangeExceptions;

/** Stand-in for the server engine's CollaborationDeactivationFailedException. */
public class CollaborationDeactivationFailedException extends InterchangeExceptions {
  public CollaborationDeactivationFailedException(CxExceptionObject exceptionObject) {
    super(exceptionObject);
  }
}
