/*
 * Runs the connector's JMS transport against an embedded ActiveMQ broker that start() sets up
 * once. JMSTransportUtil is configured for the CwXML wire format with one consume thread, and its
 * shared queue connection qc is opened. A plain session on qc plays the other side, sending
 * requests with send and reading results with receive. Each test starts a Receiver or ReceiveAsync
 * on a named queue, and these hand every message to a Connector that records it. The tests then
 * check replies, fault-queue messages and what the connector saw. The Item spec and the connector
 * settings are global, so they are registered before any transport object exists.
 */
package PrineVel.Messaging.jms;

import static org.junit.jupiter.api.Assertions.*;

import AppSide_Connector.AppEndConfig;

import PrineVel.BusObjSpec;
import PrineVel.BusinessObject;
import PrineVel.Exceptions.TransportException;
import PrineVel.Messaging.BusObjMsgObject;
import PrineVel.Messaging.ClientPacketSyncDrvFormatter;
import PrineVel.Messaging.MsgObject;
import PrineVel.Messaging.StandaloneMessageFormatter;
import PrineVel.Messaging.UntypedMsgObject;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueReceiver;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The connector's JMS transport on an embedded ActiveMQ broker, in the CwXML wire format. */
public class JmsTransportTest {
  /**
   * An administrative command sent with no JMS type; a Receiver answers it with the connector's
   * version, and ReceiveAsync hands it over as an UntypedMsgObject named "GetVersion".
   */
  static final String COMMAND = "<CwConnectorCommand><Source>ICS</Source><Destination>App</Destination>"
      + "<Command>GetVersion</Command></CwConnectorCommand>";

  /** The connector's side: records what it is handed; a business object with Id "fail" fails. */
  static class Connector implements ClientPacketSyncDrvFormatter, ExceptionListener {
    /**
     * Copy-on-write because transport threads add entries while the test thread polls and reads
     * them.
     */
    List received = new CopyOnWriteArrayList();

    public int receiverCallback(MsgObject msg) throws TransportException {
      received.add(msg);
      if (msg instanceof BusObjMsgObject) {
        BusObjMsgObject bo = (BusObjMsgObject) msg;
        // This error string becomes the reply's Description; for Id A1 it reads "handled Id=A1".
        bo.getReturnObj().setErrorString("handled " + bo.getBusinessObject().getPrintableKeys());
        // Attribute 0 is Id, the first in the Item spec, so only Id "fail" returns -1 and every
        // other business object returns 0.
        return "fail".equals(bo.getBusinessObject().getAttrValue(0)) ? -1 : 0;
      }
      return 0;
    }

    public String getVersion() {
      return "4.2.1";
    }

    /**
     * Connection errors are recorded alongside messages, so the acknowledgement test can see them.
     */
    public void onException(JMSException e) {
      received.add(e);
    }
  }

  static JMSTransportUtil util;
  static QueueSession client;

  @BeforeAll
  static void start() throws Exception {
    // Item has a String key Id and a Name; its key prints as "Id=<value>" in the assertions.
    BusObjSpec.register(new BusObjSpec("Item", "Id:String:key", "Name"));
    AppEndConfig.getConfig().setConfigProp("ConnectorName", "App");
    AppEndConfig.getConfig().setStandAlone(true);
    HashMap props = new HashMap();
    props.put("factoryClassName", "JMSProvider.ActiveMQFactory");
    props.put("brokerName", "jmsTransportTest");
    props.put("wireFormat", StandaloneMessageFormatter.CW_XML_TYPE);
    props.put("numConsumeThreads", "1");
    util = new JMSTransportUtil(props);
    // Sets the static qc that the client session and most receivers share; the second test opens
    // its own connection instead.
    JMSTransportUtil.initQueueConnection(props);
    // Non-transacted with auto-acknowledge, so every message this side receives is acknowledged on
    // receipt.
    client = JMSTransportUtil.qc.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
  }

  @AfterAll
  static void stop() throws Exception {
    client.close();
    JMSTransportUtil.qc.close();
  }

  static BusObjMsgObject item(String id) throws Exception {
    BusinessObject bo = new BusinessObject("Item");
    bo.setVerb("Create");
    bo.setAttrValue("Id", id);
    // Name is derived from the id, so a reply's Name can be checked against the id that was sent.
    bo.setAttrValue("Name", "n-" + id);
    return new BusObjMsgObject(bo);
  }

  /**
   * A null type or a null replyTo is passed through unchanged; without a reply queue a failed
   * request goes to the fault queue.
   */
  static void send(String queue, String text, String jmsType, Queue replyTo) throws JMSException {
    TextMessage m = client.createTextMessage(text);
    m.setJMSType(jmsType);
    m.setJMSReplyTo(replyTo);
    client.createSender(client.createQueue(queue)).send(m);
  }

  static TextMessage receive(String queue) throws JMSException {
    QueueReceiver r = client.createReceiver(client.createQueue(queue));
    // Waits up to 5 s; receive returns null on timeout, and the receiver is closed before the
    // assertion names the empty queue.
    TextMessage m = (TextMessage) r.receive(5000);
    r.close();
    assertNotNull(m, "nothing on " + queue);
    return m;
  }

