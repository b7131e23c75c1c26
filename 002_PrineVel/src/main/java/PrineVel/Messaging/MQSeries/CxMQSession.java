package PrineVel.Messaging.MQSeries;

import PrineVel.BusinessObject;
import PrineVel.CxConfigException;
import PrineVel.CxContext;
import PrineVel.CxObjectBase;
import PrineVel.CxVector;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.MsgDrvException;
import PrineVel.Messaging.BusObjMsgObject;
import PrineVel.Messaging.DataCommSession;
import PrineVel.Messaging.MsgDriver;
import PrineVel.Messaging.MsgUtil;
import PrineVel.Messaging.ReceiverCallback;
import PrineVel.Messaging.UntypedMsgObject;
import PrineVel.StringMessage;
import PrineVel.WIPServices.MsgContext;
import PrineVel.WIPServices.WIPObject;

import com.ibm.mq.MQEnvironment;
import com.ibm.mq.MQException;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQPutMessageOptions;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;

/**
 * MQSeries data communication session
 * @see MsgDriver
 *
 */
public class CxMQSession implements DataCommSession
{

    private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";

    /**
     * Static final String for QUEUE_MANAGER
     */
    public static final String       QUEUE_MANAGER   = "QUEUE_MANAGER";

    /**
     * Static final String for the HOST_NAME
     */
    public static final String       HOST_NAME       = "HOST_NAME";

    /**
     * Static final String for the PORT
     */
    public static final String       PORT            = "PORT";

    /**
     * Static final String for the Client Channel
     */
    public static final String       CLIENT_CHANNEL  = "CLIENT_CHANNEL";


    private MsgUtil util;
    private CxMQAsyncAccess          asyncAccess;
    private Object                   listenerThreadSemaphore;
    private boolean wakeListener = false;
    /**
     * Shared by every business-object send; the untyped send builds default options on each call
     * instead.
     */
    MQPutMessageOptions  pmo = new MQPutMessageOptions();

    private String                   name;

    private boolean                  isTransactional;

    private int                      syncMode;

    private MQQueueManager qMgr;
    private MQQueue putQueue;
    private String putQueueName;
    private Thread                   listenerThread;

	private CxMQListener             mqListener;

    private CxMQMapping              theMap = new CxMQMapping();

    /**
     * Max number of times to retry connecting to the queue manager
     *
     */
    public static int MAX_CONNECT_TRIES = 10;


    /**
     * Constructor for this class
     *
     */
    public CxMQSession() {
        util = new MsgUtil();
        listenerThreadSemaphore = new Object();

       
    }

