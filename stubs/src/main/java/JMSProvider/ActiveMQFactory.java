package JMSProvider;

import javax.jms.QueueConnectionFactory;

import org.apache.activemq.ActiveMQConnectionFactory;

/**
 * Stands in for the JMS provider's factory class that JMSTransportUtil loads by the name in
 * "factoryClassName": hands the connection on to ActiveMQ 5. A local queue manager name is an
 * embedded broker of that name (vm://, not persistent); host and port reach a broker over tcp.
 */
public class ActiveMQFactory {
  public static QueueConnectionFactory getQueueConnectionFactory(String qmgr, String channel, String host, Integer port) {
    if (host == null)
      return new ActiveMQConnectionFactory("vm://" + qmgr + "?broker.persistent=false&broker.useJmx=false");
    return new ActiveMQConnectionFactory("tcp://" + host + ":" + port);
  }
}
