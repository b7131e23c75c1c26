package com.ibm.mq;

/** Stand-in for IBM MQ's MQMessage: a message id, a format name and a text body. */
public class MQMessage {
  public byte[] messageId = new byte[24];
  public String format = "";
  private StringBuffer body = new StringBuffer();

  public void writeString(String s) {
    body.append(s);
  }

  public String readString(int length) {
    return body.substring(0, Math.min(length, body.length()));
  }

  public int getMessageLength() {
    return body.length();
  }
}