    /**
     * Recovers the events still in the queue
     */
    public void recoverEvents(){
    	 // This and the listener controls below require subscribe to have run, since mqListener is
    	 // only assigned there.
    	 mqListener.recoverEvents();
    }
    
      
    /**
     * Creates the actual MQSession
     *
     * @param name  Name for this session
     * @param isTransactional true if transactional
     * @param syncMode synchronization mode 
     * @throws MsgDrvException thrown when driver issues prevent operation
     */
   public void createSession(String name, boolean isTransactional, int syncMode)
	throws MsgDrvException
   {
       int intPort = 0;
       String queueManager = null;
       String host = null;
       String channel = null;
       String port = null;

       try
       {
       // All three attributes are required. A missing one aborts with message 9001 naming MQSERIES
       // before any MQ environment value is set.
       queueManager = CxContext.config.getAttrValue("MESSAGING", QUEUE_MANAGER);
       host = CxContext.config.getAttrValue("MESSAGING", HOST_NAME);
       channel = CxContext.config.getAttrValue("MESSAGING", CLIENT_CHANNEL);
		  }
       catch(CxConfigException e)
       {
		  CxVector objects = new CxVector(1);
		  objects.addElement("MQSERIES");
		  throw new MsgDrvException(CxContext.msgs.generateMsg(9001,
		  7, objects, e.getMessage()));
	  }

      try
      {
          // PORT is optional. When it is absent, intPort stays 0 and MQEnvironment.port keeps its
          // earlier value. A value that is present but not numeric, including an empty string,
          // aborts with 9032.
          port = CxContext.config.getAttrValue("MESSAGING", PORT);
          intPort = Integer.parseInt(port);
      }
      catch(CxConfigException e)
      {
          intPort = 0;
      }
      catch(NumberFormatException e)
      {
	       CxVector objects = new CxVector(4);
		  objects.addElement(queueManager);
		  objects.addElement(channel);
		  objects.addElement(host);
		  objects.addElement(port);

		  throw new MsgDrvException(CxContext.msgs.generateMsg(9032,
		  7, objects, e.getMessage()));
	  }
      
      // Only the name is kept. isTransactional and syncMode are not stored here, so reconnect
      // passes whatever the setters last gave those fields.
      this.name = name;

      // Set the environment
      MQEnvironment.hostname = host;
      // MQEnvironment fields are static, so these values apply to every queue manager the JVM
      // connects to afterwards, not only to this session.
      MQEnvironment.channel = channel;  
     
      if (intPort != 0)
      {
      	MQEnvironment.port = intPort;
      }
     // retry while the connection to the queue manager is reported broken
          boolean isCon = false;

          int count = 0;

          while(!isCon)
          {

	     try
	     {
	        /*
	        * Connection code with queue manager
	        */
             MQException.logExclude(new Integer(2079));   
             // Stops the MQ classes from logging these reason codes; the exceptions are still
             // thrown to this code.
             MQException.logExclude(MQException.MQRC_NO_MSG_AVAILABLE);
    	     // Only reason 2009 is retried, after a random pause of 0 to 499 ms. With
    	     // MAX_CONNECT_TRIES at 10 this allows up to 11 attempts, and an 11th 2009 failure is
    	     // thrown as 9032. Any other reason code fails at once.
    	     qMgr = new MQQueueManager(queueManager);
             isCon = true;
	     }
             catch(MQException e)
	     {
	         // 2009: connection broken
	         if(e.reasonCode == 2009 && (count < MAX_CONNECT_TRIES))
		 {
	     	    count++;
		    try
		    {
			    Thread.currentThread().sleep((int)(Math.random()*500));
		    }
		    catch(InterruptedException ie)
		    {
		    }
		 }
		 else
		 {
		    CxVector objects = new CxVector(4);
		    objects.addElement(queueManager);
		    objects.addElement(channel);
		    objects.addElement(host);
		    objects.addElement(port);

	         throw new MsgDrvException(CxContext.msgs.generateMsg(9032, 7, objects, getMQException(e)));
		}
	    }
	    catch(Throwable te)
	    {
		    // Any non-MQ error, runtime errors included, is also reported as 9032 with its message
		    // text.
		    CxVector objects = new CxVector(4);
	    	objects.addElement(queueManager);
		objects.addElement(channel);
		objects.addElement(host);
		objects.addElement(port);

	    	throw new MsgDrvException(CxContext.msgs.generateMsg(9032, 7, objects, te.getMessage()));
	    }
      }

    }

    /**
     * Creates the actual MQSession
     *
     * @param s  Name for this session
     * @throws MsgDrvException thrown when driver issues prevent operation
     */
    public void createSession(String s)
      throws MsgDrvException
    {
        // Non-transactional, sync mode 0.
        createSession(s, false, 0);
    }
    
    /**
     * Tries to reconnect to MQ for the resilient queue
     * @return true if it is reconnected to MQ
     */
    private boolean reconnect()
    {
	int maxRetries = 0;
	
	//Setting reconnect to false    
	boolean reconnect = false;

	int sleep = 0;
	// The old queue is closed first; any failure to close it is ignored.
	try
	{
		putQueue.close();
	}
	catch(Exception e){}

	try
	{
	    // A missing or non-numeric MAX_RETRIES falls back to 3. SLEEP is in seconds and falls back
	    // to 60.
	    maxRetries = Integer.parseInt(CxContext.config.getAttrValue("MESSAGING", "MAX_RETRIES"));
	}
	catch(Exception e)
	{
	    maxRetries = 3;
	}

	String sleepstr = null;

	try
	{
	    sleepstr = CxContext.config.getAttrValue("MESSAGING", "SLEEP");
	    sleep = Integer.parseInt(sleepstr);
	}
	catch(Exception e)
	{
	    sleep = 60;
	}
	 
	int connectAttempts = 0;
	// The pause comes before every attempt, including the first. With the defaults, a failed
	// reconnect sleeps 3 x 60 s = 180 s before returning false. A MAX_RETRIES of 0 or less makes
	// no attempt and returns false at once.
	while(!reconnect && connectAttempts++ < maxRetries)
	{
	    try
	    {
	        Thread.currentThread().sleep(sleep*1000);
	    }
	    catch(InterruptedException ie){}

	    try
	    {
	    	// A successful createSession replaces qMgr but not putQueue, which the caller reopens.
	    	createSession(name, isTransactional, syncMode);
		    reconnect = true;
	    }
	    catch(MsgDrvException msd)
	    {
		reconnect = false;
	    }
	}

	return reconnect;
    }  
    
