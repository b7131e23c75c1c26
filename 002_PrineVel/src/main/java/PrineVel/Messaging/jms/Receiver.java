package PrineVel.Messaging.jms;

import AppSide_Connector.AgentBusinessObjectManager;
import AppSide_Connector.AppEndConfig;

import PrineVel.CxContext;
import PrineVel.Exceptions.TransportException;
import PrineVel.Messaging.BusObjMsgObject;
import PrineVel.Messaging.ClientPacketSyncDrvFormatter;
import PrineVel.Messaging.SyncDriverCallback;
import PrineVel.Messaging.UntypedMsgObject;
import PrineVel.ThreadingServices.MaxQueueDepthException;
import PrineVel.ThreadingServices.ThreadCallback;
import PrineVel.ThreadingServices.ThreadPool;



import java.util.LinkedList;
import java.util.List;

import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueReceiver;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;

public class Receiver{

   private static final String copyright = "(C) Copyright Sample Vendor 1997, 2003.";

   /**
    * Implements the callback that gets a message from app-connectors
    */
   SyncDriverCallback syncDrvCallback = null;

   QueueConnection queueConnection = null;
   String requestQN = null; // app-specific queue name. e.g., oracle_q1
   String faultQN = null; 
   String selector = null;

   List receivers = new LinkedList();

   /**
    * Thread pool
    */
   ThreadPool threadPool = null;
   int numThreads = 0;

   /**
    * Message delivery delivery priority.
    *
    */
   int priority = javax.jms.Message.DEFAULT_PRIORITY;

   /**
    * Message acknowledgement mode
    */
   int ackMode = Session.CLIENT_ACKNOWLEDGE;

   /**
    * messages delivery mode
    */
   int deliveryMode = javax.jms.DeliveryMode.NON_PERSISTENT;

   // JMS doc says the default value for Time To Live parameter is 0.
   long timeToLive = javax.jms.Message.DEFAULT_TIME_TO_LIVE;

   boolean ackBeforeProcessing = true;

   private boolean normalShutDown = false;
   private long waitAndSleepPeriod = 10000L;
   
   private JMSTransportUtil jmsTransportUtil = null;
   
   /**
    * Construct a new Consumer
    *
    * @param syncDrvCallback with implementation of doReceiverCallback. Null if 
    *          there is no callback available.
    * @param queueConnection Parent connection of this consumer
    * @param requestQN The name of the receive queue
    * @param persistent whether responses are sent with persistent delivery
    * @param timeToLive the message expires in timeToLive ms.
    * @param numThreads number of threads.
    * @exception JMSException thrown if error occurs during JMS Client creation.
    */
   public Receiver(SyncDriverCallback syncDrvCallback, QueueConnection queueConnection, 
         JMSTransportUtil jmsTransportUtil,
         String requestQN, 
         String faultQN,
         boolean persistent, 
         long timeToLive, 
         int numThreads,
         String selector,
         boolean ackBeforeProcessing) throws JMSException {

      if (this.syncDrvCallback != null) return;
      
      this.jmsTransportUtil = jmsTransportUtil;
      
      if (persistent) deliveryMode = javax.jms.DeliveryMode.PERSISTENT;
      this.timeToLive = timeToLive;
      this.ackBeforeProcessing = ackBeforeProcessing;
      this.syncDrvCallback = syncDrvCallback;
      
      // initialize some fields
      this.queueConnection = queueConnection;
      this.requestQN = requestQN;
      this.faultQN = faultQN;
      this.selector = selector;
      this.numThreads = numThreads;    
      threadPool = new ThreadPool(requestQN+"JmsThreadPool", 1, numThreads);

      startReceivers(syncDrvCallback);	
      jmsTransportUtil.trace("Receive listener started. Listening on queue:" + requestQN + ", sending fault messages on queue:" + faultQN);			
   }

   class ThreadCallBackImp implements ThreadCallback {

      /* holder for a session obj */
      QueueSession qs = null;
      //  holder for queue
      Queue q = null;
      // receiver holder
      QueueReceiver qReceiver = null;
      // callback object
      SyncDriverCallback syncDrvCallback = null;

      public ThreadCallBackImp(SyncDriverCallback syncDrvCallback) {
         try {
            qs = queueConnection.createQueueSession(false, ackMode);
            q = qs.createQueue(requestQN);

            qReceiver = qs.createReceiver(q, selector);

            this.syncDrvCallback = syncDrvCallback;
            
            normalShutDown = false;
         } catch(JMSException e) {
            // release whatever was created before the failure
            stop();
         }

      }

