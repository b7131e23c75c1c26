package PrineVel;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The product's log: one line per message, with time, subsystem, component, severity and
 * message number, appended to the log file (standard output when there is none, or when echo
 * is set, as well).
 */
public class CxLogging {
  private PrintWriter out;
  private boolean echo;

  public CxLogging(String logFile, boolean echo) {
    this.echo = echo;
    if (logFile != null) {
      try {
        out = new PrintWriter(new FileWriter(logFile, true), true);
      } catch (IOException e) {
        System.err.println("Cannot open the log file " + logFile + ": " + e.getMessage());
      }
    }
  }

  public synchronized void logMsg(String subsystem, String component, CxExceptionObject msg) {
    String line = "[Time: " + new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS").format(new Date()) + "]"
        + (subsystem == null ? "" : " [System: " + subsystem + "]")
        + (component == null ? "" : " [SS: " + component + "]")
        + " [Type: " + msg.getSeverity() + "] [MsgID: " + msg.getMsgNumber() + "] [Mesg: " + msg.getMsg() + "]";
    if (out != null)
      out.println(line);
    if (out == null || echo)
      System.out.println(line);
  }

  /** The subsystem given by its type number (the SNMP agent's callers). */
  public void logMsg(int subsystemType, String component, CxExceptionObject msg) {
    logMsg(String.valueOf(subsystemType), component, msg);
  }

  public void logMsg(CxExceptionObject msg) {
    logMsg(null, null, msg);
  }

  public void logMsg(String msg) {
    logMsg(null, null, new CxExceptionObject(null, 0, 0, msg));
  }

  public void logMsg(Throwable e) {
    logMsg(null, null, new CxExceptionObject(null, 0, 0, e.toString()));
  }
}