    /**
     * Puts a message, reconnecting to MQ once if the put fails
     * @param mqMsg the MQMessage from which to put the message
     * @param pmo  the MQPutMessageOptions with the transaction and persistance set accordingly
     * @throws MQException if there is a problem putting the message, and then the reconnection failed 
     */
    public void mqResilientPut(MQMessage mqMsg , MQPutMessageOptions pmo) throws MQException
    {
    try
    {
        // Requires publish to have run, so that putQueue and putQueueName are set.
        putQueue.put(mqMsg, pmo);
    }
    catch(MQException mqe)
    {
        // If reconnection fails, the original exception is rethrown. A failure of the second put
        // propagates as it is, so there is at most one retry per message.
        if(!reconnect())
            throw mqe;
        // 8208: open for output, fail if quiescing
        putQueue = qMgr.accessQueue(putQueueName.toUpperCase(),
                                    8208, null,null,null);
        putQueue.put(mqMsg, pmo);
    }
    }  
    
    /**
     * publish MQ Session
     * @param name  Name of the channel
     * @throws MsgDrvException thrown when driver issues prevent operation
     */
    public void publish(String name)
      throws MsgDrvException
    {
      try
      {
		// 8208: open for output, fail if quiescing
		putQueue = qMgr.accessQueue(name.toUpperCase(),
                                            8208, null, null, null);

		// Stored without uppercasing; every access to the queue uppercases it.
		putQueueName = name;

	    if(MsgDriver.myTrace.isEnabled())
	    {
         	CxContext.trace.write("MESSAGING",
				   "   ",
				   CxContext.msgs.generateMsg(9025,
							   4,
							   name).getMsg());
	    }
      }
      catch(MQException e)
      {

        CxVector objects = new CxVector(1);
	objects.addElement(name);

        throw new MsgDrvException(CxContext.msgs.generateMsg(9003, 1, objects, getMQException(e)));
      }
    }


    /**
     * subscribe MQ Session
     * @param name  Name of the channel
     * @param cb Receiver Callback of the channel
     * @throws MsgDrvException thrown when driver issues prevent operation
     */
    public void subscribe(String name, ReceiverCallback cb)
      throws MsgDrvException
    {
        // asyncAccess is created only when WIP is enabled, and dequeueMsg and readThisWIPObject
        // depend on it.
        if(EngineGlobals.getWIPEnabled())
        {
            try
            {
                  String asyncAccessName = this.name + "Async";

	        asyncAccess = new CxMQAsyncAccess(this.name, name.toUpperCase());
       
            }
            catch(MsgDrvException e)
            {

                throw new MsgDrvException(CxContext.msgs.generateMsg(9004, 1, name));
            }

            if(MsgDriver.myTrace.isEnabled())
	    {
         	CxContext.trace.write("MESSAGING",
				   "   ",
				   CxContext.msgs.generateMsg(9026,
							   4,
							   name).getMsg());
	    }
        }

        try
        {
            String listenerName = this.name + "Listener";
	        mqListener = new CxMQListener(this.name, name.toUpperCase(), cb, this);
        	// The thread is created here but not started; callers obtain it through
        	// getListenerThread.
        	listenerThread = new Thread(mqListener, listenerName);
	}
	catch(MsgDrvException e)
	{

            throw new MsgDrvException(CxContext.msgs.generateMsg(9004, 7, name, e.getMessage()));
	}
    }

    /**
     * Send a business object on this channel.
     *
     * @param ObjMsg The BusObjMsgObject that you want to send.
     * @throws MsgDrvException thrown when driver issues prevent operation
     */
    public void send(BusObjMsgObject ObjMsg)
      throws MsgDrvException
    {
      MQMessage mqMsg = (MQMessage)theMap.mapToMsg(ObjMsg);

  	  try
          {
           mqResilientPut(mqMsg, pmo);
             if(MsgDriver.myTrace.isEnabled())
             {
                 this.util.traceSend(ObjMsg);
             }
          }
          catch(MQException mqe)
          {
	    CxVector objects = new CxVector(1);

	    CxObjectBase theBusObj = null;
		// The message text is parsed back into a business object only to name it in the error. If
		// that parse fails, the error names "Malformed Business Object". Either way 9005 is thrown
		// with the MQ codes.
		StringMessage msge = new StringMessage((String)ObjMsg.getMsg(), true);

      try
      {
		 theBusObj = new BusinessObject(msge);
      }
      catch(Exception e)
      {
		 objects.addElement("Malformed Business Object");
		 throw new MsgDrvException(CxContext.msgs.generateMsg(9005, 7, objects, getMQException(mqe)));
      }

		 objects.addElement(theBusObj.getName());
     throw new MsgDrvException(CxContext.msgs.generateMsg(9005, 7, objects, getMQException(mqe)));
   }
    }