      /**
       * The thread call back function. Pick up message blocking util
       * a new message comes in...
       */
      public void callback() {

         Message msg = null;
         try {
            while (true) {
            	if(faultQN != null){ // receiver retry enabled
            	    int connState = AgentBusinessObjectManager.getStaticConnState();
            	    // wait until the connection is in a state that allows receiving
            	    if(connState != 4 && connState != 8){
            	        Thread.sleep(waitAndSleepPeriod);
            	        continue;
            	    }
            		msg = qReceiver.receive(waitAndSleepPeriod);
            		if(msg == null) continue;
            	} else {
            		msg = qReceiver.receive();
            	}
            	if (ackBeforeProcessing) {                  
            		msg.acknowledge();
            	}

				if (msg instanceof TextMessage) {                  
					processMsg(msg);
				} else {
					jmsTransportUtil.log(CxContext.msgs.generateMsg(9064, 6, msg.getJMSMessageID()));
				}

				if (!ackBeforeProcessing) {                  
					msg.acknowledge();
				}
				msg = null;
            }
         } catch(JMSException e) {
            if(normalShutDown) return;
            jmsTransportUtil.handleJMSException(e);
            // invoke the onException() of Connector so that it will trigger a reconnect.             
            ((ExceptionListener)syncDrvCallback).onException(e);
         }catch(InterruptedException e){
        	 e.printStackTrace();
         }
      }

      public void stop() {
         // destroy the queue session and receiver here
         /* destroy receiver */
         try {
            if (qReceiver != null) qReceiver.close();
         } catch(JMSException e) {
            qReceiver = null;
         }

         /* destroy session and queue */
         try {
            if (qs != null) qs.close();
         } catch(JMSException e) {
            qs = null;
         }
      }
   }

   /**
    * Start the threads.
    */
   public void startReceivers(SyncDriverCallback syncDrvCallback) {

      try {
         for(int i = 0; i < numThreads; i++) {

            ThreadCallBackImp cb = new ThreadCallBackImp(syncDrvCallback);
            threadPool.callFromOtherThread(cb);
            receivers.add(cb);
         }
      } catch(MaxQueueDepthException e) {
         jmsTransportUtil.log(e.getExceptionObject());
      }

   }


   /**
    * get rid of the consumer
    */
   public void stop() {
      // when this flag is not set, there is a misleading JMSException
      // NullPointerException in stop() method of class ThreadCallBackImp
      normalShutDown = true;
      /* destroy the thread pool */
      try {
         threadPool.stop(false); // do not interrupt a thread when shutting down.      	
         threadPool.destroy();
      } catch(Exception e){ 
      } finally {
         threadPool = null;
      }     
     /* set the call back as null, notify any method that it is nolonger needed */
	  syncDrvCallback = null;      
      queueConnection = null;
      
   }


   // private helper functions
   /**
    * Process the incoming message. Invoked by the receiving threads.
    * This first parse the header of the message, then directs it correct places.
    *
    */
   private void processMsg(Message msg) throws JMSException {
      try {
    	  if (jmsTransportUtil.isTraceEnabled(5)) {
    		  jmsTransportUtil.trace("Receiver.processMsg(msg) received message: " + msg);  
    	  }
      	  deliveryMode = msg.getJMSDeliveryMode();
      	  priority = msg.getJMSPriority();
      	  // parse the header and decide the type of the message
      	  String jmsType = msg.getJMSType();
		 if (jmsType == null) {
			processAdmin((TextMessage)msg);
		 } else if (isBOHeader(jmsType)) {
			processBO((TextMessage)msg);
		 } else {
			jmsTransportUtil.log(CxContext.msgs.generateMsg(9065, 6, msg.getJMSMessageID()));
			processFaultMsg((TextMessage)msg, "-1", "The received message contains invalid JMS type. ", null, null);			
		 }
      } catch(JMSException e) {
         jmsTransportUtil.handleJMSException(e);
         throw e;
      }
   }

   /**
    * Check if the JMS type marks a message containing a business object.
    *
    * @param jmsType The JMS type to be checked.
    * @return true if the type is a BO header, false otherwise
    *
    */
   boolean isBOHeader(String jmsType) {
      if(!jmsType.startsWith("mcd://mrm") && !jmsType.startsWith("mcd://xml")) {
         return false;
      }
      return true;
   }

