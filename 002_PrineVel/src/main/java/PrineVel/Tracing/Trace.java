package PrineVel.Tracing;

/**
 * The product's trace: writes "subsystem indent message" lines to standard output while it is
 * enabled. The global switch (setglobalTraceOff) turns every trace off or lets each decide.
 */
public class Trace {
  private static boolean globalTraceOff = true;
  private boolean enabled;

  public Trace(boolean enabled) {
    this.enabled = enabled;
  }

  public static void setglobalTraceOff(boolean off) {
    globalTraceOff = off;
  }

  public boolean isEnabled() {
    return enabled && !globalTraceOff;
  }

  public void write(String subsystem, String indent, String msg) {
    if (isEnabled())
      System.out.println(subsystem + indent + msg);
  }
}