  @Test
  void requestsAreHandedToTheConnectorAndAnswered() throws Exception {
    Connector connector = new Connector();
    Receiver receiver = new Receiver(connector, JMSTransportUtil.qc, util, "REQUEST", "FAULT", false, 0, 1, null, true);
    try {
      BusObjMsgObject req = item("A1");
      String type = util.getJmsType(req);
      // The type is built from the domain (mrm), the connector name, the business object name and
      // the wire format.
      assertEquals("mcd://mrm/App/Item?format=CwXML", type);
      send("REQUEST", util.convertBOToString(req), type, client.createQueue("REPLY"));
      TextMessage reply = receive("REPLY");
      assertEquals("0", reply.getStringProperty("Status"));
      assertEquals("handled Id=A1", reply.getStringProperty("Description"));
      assertEquals("n-A1", util.convertStringToBO(reply.getText()).getBusinessObject().getAttrValue("Name"));

      // a failed request with a reply queue is answered with its business object too
      send("REQUEST", util.convertBOToString(item("fail")), type, client.createQueue("REPLY"));
      reply = receive("REPLY");
      // For a failed callback, a fixed failure sentence is appended after the connector's error
      // string.
      assertEquals("handled Id=fail A failure has happened in the callback function.", reply.getStringProperty("Description"));
      assertEquals("n-fail", util.convertStringToBO(reply.getText()).getBusinessObject().getAttrValue("Name"));

      send("REQUEST", COMMAND, null, client.createQueue("REPLY"));
      assertTrue(receive("REPLY").getText().contains("4.2.1"));

      // a failure without a reply queue, and a message of an unknown type, go to the fault queue
      send("REQUEST", util.convertBOToString(item("fail")), type, null);
      // With no reply queue, the failed object goes to FAULT with status -1, its keys, and the
      // input queue as resubmitTo.
      TextMessage fault = receive("FAULT");
      assertEquals("-1", fault.getStringProperty("status"));
      assertEquals("Id=fail", fault.getStringProperty("keys"));
      assertEquals("REQUEST", fault.getStringProperty("resubmitTo"));
      // A type that is not an mcd type cannot be read as a business object and goes to the fault
      // queue.
      send("REQUEST", "x", "text/plain", null);
      assertTrue(receive("FAULT").getStringProperty("description").contains("invalid JMS type"));
    } finally {
      // Stopping in finally ends the consumer even when an assertion fails, so it cannot take
      // messages meant for later tests.
      receiver.stop();
    }
  }

  @Test
  void aMessageTheFaultQueueCannotTakeIsNotAcknowledged() throws Exception {
    Connector connector = new Connector();
    // A separate started connection, so closing it afterwards leaves qc open for the other tests.
    javax.jms.QueueConnection own = JMSProvider.ActiveMQFactory.getQueueConnectionFactory("jmsTransportTest", null, null, null).createQueueConnection();
    own.start();
    // The fault queue named here does not exist, so forwarding the unreadable message to it fails.
    Receiver receiver = new Receiver(connector, own, util, "UNFAULTED", "ID:no-such-temporary-queue", false, 0, 1, null, false);
    try {
      send("UNFAULTED", "x", "text/plain", null);
      // Polls for up to 100 × 100 ms = 10 s until the connector has recorded something.
      for (int i = 0; i < 100 && connector.received.isEmpty(); i++)
        Thread.sleep(100);
      // The failed fault send reaches the connector as a JMSException through onException.
      assertTrue(connector.received.get(0) instanceof JMSException, connector.received.toString());
    } finally {
      receiver.stop();
      own.close();
    }
    // Once the receiver and its connection are closed, "x" is still on UNFAULTED, so it was never
    // acknowledged.
    assertEquals("x", receive("UNFAULTED").getText());
  }

  @Test
  void aCwBOReplyInTheOlderDelimitedFormIsRead() throws Exception {
    HashMap props = new HashMap();
    props.put("wireFormat", "CwBO");
    BusObjMsgObject bomo = item("C3");
    new JMSTransportUtil(props).updateBomoFromMsg(client.createTextMessage(
        String.join("\t", BusObjMsgObject.VERSION, "Reply", "-2", "1", "-2", "no such item", "body")), bomo);
    assertEquals(-2, bomo.getStatus());
    assertEquals("no such item", bomo.getReturnObj().getErrorString());
  }

  @Test
  void aBrokerNameWithoutHostAndPortKeepsTheirDefaults() throws Exception {
    Object[] parts = new Object[4];
    // "QM1:CH1" names only a queue manager and a channel; the call returns false and fills host
    // and port with localhost and 1414.
    assertFalse(JMSTransportUtil.parseConnectionStr("QM1:CH1", parts));
    assertArrayEquals(new Object[] { "QM1", "CH1", "localhost", 1414 }, parts);
  }

  @Test
  void receiveAsyncPassesBusinessObjectsOfAnyDomainAndAdminMessages() throws Exception {
    Connector connector = new Connector();
    ReceiveAsync async = new ReceiveAsync(connector, JMSTransportUtil.qc, util, "ASYNC");
    try {
      AppEndConfig.getConfig().setConfigProp("RFH2MessageDomain", "xml");
      BusObjMsgObject req = item("B2");
      String type = util.getJmsType(req);
      AppEndConfig.getConfig().setConfigProp("RFH2MessageDomain", null);
      assertTrue(type.startsWith("mcd://xml/"), type);
      send("ASYNC", util.convertBOToString(req), type, null);
      send("ASYNC", COMMAND, null, null);
      // Waits up to 5 s for both messages; they arrive in sending order, the business object first
      // and the command second.
      for (int i = 0; i < 50 && connector.received.size() < 2; i++)
        Thread.sleep(100);
      assertEquals(2, connector.received.size());
      assertEquals("B2", ((BusObjMsgObject) connector.received.get(0)).getBusinessObject().getAttrValue("Id"));
      assertEquals("GetVersion", ((UntypedMsgObject) connector.received.get(1)).getName());
    } finally {
      async.stop();
    }
  }
}
