package FlowControl;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.InterchangeExceptions;

/** A flow control error (one of FCSErrList's). */
public class FCSException extends InterchangeExceptions {
  public FCSException(CxExceptionObject exceptionObject) {
    super(exceptionObject);
  }
}
