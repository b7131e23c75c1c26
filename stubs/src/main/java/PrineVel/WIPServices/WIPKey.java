package PrineVel.WIPServices;

/** Stand-in for the server's WIPServices WIPKey: a work-in-progress event's connector, index, queue context, business object and verb. */
public class WIPKey {
  private String connectorName;
  private long index;
  private MsgContext msgContext;
  private String boName;
  private String verb;

  public WIPKey(String connectorName, long index, MsgContext msgContext, String boName, String verb) {
    this.connectorName = connectorName;
    this.index = index;
    this.msgContext = msgContext;
    this.boName = boName;
    this.verb = verb;
  }

  public MsgContext getMsgContext() {
    return msgContext;
  }

  public String getBOName() {
    return boName;
  }
}