    /**
     * Send an untyped message object to MQSeries queue.
     *
     * @param ObjMsg The untyped message object that you want to send.
     * @throws MsgDrvException thrown when driver issues prevent operation
     */
    public void send(UntypedMsgObject ObjMsg)
      throws MsgDrvException
    {
     MQMessage mqMsg = (MQMessage)theMap.mapToMsg(ObjMsg);

     try
     {
         MQPutMessageOptions pmo = new MQPutMessageOptions();
         String str = (String)ObjMsg.getMsg();
         mqResilientPut(mqMsg, pmo);
		 if(MsgDriver.myTrace.isEnabled())
           this.util.traceSend(ObjMsg);
     }
     catch(MQException mqe)
     {
         CxVector objects = new CxVector(1);
        // The whole message text is the error's argument.
        objects.addElement((String)ObjMsg.getMsg());
       throw new MsgDrvException(CxContext.msgs.generateMsg(9006, 7, objects,getMQException(mqe)));
     }
  }

    /**
     * This method returns if this driver can support the WIP feature
     * @return true
     */
    public boolean supportsPeek()
    {
        return true;
    }

    /**
     * This method returns if this driver can support the PERSISTENT feature
     * @return true
     */
    public boolean isPersistent()
    {
        return true;
    }


    /**
     * mapping the MQException to a meaningful
     * String
     * @param e  MQException object
     * @return String string that corresponds to the MQException
     */
    public static  String getMQException(MQException e)
    {
	// For example, completion code 2 with reason 2009 gives "MQSeries:Completion code 2 Reason
	// code 2009".
	return("MQSeries:Completion code "
	       + e.completionCode
	       + " Reason code "
	       + e.reasonCode);

    }

	/**
	 * Removes the object passed in from the WIP Service from the underlying
	 * data communication driver queue
	 * @param wipObject the object containing the WIPKey that you want to remove
	 * @throws MsgDrvException thrown when driver issues prevent operation
	 */
	public void dequeueMsg(WIPObject wipObject)
	  throws MsgDrvException
	{
		MsgContext msgContext = wipObject.getWIPKey().getMsgContext();
		// Requires WIP to be enabled and subscribe to have run, since asyncAccess is only assigned
		// there.
		asyncAccess.removeEvent(msgContext);
	}


	public WIPObject readThisWIPObject(WIPObject wipObject)
	  throws MsgDrvException
	{
	    // The argument must actually be a MsgContext, or the cast throws ClassCastException.
	    return asyncAccess.readThisEvent((MsgContext)wipObject);
	}

    /**
     * Gets the actual name of DataCommSession
     * @return name name of the DataCommSession
     */
    public String getName()
	{
		return name;
	}

    /**
     * Sets the actual name of DataCommSession
     * @param name  name of the DataCommSession
     */
    public void setName(String name)
	{
		this.name = name;
	}

    /**
     * Gets the actual isTransactional of DataCommSession
     * @return isTransactional isTransactional of the DataCommSession
     */
    public boolean getIsTransactional()
	{
		return isTransactional;
	}

    /**
     * Sets the actual isTransactional of DataCommSession
     * @param isTransactional isTansactional of the DataCommSession
     */
    public void setIsTransactional(boolean isTransactional)
	{
		this.isTransactional = isTransactional;
	}

    /**
     * Gets the actual syncMode of DataCommSession
     * @return syncMode syncMode of the name of DataCommSession
     */
    public int getSyncMode()
	{
		return syncMode;
    }

    /**
     * Sets the actual syncMode of DataCommSession
     * @param syncMode syncMode of the DataCommSession
     */
    public void setSyncMode(int syncMode)
	{
		this.syncMode = syncMode;
	}


    /**
     * @return putQueue MQQueue
     */
    public MQQueue getPutQueue()
	{
		return putQueue;
	}


    /**
     * Set Put Queue
     * @param putQueue MQQueue
     */
    public void setPutQueue(MQQueue putQueue)
	{
		this.putQueue = putQueue;
	}


    /**
     * Gets the listenerThread
     * @return listenerThread Thread
     */
    public Thread getListenerThread()
	{
		return listenerThread;
    }

	/**
	 * Suspend listener
	 */
	public void suspendMessaging(){

		mqListener.suspendListener();

	}

	/**
	 *  Resume listener
	 */
	public void resumeMessaging()
	{

		mqListener.resumeListener();

	}

	/**
	 * returns the value of the isInitialized flag
	 * @return the value of the isInitialized flag
	 */
	public boolean getInitStatus()
	{
		return mqListener.getInitStatus();
	}

	/**
	 * Stops the listener thread
	 */
	public void stopMessaging(){

		mqListener.stopListener();

	}

}
