package PrineVel;

import PrineVel.Tracing.Trace;

/**
 * The process-wide context of a product program (server, agent): its message catalogue, log,
 * configuration and trace. The program sets them at start; until then messages carry their
 * numbers only, the log is standard output, the configuration is empty and the trace is off.
 */
public class CxContext {
  public static CxMsgFormat msgs = new CxMsgFormat(null, "");
  public static CxLogging log = new CxLogging(null, false);
  public static CxConfig config = new CxConfig();
  public static Trace trace = new Trace(false);

  public static CxMsgFormat setGlobalMessaging(String msgFile, String msgTag) {
    return msgs = new CxMsgFormat(msgFile, msgTag);
  }

  public static CxConfig setGlobalConfig(String path) throws CxConfigException {
    return config = new CxConfig(path);
  }

  public static CxLogging setGlobalLogging(String logFile, boolean echo) {
    return log = new CxLogging(logFile, echo);
  }

  /** Traces that point of name is reached (with the count n when counted). */
  public static void finishTimeStamping(String name, String point, boolean counted, int n) {
    trace.write("TIMESTAMP", " ", name + " " + point + " " + System.currentTimeMillis() + (counted ? " " + n : ""));
  }
}
