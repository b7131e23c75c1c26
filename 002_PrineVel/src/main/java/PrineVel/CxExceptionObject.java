package PrineVel;

/**
 * A message of the product: where it arose, its number in the message catalogue, its severity
 * and its text. CxMsgFormat.generateMsg builds them; CxLogging logs them; the product's
 * exceptions carry them.
 */
public class CxExceptionObject implements java.io.Serializable {
  private String location;
  private int msgNumber;
  private int severity;
  private String msg;

  public CxExceptionObject(String location, int msgNumber, int severity, String msg) {
    this.location = location;
    this.msgNumber = msgNumber;
    this.severity = severity;
    this.msg = msg;
  }

  public String getLocation() {
    return location;
  }

  public int getMsgNumber() {
    return msgNumber;
  }

  public int getSeverity() {
    return severity;
  }

  public String getMsg() {
    return msg;
  }

  public String toString() {
    return msg;
  }
}