   /**
    * Process message containing BO.
    *
    */
   private void processBO(TextMessage msg) throws JMSException {
      msg.getJMSMessageID();
      String text = msg.getText();
      Queue replyToQueue = (Queue)msg.getJMSReplyTo();

      if (jmsTransportUtil.isTraceEnabled(5)) {
    	  jmsTransportUtil.trace("Converting the Bomo to String -- " + text);
      }
      
      BusObjMsgObject boMsg = jmsTransportUtil.convertStringToBO(text);
      if (boMsg == null) {
         jmsTransportUtil.log(CxContext.msgs.generateMsg(9068, 6, msg.getJMSMessageID()));
         String description = "The received message cannot be converted to BO. The message is not valid.";
         if (replyToQueue != null) {
            sendResponse(msg, null, description);
         } else {
            processFaultMsg(msg, "-1", description, null, null);
         }
         return;
      }
      
      if (msg.getJMSRedelivered() == true) {
    	  jmsTransportUtil.log(CxContext.msgs.generateMsg(9069, 6, msg.getJMSMessageID()));
         String description = "The message is marked as redelivered. It is not processed and sent to fault queue.";
         String keys = boMsg.getBusinessObject().getPrintableKeys();
         processFaultMsg(msg, "-1", description, requestQN, keys);
         return;
      }

      /* pass in the msg to callback function */
      int status =0;
      if (jmsTransportUtil.isTraceEnabled(5)) {
    	  jmsTransportUtil.trace("syncDrvCallback.receiverCallback(boMsg) is called on bomo -- " + boMsg);
      }
      
      try {
         status = syncDrvCallback.receiverCallback(boMsg);
         String keys = boMsg.getBusinessObject().getPrintableKeys();
         if (jmsTransportUtil.isTraceEnabled(5)) {
        	 jmsTransportUtil.trace("Receiver.processBO: Status returned from receiverCallback : " + status);
         }
         if (status < 0) {
        	 jmsTransportUtil.trace("In jms.Receiver.processBO(msg), syncDrvCallback.receiverCallback(boMsg) returns a status < 0, indicating a failure has happened in the callback function.");
            jmsTransportUtil.log(CxContext.msgs.generateMsg(9066, 6, String.valueOf(status), msg.getJMSMessageID()));
            String description = "A failure has happened in the callback function.";
            if (replyToQueue != null) {
               sendResponse(msg, boMsg, description);
            } else {
               TextMessage respMsg = prepareResponseMsg(msg, boMsg, description);
               processFaultMsg(respMsg, String.valueOf(status), description, requestQN, keys);
            }
            return;
         }
      } catch(TransportException e) {
        	jmsTransportUtil.trace("In jms.Receiver.processAdmin(msg), syncDrvCallback.receiverCallback(utmo) throws a transport exception during the callback.");
            jmsTransportUtil.log(CxContext.msgs.generateMsg(9067, 6, e.toString(), msg.getJMSMessageID()));
            String description = "A failure has happened in the callback function.";
            if (replyToQueue != null) {
               sendResponse(msg, boMsg, description);
            } else {
               String keys = boMsg.getBusinessObject().getPrintableKeys();
               processFaultMsg(msg, "-1", description, requestQN, keys);
            }
            return;
      }      
      sendResponse(msg, boMsg, null);
   }

   private void sendResponse(TextMessage reqMsg, BusObjMsgObject respBoMsg, String errorMsg) throws JMSException {
     
      Queue replyToQueue = (Queue)reqMsg.getJMSReplyTo();
      if (replyToQueue == null) {
    	  if (jmsTransportUtil.isTraceEnabled(5)) {
    		  jmsTransportUtil.trace("Since replyToQueue is not set, Receiver.sendResponse returns w/o sending back response.");
    	  }
         return;
      }
      
      QueueSession session = null;
      QueueSender sender = null;

      try {
         TextMessage respMsg = prepareResponseMsg(reqMsg, respBoMsg, errorMsg);
         /* send msg */
         try {
        	 session = JMSTransportUtil.getSession();
            sender = session.createSender(replyToQueue);
         } catch(JMSException e) {
        	 jmsTransportUtil.log(CxContext.msgs.generateMsg(9080, 6, e.toString(), reqMsg.getJMSMessageID()));
            String newErrorMsg = "The replyToQueue is not valid or available, the msg is sent to fault queue.";
            if (errorMsg != null) {
               newErrorMsg = errorMsg + " " + newErrorMsg;
            }            
            String keys = respBoMsg != null ? respBoMsg.getBusinessObject().getPrintableKeys() : null;
            processFaultMsg(respMsg, "-1", newErrorMsg, replyToQueue.getQueueName(), keys);
            
            return;
         }
         respMsg.setJMSCorrelationID(reqMsg.getJMSMessageID());
         respMsg.setStringProperty("RequestType", "Response");
         if (jmsTransportUtil.isTraceEnabled(5)) {
        	 jmsTransportUtil.trace("sending the bomo -- " + respBoMsg + " to the replyToQueue -- "+replyToQueue);
         }

         sender.send(respMsg, deliveryMode, priority, timeToLive);         
      } catch(JMSException e) {
    	  jmsTransportUtil.handleJMSException(e);
    	  throw e;
      } finally {
         if (sender != null) {
            sender.close();
            sender = null;
         }
         if (session != null) {
        	 JMSTransportUtil.returnSession(session);
            session = null;
         }
      }
   }

