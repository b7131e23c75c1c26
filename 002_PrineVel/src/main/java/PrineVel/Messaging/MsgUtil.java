package PrineVel.Messaging;

import PrineVel.CxContext;

/** Helpers of the messaging sessions: tracing what they send. */
public class MsgUtil {
  public void traceSend(MsgObject msg) {
    CxContext.trace.write("MESSAGING", "   ", "Sent " + msg.getName() + ": " + msg.getMsg());
  }
}
