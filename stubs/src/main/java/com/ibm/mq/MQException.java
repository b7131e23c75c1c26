package com.ibm.mq;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for IBM MQ's MQException: a completion code and a reason code (2033: no message, 2058: unknown queue manager). */
public class MQException extends Exception {
  public static final int MQCC_FAILED = 2;
  public static final int MQRC_NO_MSG_AVAILABLE = 2033;
  public static final int MQRC_Q_MGR_NAME_ERROR = 2058;
  public static final int MQRC_UNKNOWN_OBJECT_NAME = 2085;

  private static Set excluded = new HashSet();

  public int completionCode;
  public int reasonCode;

  public MQException(int completionCode, int reasonCode, Object source) {
    super("MQJE001: Completion Code " + completionCode + ", Reason " + reasonCode);
    this.completionCode = completionCode;
    this.reasonCode = reasonCode;
  }

  /** Reason codes not to be logged. */
  public static void logExclude(Integer reasonCode) {
    // Only recorded in this stub; nothing reads the set, unlike IBM MQ, which stops logging these
    // codes.
    excluded.add(reasonCode);
  }
}
