package FlowControl;

import PrineVel.CxContext;
import PrineVel.CxExceptionObject;

/**
 * The flow control errors: 46003 invalid queue name or class, 46004 invalid maximum depth,
 * 46005 invalid threshold, 46012 value set to its default, 46013 invalid mode, 46015 no event
 * reader. GetEx makes the message of one from the message catalogue.
 */
public interface FCSErrList {
  Errors GetEx = new Errors();

  class Errors {
    public CxExceptionObject getErr(int errNumber, String[] inserts) {
      return CxContext.msgs.generateMsg(errNumber, 6, inserts);
    }
  }
}
