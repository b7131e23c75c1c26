package PrineVel.Messaging.jms;

import java.util.LinkedList;

import javax.jms.JMSException;
import javax.jms.QueueConnection;
import javax.jms.QueueSession;
import javax.jms.Session;

/**
 * Queue sessions of one connection, kept for reuse: getSession takes a free one (or opens one),
 * returnSession gives it back (closed when the pool already holds size sessions).
 */
public class SessionPool {
  private QueueConnection connection;
  private int size;
  private LinkedList free = new LinkedList();

  public SessionPool(QueueConnection connection, int size) {
    this.connection = connection;
    this.size = size;
  }

  public synchronized QueueSession getSession() throws JMSException {
    if (!free.isEmpty())
      return (QueueSession) free.removeFirst();
    return connection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
  }

  public synchronized void returnSession(QueueSession session) throws JMSException {
    if (free.size() < size)
      free.addLast(session);
    else
      session.close();
  }

  public synchronized void cleanPool() throws JMSException {
    while (!free.isEmpty())
      ((QueueSession) free.removeFirst()).close();
  }
}
