package PrineVel.Messaging;

/** A message carried by a transport: a body and its serialized form. */
public abstract class MsgObject implements java.io.Serializable {
  protected Object msg;

  public Object getMsg() {
    return msg;
  }

  public void setMsg(Object msg) {
    this.msg = msg;
  }

  public abstract String getName();

  public abstract String serialize();
}
