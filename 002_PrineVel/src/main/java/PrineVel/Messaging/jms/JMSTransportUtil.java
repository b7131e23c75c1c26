package PrineVel.Messaging.jms;

import AppSide_Connector.AppEndConfig;

import PrineVel.BusinessObject;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.DelimBasedStringMessage;
import PrineVel.Exceptions.SerializationVersionFormatException;
import PrineVel.Exceptions.TransportException;
import PrineVel.Exceptions.UnknownMimeTypeException;
import PrineVel.Messaging.BusObjMsgObject;
import PrineVel.Messaging.MessageFormatter;
import PrineVel.Messaging.MsgObject;
import PrineVel.Messaging.StandaloneMessageFormatter;
import PrineVel.Messaging.UntypedMsgObject;
import PrineVel.ReturnStatusDescriptor;
import PrineVel.StringMessage;

import com.ibm.btools.orion.SerializationException;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.TextMessage;

/**
        This class is used to store common variables/objects used by the Agent facade and the receiver
        These variables are static and residing in a separate utility class so that these variables can
        be access by both sender and receiver when they are running in the same jvm.
 */

public class JMSTransportUtil {

    /**
     * Only the first instance constructed is kept in util; the static methods below log and trace
     * through it.
     */
    private final static String copyright =
                "(C) Copyright Sample Vendor Ltd. 1997, 2003.";

    /**
     * src and dest are passed to the formatter when commands are written out in a non-CwBO format.
     */
    private String src,dest;
    private String wireFormat;
    private MessageFormatter formatter;

    private LoggerTracer lt = null; // logger/tracer for the transport layer

    /**
     * One connection and one session pool serve every sender and receiver in the JVM.
     */
    public static QueueConnection qc=null;

    private static JMSTransportUtil util=null;

    public static SessionPool sessionPool=null;

    public static int poolSize=0;
    public static int defaultPoolSize = 20;

    public JMSTransportUtil(HashMap props)
        throws TransportException
    {
        // dest holds the broker name as given, not the parsed queue manager name.
        src = (String) props.get("src");
        dest= (String) props.get("brokerName");

        wireFormat = (String) props.get("wireFormat");
        if (wireFormat==null)
        { // Ya, we always default to CwBO normal format
            wireFormat = "CwBo";
        }

        // Create the formatter for the configured wireformat.
        String[] formats = {wireFormat};
        String brokerType = (String)props.get("brokerType");
        formatter = new StandaloneMessageFormatter(formats, brokerType);

        lt = (LoggerTracer) props.get("logTrace");

        String level = (String) props.get("traceLevel");
        // Field initializers run before the constructor body, so the value set here is the one
        // that stays.
        traceLevel = 0;
        try
        {
            // A missing traceLevel property also lands in the catch, since Integer.valueOf(null)
            // throws NumberFormatException.
            traceLevel = Integer.valueOf(level).intValue();
        }
        catch (NumberFormatException exp)
        {
            traceLevel = 0;
        }
        if(util==null) util=this;
    }

    // the traceLevel to control trace of this module.
    private int traceLevel = 0;
    /**
        This method is called by sender/receiver to initialize the queue connection.
        We do not close the queue connection. We just keep the same connection to reuse it.
     */

