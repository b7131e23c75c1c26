package PrineVel.WIPServices;

/** Stand-in for the server's WIPServices WIPKey: a work-in-progress event's queue context and business object. */
public class WIPKey {
  private MsgContext msgContext;
  private String boName;

  public WIPKey(String connectorName, long index, MsgContext msgContext, String boName, String verb) {
    this.msgContext = msgContext;
    this.boName = boName;
  }

  public MsgContext getMsgContext() {
    return msgContext;
  }

  public String getBOName() {
    return boName;
  }
}
