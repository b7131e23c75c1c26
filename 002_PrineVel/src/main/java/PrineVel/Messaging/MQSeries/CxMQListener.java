package PrineVel.Messaging.MQSeries;

import PrineVel.CxContext;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.MsgDrvException;
import PrineVel.Messaging.ReceiverCallback;
import PrineVel.WIPServices.MsgContext;

import com.ibm.mq.MQException;
import com.ibm.mq.MQGetMessageOptions;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;

/**
 * Listens on a session's queue (run on the session's listener thread) and hands each message to
 * the callback. While work in progress (WIP) is kept the messages stay on the queue (browsed, with
 * their context handed on) until the session removes them; otherwise they are taken off.
 */
public class CxMQListener implements Runnable {
  /**
   * Milliseconds each get waits for a message; a suspended listener polls every WAIT / 5 = 100 ms.
   */
  private static final int WAIT = 500;

  private String sessionName;
  private MQQueue queue;
  private ReceiverCallback cb;
  private CxMQSession session;
  private CxMQMapping map = new CxMQMapping();
  private volatile boolean stopped;
  private volatile boolean suspended;
  private volatile boolean initialized;
  private boolean browseFirst = true;

  public CxMQListener(String sessionName, String queueName, ReceiverCallback cb, CxMQSession session)
      throws MsgDrvException {
    this.sessionName = sessionName;
    this.cb = cb;
    this.session = session;
    try {
      MQQueueManager qMgr = new MQQueueManager(CxContext.config.getAttrValue("MESSAGING", CxMQSession.QUEUE_MANAGER));
      // 8202: open for browse and input, fail if quiescing
      queue = qMgr.accessQueue(queueName, 8202, null, null, null);
    } catch (Exception e) {
      throw new MsgDrvException(CxContext.msgs.generateMsg(9004, 7, queueName, e.getMessage()));
    }
  }

  public void run() {
    // Set as soon as the thread runs, before any message arrives; getInitStatus reports it.
    initialized = true;
    while (!stopped) {
      if (suspended) {
        sleep();
        continue;
      }
      // Read on every loop, so a change to WIP takes effect at the next get.
      boolean wip = EngineGlobals.getWIPEnabled();
      MQMessage msg = new MQMessage();
      MQGetMessageOptions gmo = new MQGetMessageOptions();
      // With WIP the message is browsed, first from the head of the queue, then onward; without
      // WIP the get takes it off the queue.
      gmo.options = MQGetMessageOptions.MQGMO_WAIT
          | (wip ? (browseFirst ? MQGetMessageOptions.MQGMO_BROWSE_FIRST : MQGetMessageOptions.MQGMO_BROWSE_NEXT) : 0);
      gmo.waitInterval = WAIT;
      try {
        queue.get(msg, gmo);
        // After a successful browse in WIP mode later gets browse next; without WIP the flag is
        // left as it is.
        browseFirst = browseFirst && !wip;
        // Only in WIP mode is a context passed, carrying the message id that CxMQAsyncAccess uses
        // to read or remove the message later.
        cb.receiverCallback(map.mapToObject(msg), wip ? new MsgContext(msg.messageId) : null);
      } catch (MQException e) {
        // No message within the wait is the normal end of a poll; errors after stopListener, as
        // the queue closes, are not logged either.
        if (e.reasonCode != MQException.MQRC_NO_MSG_AVAILABLE && !stopped)
          CxContext.log.logMsg(CxContext.msgs.generateMsg(9009, 6, sessionName, CxMQSession.getMQException(e)));
      }
    }
  }

  private void sleep() {
    try {
      Thread.sleep(WAIT / 5);
    } catch (InterruptedException e) {
      // An interrupt ends the loop.
      stopped = true;
    }
  }

  /** Hands on again the events still on the queue (after a restart). */
  public void recoverEvents() {
    // The next WIP get browses from the head again, so messages still on the queue are handed on
    // once more.
    browseFirst = true;
  }

  public void suspendListener() {
    suspended = true;
  }

  public void resumeListener() {
    suspended = false;
  }

  public boolean getInitStatus() {
    return initialized;
  }

  public void stopListener() {
    // stopped is set before the queue closes, so the get that fails on the closed queue is not
    // logged.
    stopped = true;
    queue.close();
  }
}
