package PrineVel.WIPServices;

import PrineVel.Messaging.MsgObject;

/** Stand-in for the server's WIPServices WIPObject: an event in progress, its key, status and message. */
public class WIPObject extends MsgContext implements Cloneable {
  private WIPKey wipKey;
  private MsgObject msgObject;
  private int wipObjectStatus;

  public WIPObject(WIPKey wipKey, MsgObject msgObject) {
    super(wipKey == null || wipKey.getMsgContext() == null ? null : wipKey.getMsgContext().getMessageId());
    this.wipKey = wipKey;
    this.msgObject = msgObject;
  }

  public WIPKey getWIPKey() {
    return wipKey;
  }

  public void setWIPKey(WIPKey wipKey) {
    this.wipKey = wipKey;
  }

  public MsgObject getMsgObject() {
    return msgObject;
  }

  public void setWIPObjectStatus(int status) {
    wipObjectStatus = status;
  }

  public Object clone() {
    try {
      return super.clone();
    } catch (CloneNotSupportedException e) {
      throw new InternalError(e.toString());
    }
  }
}