    static public void initQueueConnection(HashMap props) throws TransportException
    {
        // Runs only once: later calls return at once and their props are ignored.
        if (qc!=null) return;
        String poolsize = (String) props.get("numConsumeThreads");
        try
        {
            // Five more sessions than consumer threads; 10 threads give a pool of 15. A missing or
            // non-numeric value gives 20.
            poolSize =  Integer.valueOf(poolsize).intValue()+5;
        }
        catch(NumberFormatException ee)
        {
            poolSize = defaultPoolSize;
        }
        // Look up the connection factory through reflection on the configured factory class.
        try
        {
            Class cls = Class.forName((String)props.get("factoryClassName"));
            Class[] setParamTypes = {Class.forName("java.lang.String"),
                        Class.forName("java.lang.String"),Class.forName("java.lang.String"),Class.forName("java.lang.Integer")};
            Method method  = cls.getMethod("getQueueConnectionFactory",setParamTypes);
            Object[] paramobj= new Object[4];
            // Fills paramobj in the order queue manager, channel, host, port, to match the String,
            // String, String, Integer signature above. For a local name only the first slot is set
            // and the other three stay null.
            boolean isLocal = parseConnectionStr((String)props.get("brokerName"),paramobj);
            // The Class object is passed as the receiver, which works only if
            // getQueueConnectionFactory is static.
            QueueConnectionFactory qcf = (QueueConnectionFactory)
                        method.invoke(cls,paramobj);

            if (isLocal)
            {
                util.log(CxContext.msgs.generateMsg(9054, 5));
                // A local connection needs no credentials; a client connection needs a non-blank
                // user name, while the password may be blank or null.
                qc = qcf.createQueueConnection();
            }
            else
            {
                String userid = (String) props.get("userName");
                String password = (String) props.get("password");
                if (userid==null || userid.trim().equals(""))
                {
                    util.trace("Error in creating client connection - login /password cannot be blank.");
                    // This exception is caught by the catch below and rethrown inside a new
                    // TransportException.
                    throw new TransportException(new CxExceptionObject("creat connection", 0, 0, "Error in creating client connection - login /password cannot be blank."));
                }
                util.log(CxContext.msgs.generateMsg(9055, 5));
                qc = qcf.createQueueConnection(userid,password);
            }
            // Messages are delivered only once the connection is started.
            qc.start();
            refreshSessionPool(qc,poolSize);
        }
        catch (Exception exp)
        {
            exp.printStackTrace();
            util.trace("Can NOT create JMS connection to queue manager -- " + props.get("brokerName"));
            // Closes a connection that was created but failed later, and clears qc so a later call
            // can try again.
            if (qc != null)
            {
                try
                {
                    qc.stop();
                    qc.close();
                    qc = null;
                }
                catch (JMSException jd)
                {
                    // ignore failure to close
                }
            }
            throw new TransportException(new CxExceptionObject("initQueueConnection",0,
            0, "failed to create connection --" + exp));
        }
    }
    /**
        Parse the contents in the MQ connection string, which is in the format of <br>
        Qmgr:channel:host:port. <br>
        The returned array contains information from the string that can be supplied to
        build the connection string. If it returns a boolean value -- false, this means that the
        connection is for distributed queue manager, if it returns a boolean value --true,
        this means it is the local callback queue manager.
        @param str raw connection string
        @param arr array of objects that contains parsed info from the conn string
        @return booleam value indicating if this is local connection.
     */
    static public boolean parseConnectionStr(String str,Object[] arr) throws TransportException
    {
        // Example: "QM1:CH2:host1:1415" sets QM1, CH2, host1 and 1415 and returns false. "QM1"
        // sets only QM1 and returns true. In "QM1::" the empty fields keep CHANNEL1, localhost and
        // 1414.
        util.trace("The Connection String is "+str);
        if(str==null||str.trim().length()==0)
        {
            throw new TransportException(new CxExceptionObject("JMSTransportUtil.parseConnectionStr",
            0,
            0, "jms.MessageBrokerName cannot be empty.."));
        }
        else if(str.indexOf(':')==-1)
        {
            //local callback  case
            arr[0] = str;
            return true;
        }
        else
        {
            int idx = str.indexOf(':');
            arr[0] = str.substring(0,idx);//qmgr
            // defaults for the parts left out of the string
            arr[1] = "CHANNEL1";//channel
            arr[2] = "localhost";//host
            // A port that is not a number throws NumberFormatException, which the catch here does
            // not handle.
            arr[3] = Integer.valueOf(1414);//port
            try
            {
                int idx2 = str.indexOf(':',idx+1);
                if(idx2==-1) idx2 = str.length();
                // An empty field between two colons keeps its default.
                if(idx2>idx+1)
                {
                    arr[1] = str.substring(idx+1,idx2);//channel
                }
                int idx3 = str.indexOf(':',idx2+1);
                if(idx3==-1) idx3 = str.length();
                if(idx3>idx2+1)
                {
                    arr[2] = str.substring(idx2+1,idx3);//host
                }
                if(str.length()>idx3+1)
                {
                    arr[3] = Integer.valueOf(str.substring(idx3+1));//port
                }
            }
            catch (IndexOutOfBoundsException exp)
            {
                // keep the defaults for the remaining parts
            }
        }
        return false;
    }

    /**
     * Used by JMS to close queue connection.
     */
    static public void stopQueueConnection()
    {
        try
        {
            // The pooled sessions are closed before the connection that owns them.
            sessionPool.cleanPool();// close the pooledsessions
            sessionPool=null;
            if (qc!=null)
            {
                qc.stop();
                qc.close();
            }
            qc=null;
        }
        catch (JMSException exp)
        {
            util.trace("error occurred when closing the queueconnection");
        }
    }

