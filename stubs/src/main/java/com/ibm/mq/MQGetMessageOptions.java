package com.ibm.mq;

/** Stand-in for IBM MQ's MQGetMessageOptions: wait, browse (peek) and match on the message id. */
public class MQGetMessageOptions {
  public static final int MQGMO_WAIT = 1;
  public static final int MQGMO_BROWSE_FIRST = 16;
  public static final int MQGMO_BROWSE_NEXT = 32;

  public int options;
  public int waitInterval;
  /** MQMO_MATCH_MSG_ID (2) when the message of the given id is wanted. */
  public int matchOptions;
}
