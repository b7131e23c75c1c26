package com.ibm.mq;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * Stand-in for IBM MQ's MQQueueManager: queue managers and their queues in memory, shared by
 * every connection in the JVM. A queue manager is there once defined (define); each queue is
 * made on first access.
 */
public class MQQueueManager {
  private static HashMap managers = new HashMap();

  private HashMap queues;

  public static synchronized void define(String name) {
    if (!managers.containsKey(name))
      managers.put(name, new HashMap());
  }

  public MQQueueManager(String name) throws MQException {
    synchronized (MQQueueManager.class) {
      queues = (HashMap) managers.get(name);
    }
    if (queues == null)
      throw new MQException(MQException.MQCC_FAILED, MQException.MQRC_Q_MGR_NAME_ERROR, name);
  }

  public MQQueue accessQueue(String name, int openOptions, String qMgrName, String dynamicQName, String altUserId)
      throws MQException {
    synchronized (queues) {
      LinkedList messages = (LinkedList) queues.get(name);
      if (messages == null)
        queues.put(name, messages = new LinkedList());
      return new MQQueue(name, messages);
    }
  }
}