    /**
     * Refresh the session pool.
     * @param qco the QueueConnection to be refreshed in SessionPool
     * @param size the size of the Sessionpool
     */
    static public void refreshSessionPool(QueueConnection qco, int size) throws JMSException
    {
        if (sessionPool !=null)
        {
            sessionPool.cleanPool();
        }
        // The old pool is emptied before it is replaced, so its sessions are not left open.
        sessionPool = new SessionPool(qco, size);
    }

    static public QueueSession getSession() throws JMSException
    {
        if (sessionPool==null)
        {
            // Rebuilds the pool from the current qc and poolSize if none exists.
            refreshSessionPool(qc, poolSize);
        }
        return sessionPool.getSession();
    }

    /**
     * Sessions taken from getSession are handed back here.
     */
    static public void returnSession(QueueSession session)
        throws JMSException
    {
        sessionPool.returnSession(session);
    }

    /**
        Generate the JMSType for a BusObjMsgObject from the message set id,
        the business object name and the wireformat.
     */
    public String getJmsType(BusObjMsgObject bomo)
    {
        String boName = bomo.getBusinessObject().getName();
        String jmsType="";
        String appConnector = AppEndConfig.getConfig().getMessageSetId(boName);
        String postfix = "?format="+wireFormat;
        jmsType = "mcd://mrm/" + appConnector + "/" + boName+postfix;
        String domain = AppEndConfig.getConfig().getConfigProp("RFH2MessageDomain");
        if(domain!=null) //write in RFH2
        {
            jmsType = "mcd://"+domain+"/" + appConnector + "/" + boName+postfix;
        }
        return jmsType;
    }

    /**
     Convert Bomo into string with the wireFormat.
     Returns null if the wireFormat is unknown.
     */
    public String convertBOToString(BusObjMsgObject msgObj)
    {
        String str=null;
        try
        {
            if (wireFormat.equalsIgnoreCase("CwBO"))
            {
                // A return descriptor is added first so the serialized form always carries a
                // status.
                if (msgObj.getReturnObj() ==  null) msgObj.setReturnObj(new ReturnStatusDescriptor());
                str = msgObj.serialize();
            }
            else
            {
                // Only UnknownMimeTypeException is caught; other exceptions reach the caller.
                str = formatter.convertBOtoString(msgObj, wireFormat);
            }
        }
        catch (UnknownMimeTypeException exp)
        {
            log(CxContext.msgs.generateMsg(9056, 6, exp.toString()));
        }
        return str;
    }

    /**
        This method converts a string into a BusObjMsgObject.
        @param str the string to be converted.
            @return BusObjMsgObject The object converted from the string
     */
    public BusObjMsgObject convertStringToBO(String str)
    {
        BusObjMsgObject bomo=null;
        try
        {
            if (wireFormat.equalsIgnoreCase("CwBO"))
            {
                // Returns null when the format is unknown; ReceiveAsync logs this and drops the
                // message.
                bomo=BusObjMsgObject.convertStringToBO(str);
            }
            else
            {
                bomo=formatter.convertStringToBO(str,
                            wireFormat,
                            false);
            }
        }
        catch (UnknownMimeTypeException exp)
        {
            log(CxContext.msgs.generateMsg(9056, 6, exp.toString()));
        }
        return bomo;
    }

    /**
     * Create a TextMessage with wireformat string provided by the caller
     */
    public TextMessage createTextMessage(QueueSession session, String str)
        throws JMSException
    {
        // create text msg
        TextMessage msg = session.createTextMessage();
        msg.setText(str);
        return msg;
    }

