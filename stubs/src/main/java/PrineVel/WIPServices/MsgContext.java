package PrineVel.WIPServices;

/** Stand-in for the server's WIPServices MsgContext: where an event sits in its messaging queue (its message id). */
public class MsgContext {
  protected byte[] messageId;

  public MsgContext(byte[] messageId) {
    this.messageId = messageId;
  }

  public byte[] getMessageId() {
    return messageId;
  }
}
