package PrineVel.ThreadingServices;

import PrineVel.Exceptions.InterchangeExceptions;

/** Stand-in for the server's ThreadingServices: a pool that takes no more work. */
public class MaxQueueDepthException extends InterchangeExceptions {
  public MaxQueueDepthException(String msg) {
    super(msg);
  }
}