    /**
     * Update bomo from a text message
     */
    public void updateBomoFromMsg(TextMessage msg, BusObjMsgObject bomo)
        throws JMSException
    {
        if (msg!=null)
        {
            String msgStr = msg.getText();
            BusObjMsgObject tmpbomo=null;
            // In CwBO the status travels in the message body. Other formats carry it in the Status
            // and Description properties that setMsgStatusFromBomo writes.
            if (wireFormat.equalsIgnoreCase("CwBO"))
            {
                try
                {
                    tmpbomo = new BusObjMsgObject(new StringMessage(msgStr));
                }
                catch (SerializationVersionFormatException exp2)
                {
                    // A body that is not in the versioned form is read again as a delimiter-based
                    // string.
                    tmpbomo = new BusObjMsgObject(new DelimBasedStringMessage(msgStr));
                }

                bomo.setReturnObj(tmpbomo.getReturnObj());
                bomo.setStatus(tmpbomo.getStatus());
            }
            else
            {
                try
                {
                    tmpbomo=formatter.convertStringToBO(
                                msgStr,
                                wireFormat,
                                false);
                }
                catch (UnknownMimeTypeException exp)
                {
                    log(CxContext.msgs.generateMsg(9056, 6, exp.toString()));
                }


                String statusStr=((Message)msg).getStringProperty("Status");
                String setError =((Message)msg).getStringProperty("Description");
                ReturnStatusDescriptor rcvSetError;
                int status=-1;
                // A missing or non-numeric Status gives -1.
                try { status = Integer.valueOf(statusStr).intValue(); } catch (Exception ee) {status=-1;}

                rcvSetError = new ReturnStatusDescriptor(status,setError);
                bomo.setReturnObj(rcvSetError);
                bomo.setStatus(status);
            }
            // If conversion failed, tmpbomo is null and the body is not copied; only the status is
            // set.
            if (tmpbomo!=null) bomo.setMsg((String)tmpbomo.getMsg());
        }
        else
        {
            // A null reply counts as a failure, with status -1.
            bomo.setReturnObj(new ReturnStatusDescriptor(-1,"The return message is null."));
            bomo.setStatus(-1);
        }
    }

    /**
     * Set the bomo's status to the message.
     */
    public void setMsgStatusFromBomo(BusObjMsgObject bomo, TextMessage msg)
        throws JMSException
    {
        if (bomo!=null)
        {
            // The outgoing text is also stored in bomo.
            bomo.setMsg(msg.getText());
            if (!wireFormat.equalsIgnoreCase("CwBO"))
            {
                // set the return object
                ReturnStatusDescriptor rcvSetError = bomo.getReturnObj();
                // These properties are what updateBomoFromMsg reads on the other side. A null
                // error string is sent as "".
                String statusStr=new Integer(rcvSetError.getStatus()).toString();
                String setError =rcvSetError.getErrorString();
                if (setError==null) setError="";
                ((Message)msg).setStringProperty("Status",statusStr);
                ((Message)msg).setStringProperty("Description",setError);
            }
        }
        else
        {
            // set the staus and error
            String msgStr = "The return message is null.";
            ((Message)msg).setStringProperty("Status","-1");
            ((Message)msg).setStringProperty("Description",msgStr);
        }
    }

    public UntypedMsgObject convertStringToUntypedMo(String str)
    {
        UntypedMsgObject srUMo=null;
        // Commands in non-CwBO formats are always read as XML, whatever wireFormat is set to.
        String FORMAT="XML";
        if (wireFormat.equalsIgnoreCase("CwBO"))
        {
            srUMo = new UntypedMsgObject(new DelimBasedStringMessage(str));
        }
        else
        {
            try
            {
                String cookie = formatter.convertStringtoCwCommand(str, FORMAT);
                // Returns null on a conversion failure; ReceiveAsync logs this and drops the
                // message.
                srUMo =new UntypedMsgObject(cookie,"cookie",cookie);
            }
            catch (UnknownMimeTypeException exp)
            {
                log(CxContext.msgs.generateMsg(9057, 6, exp.toString()));
            }
            catch (SerializationException exp2)
            {
                log(CxContext.msgs.generateMsg(9057, 6, exp2.toString()));
            }
        }
        return srUMo;
    }

    public String convertUntypedMoToString(UntypedMsgObject cwMsgObj)
    {
        // Returns "" rather than null when the format is unknown.
        String str="";
        String FORMAT = "XML";
        try
        {
            if (wireFormat.equalsIgnoreCase("CwBO"))
            {
                str = cwMsgObj.serialize();
            }
            else
            {
                str = formatter.convertCwCommandtoString(cwMsgObj, FORMAT, src, dest);
            }
        }
        catch (UnknownMimeTypeException exp)
        {
            log(CxContext.msgs.generateMsg(9056, 6, exp.toString()));
        }
        return str;
    }


    /**
     * Validate the queue list at the startup time.
     */
    public void validateQueueList(List qList)
        throws JMSException
    {
        Iterator iter = qList.iterator();
        while (iter.hasNext())
        {
            String qName = (String) iter.next();
            validateQueue(qName);
        }
    }

