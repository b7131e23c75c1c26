package PrineVel.Messaging.jms;

import PrineVel.CxContext;
import PrineVel.Exceptions.TransportException;
import PrineVel.Messaging.BusObjMsgObject;
import PrineVel.Messaging.SyncDriverCallback;
import PrineVel.Messaging.UntypedMsgObject;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueReceiver;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;

/**
  This class implements MessageListener to receive messages sent by integration broker.
*/
public class ReceiveAsync implements MessageListener
{
    private final static String copyright =
        "(C) Copyright Sample Vendor Ltd. 1997, 2003.";
    /** the JMS transport information **/
    private JMSTransportUtil jmsTransportUtil = null;

    SyncDriverCallback syncDrvCallback = null;

    QueueConnection queueConnection = null;
    QueueSession queueSession = null;
    String receiveQN = null;
    Queue receiveQueue = null;
    QueueReceiver queueReceiver = null;

    /**
     * With client acknowledgement a message counts as consumed only when onMessage calls
     * acknowledge, so the provider may redeliver any message for which that call is skipped.
     */
    int ackMode = Session.CLIENT_ACKNOWLEDGE;
    /**
     * Open a session and a receiver on the given queue and register this object as its listener.
    */
    public ReceiveAsync(SyncDriverCallback callback, QueueConnection qc,
                        JMSTransportUtil jmstUtil, String qName)
        throws JMSException
    {
        jmsTransportUtil = jmstUtil;
        syncDrvCallback = callback;
        queueConnection = qc;
        receiveQN = qName;

        // The false argument makes the session non-transacted, so ackMode alone controls
        // acknowledgement.
        queueSession = queueConnection.createQueueSession(false, ackMode);
        receiveQueue = queueSession.createQueue(receiveQN);
        queueReceiver = queueSession.createReceiver(receiveQueue);
        // The listener is registered last, so every field it uses is already set before a message
        // can be delivered.
        queueReceiver.setMessageListener(this);
        jmsTransportUtil.trace("ReceiveAsync listener started. Listening on queue:" + receiveQN);
    }

    /**
     * Implementation of MessageListener onMessage.
     * This method is called whenever a message arrives on the queue.
    */
    public void onMessage(Message msg)
    {
        try
        {
            // Only TextMessage bodies can be turned into strings for the util's converters.
            if (!(msg instanceof TextMessage))
            {
                jmsTransportUtil.log(CxContext.msgs.generateMsg(9064,
                            6, msg.getJMSMessageID()));
                return;
            }

            if (jmsTransportUtil.isTraceEnabled(5))
            {
                jmsTransportUtil.trace("Receive.onMessage received message: "+msg);
            }

            String jmsHdr = msg.getJMSType();
            if (jmsHdr==null)
            {
                processAdmin((TextMessage)msg);
            }
            else if (isBOHeader(jmsHdr))
            {
                processBO((TextMessage)msg);
            }
            else
            {
                jmsTransportUtil.log(CxContext.msgs.generateMsg(9065,
                            6, msg.getJMSMessageID()));
                String strm = "The received message contains invalid JMS type. ";
                // Messages with an unrecognised type are still acknowledged, so they are not
                // delivered again.
                msg.acknowledge();
                return;

            }
            // This is reached even when processBO or processAdmin logged a decode failure and
            // returned, so undecodable messages are acknowledged too.
            msg.acknowledge();
        }
        catch (JMSException exp)
        {
            // When either exception is caught here, acknowledge has not been called for the
            // message.
            jmsTransportUtil.handleJMSException(exp);
        }
        catch (TransportException exp1)
        {
            jmsTransportUtil.log(CxContext.msgs.generateMsg(9077,
                        6, exp1.toString()));
        }

    }

    private void processBO(TextMessage msg)
        throws JMSException, TransportException
    {
        String msgBody = msg.getText();
        if (jmsTransportUtil.isTraceEnabled(5))
            jmsTransportUtil.trace("Converting the Bomo to String -- " + msgBody);
        // A null result means the formatter rejected the wire format, and the util has already
        // logged that.
        BusObjMsgObject msgObj = jmsTransportUtil.convertStringToBO(msgBody);

        if (msgObj == null)
        {
            jmsTransportUtil.log(CxContext.msgs.generateMsg(9075,
                        6, ((Message)msg).getJMSMessageID()));

            return;
        }
        // set duplicate for this redelivered (retry) objects
        if (((Message)msg).getJMSRedelivered())
        {
            msgObj.setWIPObjectStatus(9); // possible duplicate
            String dupMsg = "Received a Business Object that is a possible duplicate.";
            jmsTransportUtil.log(CxContext.msgs.generateMsg(9076,
                        6));

            msgObj.setWIPObjectMessage(dupMsg);
        }
        if (jmsTransportUtil.isTraceEnabled(5))
            jmsTransportUtil.trace("syncDrvCallback.receiverCallback(boMsg) is called on bomo -- " + msgObj);

        syncDrvCallback.receiverCallback(msgObj);
    }

    private void processAdmin(TextMessage msg)
        throws JMSException, TransportException
    {
        String msgBody = msg.getText();
        // redelivered admin messages are discarded
        if (((Message)msg).getJMSRedelivered())
        {
            jmsTransportUtil.log(CxContext.msgs.generateMsg(9070,
                        6, msg.getText()));
            return;
        }

        UntypedMsgObject srUMo = jmsTransportUtil.convertStringToUntypedMo(msgBody);

        if (srUMo == null)
        {
            jmsTransportUtil.log(CxContext.msgs.generateMsg(9071,
                        6, msg.getText()));
            return;
        }
        syncDrvCallback.receiverCallback(srUMo);
    }

    boolean isBOHeader (String headerStr)
    {
        if (headerStr.startsWith("mcd://"))
        {
            return true;
        }
        return false;
    }

    public void stop()
        throws Exception
    {
        // Each close has its own try, so the session is still closed if closing the receiver
        // fails.
        try
        {
            queueReceiver.close();
        }
        catch (Exception exp)
        {}

        try
        {
            queueSession.close();
        }
        catch (Exception exp1)
        {}

        queueReceiver = null;
        queueSession = null;

        // Only the reference is dropped; the connection itself stays open.
        queueConnection = null;
        receiveQN = null;
        receiveQueue = null;
        syncDrvCallback = null;

    }
    public void setSyncDrvCallback (SyncDriverCallback syncDrvCallback)
    {
        this.syncDrvCallback = syncDrvCallback;
    }
}
