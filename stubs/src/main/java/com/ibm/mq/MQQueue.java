package com.ibm.mq;

import java.util.Arrays;
import java.util.LinkedList;

/**
 * Stand-in for IBM MQ's MQQueue: an in-memory queue of its queue manager. get takes the first
 * message (or the one of the wanted message id), browsing leaves it on the queue; with
 * MQGMO_WAIT it waits up to waitInterval ms for one. Browsing moves this handle's cursor: first
 * from the head of the queue, next from the last message browsed.
 */
public class MQQueue {
  public static final int MQMO_MATCH_MSG_ID = 2;
  private static long nextId = 1;

  private final LinkedList messages;
  private final String name;
  private boolean open = true;
  private String browsed = "";

  MQQueue(String name, LinkedList messages) {
    this.name = name;
    this.messages = messages;
  }

  public void put(MQMessage msg, MQPutMessageOptions pmo) throws MQException {
    check();
    MQMessage copy = new MQMessage();
    copy.format = msg.format;
    copy.writeString(msg.readString(msg.getMessageLength()));
    synchronized (messages) {
      byte[] id = String.format("%024d", nextId++).getBytes();
      System.arraycopy(id, 0, msg.messageId, 0, 24);
      copy.messageId = id;
      messages.addLast(copy);
      messages.notifyAll();
    }
  }

  public void get(MQMessage msg, MQGetMessageOptions gmo) throws MQException {
    check();
    long until = System.currentTimeMillis() + ((gmo.options & MQGetMessageOptions.MQGMO_WAIT) != 0 ? gmo.waitInterval : 0);
    synchronized (messages) {
      while (true) {
        for (int i = 0; i < messages.size(); i++) {
          MQMessage m = (MQMessage) messages.get(i);
          if ((gmo.matchOptions & MQMO_MATCH_MSG_ID) != 0 && !Arrays.equals(m.messageId, msg.messageId))
            continue;
          if ((gmo.options & MQGetMessageOptions.MQGMO_BROWSE_NEXT) != 0 && new String(m.messageId).compareTo(browsed) <= 0)
            continue;
          if ((gmo.options & (MQGetMessageOptions.MQGMO_BROWSE_FIRST | MQGetMessageOptions.MQGMO_BROWSE_NEXT)) == 0)
            messages.remove(i);
          else
            browsed = new String(m.messageId);
          msg.messageId = m.messageId.clone();
          msg.format = m.format;
          msg.writeString(m.readString(m.getMessageLength()));
          return;
        }
        long left = until - System.currentTimeMillis();
        if (left <= 0 || !open)
          throw new MQException(MQException.MQCC_FAILED, MQException.MQRC_NO_MSG_AVAILABLE, this);
        try {
          messages.wait(left);
        } catch (InterruptedException e) {
          throw new MQException(MQException.MQCC_FAILED, MQException.MQRC_NO_MSG_AVAILABLE, this);
        }
      }
    }
  }

  public int getCurrentDepth() {
    synchronized (messages) {
      return messages.size();
    }
  }

  public void close() {
    open = false;
    synchronized (messages) {
      messages.notifyAll();
    }
  }

  private void check() throws MQException {
    if (!open)
      throw new MQException(MQException.MQCC_FAILED, MQException.MQRC_UNKNOWN_OBJECT_NAME, name);
  }
}