    /**
     * Validate the queue by opening a sender on it.
     */
    public void validateQueue(String qName)
        throws JMSException
    {
        QueueSession session=null;
        QueueSender sender = null;
        try
        {
            // Uses the shared connection directly, so initQueueConnection must have run first.
            session = qc.createQueueSession(false,
                        QueueSession.AUTO_ACKNOWLEDGE);

            Queue destQueue = session.createQueue(qName);
            sender = session.createSender(destQueue);
        }
        catch (JMSException e)
        {
            // The failure is logged, then rethrown; the finally block still closes the sender
            // before its session.
            log(CxContext.msgs.generateMsg(9060, 6, qName));
            handleJMSException(e);
            throw e;
        }
        finally
        {
            if (sender!=null)
            {
                sender.close();
                sender=null;
            }
            if (session!=null)
            {
                session.close();
                session=null;
            }
        }
        if (isTraceEnabled(5))
            trace(qName+" -- is validated.");
    }

    public void handleJMSException(JMSException ex)
    {
        // With no tracer, isTraceEnabled is false, so the stack trace goes to standard error only
        // when traceLevel is above 3.
        if (isTraceEnabled(3))
        {
            StringWriter sw = new StringWriter();
            ex.printStackTrace(new PrintWriter(sw));
            lt.trace(sw.toString());
        }
        else if (traceLevel> 3)
        {
            ex.printStackTrace();
        }

        log(CxContext.msgs.generateMsg(9061, 6, ex.toString()));
        // The linked exception is logged together with the provider error code.
        Exception linked = ex.getLinkedException();
        String code = ex.getErrorCode();
        if (linked!=null)
        {
            log(CxContext.msgs.generateMsg(9062, 6, code,linked.toString() ));
        }
    }

    public void log(CxExceptionObject msg)
    {
        if (lt==null)
        {
            System.out.println(msg.getMsg()); // fallback when no logger is set
        }
        else
        {
            lt.log(msg);
        }
    }

    public void trace(String msg)
    {
        // Traces below traceLevel 3 are dropped, whatever the tracer's own level is.
        if (traceLevel< 3) return;
        if (lt==null)
        {
            System.out.println(msg); // fallback when no tracer is set
        }
        else
        {
            lt.trace(msg);
        }
    }


    public boolean isTraceEnabled(int level)
    {
        if (lt == null) return false;
        return lt.isTraceEnabled(level);
    }


    // Set the WSDL binding and operation properties on the message.
    public void updateWSDLinfo(Message msg, MsgObject msgObj, boolean isSrvObj)
        throws JMSException

    {
        if (msgObj instanceof BusObjMsgObject)
        {
            BusinessObject bo=((BusObjMsgObject)msgObj).getBusinessObject();
            String boName = bo.getName();
            String verb = bo.getVerb();
            if (isSrvObj)
            {
                // Example: BO "Customer" with verb "Create" gives binding
                // "CustomerAgentRequestBinding" or "CustomerAgentDeliveryBinding", and operation
                // "CustomerCreate".
                msg.setStringProperty("WSDLBinding",boName+"AgentRequest"+"Binding");
            }
            else
            {
                msg.setStringProperty("WSDLBinding",boName+"AgentDelivery"+"Binding");
            }
            msg.setStringProperty("WSDLOperation",boName+verb);
        }
        else
        {
            // commands use the general connector command binding, with the command as operation name
            msg.setStringProperty("WSDLBinding",
                        "CwConnectorCommandBinding");
            // Any msgObj that is not a BusObjMsgObject must be an UntypedMsgObject, or this cast
            // throws ClassCastException.
            msg.setStringProperty("WSDLOperation",
                        ((UntypedMsgObject)msgObj).getMsg().toString());
            return;
        }
    }

    public void setLoggerTracer(LoggerTracer msgTracer)
    {
        lt = msgTracer;
    }

    /**
     * Clear the message properties and set all non-JMS properties again,
     * so that they become writable.
     * @param msg -- message object
     * @exception JMSException
     */
    public void makeMsgPropertiesWritable(Message msg)
        throws JMSException
    {
        // Properties of a received message are read-only until clearProperties is called, so the
        // values are copied out first.
        HashMap props = new HashMap();
        for (Enumeration e= msg.getPropertyNames();e.hasMoreElements();)
        {
            String key = (String) e.nextElement();
            // Names starting with JMS are not restored after the clear, so they are lost.
            if (key.startsWith("JMS"))
            {
                continue;
            }
            else
            {
                props.put(key,msg.getObjectProperty(key));
            }
        }
        msg.clearProperties();
        for (Iterator ei= props.entrySet().iterator();ei.hasNext();)
        {
            Map.Entry ent = (Map.Entry) ei.next();
            msg.setObjectProperty((String)ent.getKey(), ent.getValue());
        }
    }
}