   private TextMessage prepareResponseMsg(TextMessage reqMsg, BusObjMsgObject respBoMsg, String errorMsg) 
      throws JMSException {
      TextMessage newMsg =null;
      if (respBoMsg != null) {
         String text = jmsTransportUtil.convertBOToString(respBoMsg);
         newMsg = reqMsg;
         newMsg.clearBody();
         newMsg.setText(text);
         // first set the status and description in the msg
         jmsTransportUtil.makeMsgPropertiesWritable(newMsg);
         jmsTransportUtil.setMsgStatusFromBomo(respBoMsg, newMsg);
         if (errorMsg != null) {
            newMsg.setStringProperty("Description", 
               respBoMsg.getReturnObj().getErrorString() +" " + errorMsg);
         } 
      } else {
         newMsg = reqMsg;
         newMsg.clearProperties();
         newMsg.setStringProperty("Status", "-1");
         newMsg.setStringProperty("Description", errorMsg);
      }
      return newMsg;
   }

   /**
    * Process the admin message, send service request to connector implementation,
    * then sends the response back to the replyToQueue.
    *
    */
   private void processAdmin(TextMessage msg) throws JMSException {
      String responseMsg=null;
      String msgJMSID = msg.getJMSMessageID();
      String text = msg.getText();

      if (msg.getJMSRedelivered() == true) {
    	  jmsTransportUtil.log(CxContext.msgs.generateMsg(9070, 6, msg.getText()));
         return;
      }
      
      UntypedMsgObject utmsg = jmsTransportUtil.convertStringToUntypedMo(text);
      if (utmsg == null) {
    	  jmsTransportUtil.log(CxContext.msgs.generateMsg(9071, 6, msg.getText()));
         return;
      }

	  try {
		 if (utmsg.getName().equals("GetVersion")) {
		 	/* get the version directly without going into the connector framework */
			responseMsg = ((ClientPacketSyncDrvFormatter)syncDrvCallback).getVersion();
		 } else {
			 /* pass in the msg to callback function, its status is the response */
			 int status = syncDrvCallback.receiverCallback(utmsg);
			 responseMsg = new String(new Integer(status)+ "");
		 }
     } catch(TransportException e) {
            jmsTransportUtil.log(CxContext.msgs.generateMsg(9078, 1, e.toString(), text));    
            return;
     }
      
      Queue replyToQueue = (Queue)msg.getJMSReplyTo();
      if (replyToQueue == null) {
         return; // the client did not ask for a response
      }

      QueueSession session = null;
      QueueSender sender = null;
      
      /* send msg */
      session = JMSTransportUtil.getSession();
      sender = session.createSender(replyToQueue);
      try {
         if (AppEndConfig.getConfig().isStandAlone()) {
            utmsg.setMsg (responseMsg);
         }
      
         String newText = jmsTransportUtil.convertUntypedMoToString(utmsg);
         Message respMsg = jmsTransportUtil.createTextMessage(session, newText);
         
         // MQ reset the MessageID, so use the MessageID to correlate requests and responses.
         respMsg.setJMSCorrelationID(msgJMSID);
         respMsg.setStringProperty("RequestType", "Response");
      
         sender.send(respMsg, deliveryMode, priority, timeToLive);

      } catch(JMSException e) {
         jmsTransportUtil.handleJMSException(e);
      } finally {
         if (sender != null) {
            sender.close();
            sender = null;
         }
         if (session != null) {
        	 JMSTransportUtil.returnSession(session);
            session = null;
         }
      }
      return;
   }
   
   /**
    * Process Fault message.
    *
    */
   private void processFaultMsg(TextMessage msg, 
         String status, 
         String description, 
         String destQ, 
         String keys) throws JMSException {
      if (faultQN == null)
         return;

      QueueSession session = null;
      QueueSender sender = null;
      try {
         session = queueConnection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE); 
         sender = session.createSender(session.createQueue(faultQN));
      
         // make the msg properties writable
         jmsTransportUtil.makeMsgPropertiesWritable(msg);
         msg.setStringProperty("status", status);
         msg.setStringProperty("description", description);
         msg.setStringProperty("resubmitTo", destQ);
         msg.setStringProperty("keys", keys);
         
         sender.send(msg);
      } catch(JMSException e) {
        jmsTransportUtil.trace("Fatal error! The fault queue is not available or valid.");
        jmsTransportUtil.handleJMSException(e);
        // invoke the onException() of Connector so that it will trigger a reconnect.
        ((ExceptionListener)syncDrvCallback).onException(e);
        throw e; // the message stays unacknowledged
      } finally {
         if (sender != null) {
            sender.close();
            sender = null;
         }
         if (session != null) {
            session.close();
            session = null;
         }
      } 
   } 

	/**
	 * Replaces the callback that received messages are passed to.
	 * @param callback
	 */	
	public void setSyncDrvCallback(SyncDriverCallback callback){
		this.syncDrvCallback = callback;
	}

}
