package Collaboration;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.InterchangeExceptions;

/** Stand-in for the server engine's CollaborationGroupException. */
public class CollaborationGroupException extends InterchangeExceptions {
  public CollaborationGroupException(CxExceptionObject exceptionObject) {
    super(exceptionObject);
  }
}
