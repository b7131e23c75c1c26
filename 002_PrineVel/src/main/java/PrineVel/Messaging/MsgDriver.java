package PrineVel.Messaging;

import PrineVel.Tracing.Trace;

/** The messaging driver's globals: its trace. */
public class MsgDriver {
  public static Trace myTrace = new Trace(false);
}
