package PrineVel.Messaging.MQSeries;

import PrineVel.CxContext;
import PrineVel.Exceptions.MsgDrvException;
import PrineVel.WIPServices.MsgContext;
import PrineVel.WIPServices.WIPKey;
import PrineVel.WIPServices.WIPObject;

import com.ibm.mq.MQException;
import com.ibm.mq.MQGetMessageOptions;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;

/**
 * Reaches the events that work in progress (WIP) keeps on a session's queue: reads one by its
 * message id without taking it off the queue, or removes it once it is done.
 */
public class CxMQAsyncAccess {
  private String sessionName;
  private MQQueue queue;
  private CxMQMapping map = new CxMQMapping();

  /**
   * Each instance opens its own queue manager connection, named by the MESSAGING configuration;
   * any failure is reported as message 9004 with the queue name.
   */
  public CxMQAsyncAccess(String sessionName, String queueName) throws MsgDrvException {
    this.sessionName = sessionName;
    try {
      MQQueueManager qMgr = new MQQueueManager(CxContext.config.getAttrValue("MESSAGING", CxMQSession.QUEUE_MANAGER));
      // 8202: open for browse and input, fail if quiescing
      queue = qMgr.accessQueue(queueName, 8202, null, null, null);
    } catch (Exception e) {
      throw new MsgDrvException(CxContext.msgs.generateMsg(9004, 7, queueName, e.getMessage()));
    }
  }

  /**
   * Matches by the message id held in context. A browse leaves the message on the queue; otherwise
   * the get removes it. No wait is set, so a missing message fails at once with an MQException.
   */
  private MQMessage get(MsgContext context, boolean browse) throws MQException {
    MQMessage msg = new MQMessage();
    msg.messageId = context.getMessageId();
    MQGetMessageOptions gmo = new MQGetMessageOptions();
    // BROWSE_FIRST starts from the head of the queue, so the result does not depend on where an
    // earlier browse stopped.
    gmo.options = browse ? MQGetMessageOptions.MQGMO_BROWSE_FIRST : 0;
    gmo.matchOptions = MQQueue.MQMO_MATCH_MSG_ID;
    queue.get(msg, gmo);
    return msg;
  }

  /** The event at context, left on the queue. */
  public WIPObject readThisEvent(MsgContext context) throws MsgDrvException {
    try {
      MQMessage msg = get(context, true);
      // The key carries only the session name and context; the other fields stay 0 or null.
      return new WIPObject(new WIPKey(sessionName, 0, context, null, null), map.mapToObject(msg));
    } catch (MQException e) {
      throw new MsgDrvException(CxContext.msgs.generateMsg(9007, 7, sessionName, CxMQSession.getMQException(e)));
    }
  }

  /** Takes the event at context off the queue. */
  public void removeEvent(MsgContext context) throws MsgDrvException {
    try {
      get(context, false);
    } catch (MQException e) {
      // A failed removal is reported as message 9008 with the session name.
      throw new MsgDrvException(CxContext.msgs.generateMsg(9008, 7, sessionName, CxMQSession.getMQException(e)));
    }
  }
}
