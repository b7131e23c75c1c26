package com.ibm.mq;

/** Stand-in for IBM MQ's MQEnvironment (the in-memory queue managers of this package need no connection). */
public class MQEnvironment {
  public static String hostname;
  public static String channel;
  public static int port = 1414;
}
