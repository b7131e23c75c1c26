package PrineVel;

import PrineVel.Tracing.Trace;
import PrineVel.WIPServices.WIPKey;

import java.util.EmptyStackException;
import java.util.Enumeration;
import java.util.Stack;

public class FlowExecContext implements Cloneable {

    
    private static final String copyright =
    "(C) Copyright Sample Vendor 1997, 2003.";
    
    
    public String objectEventId;
    public int traceLevel;
    public String originatorDefinitionName;
    public String key;
    public String verb;
    public String originatorConnector;
    public String originatorServerName;
    public String startDateTime;
    public String timeZone;
    public String version;
    public String originatorCollabName;
    public String originatorType; //connector, access or map test run
    public Stack flowExecStatusStack;
    public WIPKey wipKey;
    public int perfTraceLevel = 0;
    private BusObjConsumer destinationConsumer;

    //=================================================================
    // Constants:

    // flow execution type/initiator values allowed
    public static final String FLOW_ORIGINATOR_TYPE_CONNECTOR = "Connector";
    public static final String FLOW_ORIGINATOR_TYPE_ACCESS = "Access";
    public static final String FLOW_ORIGINATOR_TYPE_MAP_TEST_RUN = "Map Test Run";

    // default/uninitialized values
    public static final String UNKNOWN_OBJECT_EVENT_ID =
        "<OBJECT EVENT ID UNAVAILABLE>";
    /**
     * A trace level of 0 means off. Values above 3 also turn on global tracing whenever they are
     * set.
     */
    public static final int TRACE_LEVEL_OFF = 0;
    public static final String UNKNOWN_ORIGINATOR =
        "<ORIGINATOR DEFINITION NAME UNAVAILABLE>";
    public static final String UNKNOWN_KEY =
        "<KEY INFORMATION UNAVAILABLE>";
    public static final String UNKNOWN_VERB =
        "<VERB INFORMATION UNAVAILABLE>";
    public static final String UNKNOWN_CONNECTOR =
        "<CONNECTOR ORIGINATOR INFORMATION UNAVAILABLE>";
    public static final String UNKNOWN_SERVER =
        "<SERVER ORIGINATOR INFORMATION UNAVAILABLE>";
    public static final String UNKNOWN_START_DATE =
        "<START DATE INFORMATION UNAVAILABLE>";
    public static final String UNKNOWN_TIME_ZONE =
        "<TIME ZONE INFORMATION UNAVAILABLE>";
    public static final String UNKNOWN_VERSION =
        "<VERSION INFORMATION UNAVAILABLE>";
    public static final String UNKNOWN_COLLAB =
        "<COLLABORATION ORIGINATOR INFORMATION UNAVAILABLE>";
    public static final String UNKNOWN_ORIGINATOR_TYPE =
        "<ORIGINATOR TYPE INFORMATION UNAVAILABLE>";


    //=================================================================
    // Public methods:

    // Default constructor: sets all fields to their unset values and
    // creates an empty flow execution status stack.
    public FlowExecContext()
    {
        // Fields start as null, not as the UNKNOWN_* placeholder strings, so callers that need a
        // placeholder must apply it themselves.
        objectEventId = null;
        traceLevel = TRACE_LEVEL_OFF;
        originatorDefinitionName = null;
        key = null;
        verb = null;
        originatorConnector = null;
        originatorServerName = null;
        startDateTime = null;
        timeZone = null;
        version = null;
        originatorCollabName = null;
        originatorType = null;
	    perfTraceLevel = 0;
        flowExecStatusStack = new Stack();
    }

    // Provide a copy constructor for this class.  This constructor will
    // initialize all of the key data fields of the class by calling the
    // FlowExecContext.setFlowExecContext method.
    public FlowExecContext(FlowExecContext flowExecContext)
    {
        // The source context must not be null. Its status stack is shared, not copied, and
        // destinationConsumer and wipKey are not copied, so both stay null on the new object.
        setFlowExecContext(flowExecContext);
    }

    // Provide an explicit initialization constructor for this class.  This
    // constructor will initialize all of the key data fields of the class by
    // calling the FlowExecContext.setFlowExecContext method.
    public FlowExecContext(String objEventId, int traceLvl,
        String origDefName, String keyVal, String verbVal,
        String origConn, String origServer, String startDateTimeVal,
        String timeZoneVal, String verVal, String origCollabName, 
        String origType)
    {
        // The status stack is null at this point, so setFlowExecContext creates an empty one, and
        // perfTraceLevel starts at 0.
        setFlowExecContext(objEventId, traceLvl, origDefName, keyVal,
            verbVal, origConn, origServer, startDateTimeVal, timeZoneVal,
            verVal, origCollabName, origType);
    }


    // These methods provides getters and setters to modify the object data
    // associated with this flow execution context record.


    public void setObjectEventId(String objEventId) {
        objectEventId = objEventId;
    }

    public String getObjectEventId() {
        return objectEventId;
    }


    public void setTraceLevel(int traceLvl)
    {
        // if a trace level greater than 3 (ex. trace level = 4), then
        // globalTraceOff will be set to false
        // set the transaction trace level to the one requested...
        if (traceLvl > 3) 
        { 
           Trace.setglobalTraceOff(false);
        }
        traceLevel = traceLvl;
    }

    public int getTraceLevel() {
        return traceLevel;
    }


    public String getOriginatorDefinitionName() {
        return originatorDefinitionName;
    }

    public void setOriginatorDefinitionName(String originatorDefName) {
        originatorDefinitionName = originatorDefName;
    }


    public String getKey() {
        return key;
    }

    public void setKey(String keyVal) {
        key = keyVal;
    }


    public String getVerb() {
        return verb;
    }

    public void setVerb(String verbValue) {
        verb = verbValue;
    }


    public String getOriginatorConnector() {
        return originatorConnector;
    }

    public void setOriginatorConnector(String originatorConn) {
        originatorConnector = originatorConn;
    }


    public String getOriginatorServerName() {
        return originatorServerName;
    }

    public void setOriginatorServerName(String serverName) {
        originatorServerName = serverName;
    }


    public String getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(String startDateTimeValue) {
        startDateTime = startDateTimeValue;
    }


    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZoneValue) {
        timeZone = timeZoneValue;
    }


    public String getVersion() {
        return version;
    }

    public void setVersion(String versionValue) {
        version = versionValue;
    }


    public String getOriginatorCollabName() {
        return originatorCollabName;
    }
	
    public void setperfTraceLevel(int perfLvl) {
        perfTraceLevel = perfLvl;
    }

    public int getperfTraceLevel() {
        return perfTraceLevel;
    }

    public void setOriginatorCollabName(String originatorCollab) {
        originatorCollabName = originatorCollab;
    }

    
    /**
     * The flow type is kept in originatorType, so this getter, setFlowType and the serialized
     * field all refer to the same value.
     */
    public String getFlowType() {
        return originatorType;
    }

    public void setFlowType(String originatorTypeValue) {
        originatorType = originatorTypeValue;
    }


    // Provide ways for serializing & deserializing an instance of the class
    // to/from a StringMessage object.  This FlowExecContext.serialize
    // method appends the fields of this flow execution context record to an
    // existing StringMessage object.  In contrast, the
    // FlowExecContext.deserializeFlowExecContext method reads the fields of
    // this object from the passed StringMessage object.
    public StringMessage serializeFlowExecContext(
        StringMessage flowExecContextStringMsg)
    {
        // All data is represented as strings.  The fields are only written
        // for version 4.0.
        try
        {
            // every version: deserializeFlowExecContext reads these 13 fields
            {
                // The order and count of these 13 fields must match deserializeFlowExecContext
                // exactly. The status stack, destinationConsumer and wipKey are not written, so a
                // round trip loses them.
                flowExecContextStringMsg.appendField(objectEventId);
                flowExecContextStringMsg.appendField(String.valueOf(traceLevel));
                flowExecContextStringMsg.appendField(originatorDefinitionName);
                flowExecContextStringMsg.appendField(key);
                flowExecContextStringMsg.appendField(verb);
                flowExecContextStringMsg.appendField(originatorConnector);
                flowExecContextStringMsg.appendField(originatorServerName);
                flowExecContextStringMsg.appendField(startDateTime);
                flowExecContextStringMsg.appendField(timeZone);
                flowExecContextStringMsg.appendField(version);
                flowExecContextStringMsg.appendField(originatorCollabName);
                flowExecContextStringMsg.appendField(originatorType);
                flowExecContextStringMsg.appendField(
		    String.valueOf(perfTraceLevel));
		
            }
        }
        // make sure to catch any exceptions ....
        catch (Exception e) {;}

        // return serialized string msg representation of
        // object/context/classInstance
        return flowExecContextStringMsg;
    }


    public StringMessage deserializeFlowExecContext(
        StringMessage flowExecContextStringMsg)
    {
        // Since the fields will be formated in the following order, use this
        // format to convert back into the data for the object.

        try
        {
            objectEventId = flowExecContextStringMsg.nextToken();

            // A non-numeric token throws here. The catch below swallows it, so the fields before
            // this point hold new values and the fields after it keep their old ones.
            traceLevel = Integer.parseInt(flowExecContextStringMsg.nextToken());
            // if a trace level greater than 3 (ex. trace level = 4), then
            // globalTraceOff will be set to false
            // set the transaction trace level to the one received...
            if (traceLevel > 3) 
            { 
               Trace.setglobalTraceOff(false);
            }

            originatorDefinitionName = flowExecContextStringMsg.nextToken();
            key = flowExecContextStringMsg.nextToken();
            verb = flowExecContextStringMsg.nextToken();
            originatorConnector = flowExecContextStringMsg.nextToken();
            originatorServerName = flowExecContextStringMsg.nextToken();
            startDateTime = flowExecContextStringMsg.nextToken();
            timeZone = flowExecContextStringMsg.nextToken();
            version = flowExecContextStringMsg.nextToken();
            originatorCollabName = flowExecContextStringMsg.nextToken();

            originatorType = flowExecContextStringMsg.nextToken();
   
            // If this last token is missing or not a number, every other field has already been
            // replaced and perfTraceLevel keeps its old value.
            perfTraceLevel = Integer.parseInt(flowExecContextStringMsg.nextToken());
        }
        // Make sure to catch any exceptions ....
        catch (Exception e)
        {;}

        // Return the string message that was read from.
        return flowExecContextStringMsg;
    }


    // This method initializes an existing instance of this class by copying
    // the fields of another instance.  The status stack is shared, not copied.
    public void setFlowExecContext(FlowExecContext flowExecContext)
    {
        // The global trace switch is only ever set to off=false here, never back to true, so
        // copying a context with a level above 3 (for example 4) turns on global tracing for
        // everything, not just this context.
        if (flowExecContext.traceLevel > 3)
        {
           Trace.setglobalTraceOff(false);
        }

        objectEventId = flowExecContext.objectEventId;
        traceLevel = flowExecContext.traceLevel;
        originatorDefinitionName =
            flowExecContext.originatorDefinitionName;
        key = flowExecContext.key;
        verb = flowExecContext.verb;
        originatorConnector =
            flowExecContext.originatorConnector;
        originatorServerName = flowExecContext.originatorServerName;
        startDateTime = flowExecContext.startDateTime;
        timeZone = flowExecContext.timeZone;
        version = flowExecContext.version;
        originatorCollabName = flowExecContext.originatorCollabName;
        originatorType = flowExecContext.originatorType;

        // The status stack is shared, so a push or pop through either context changes the other.
        // Use clone() when the two need separate stacks.
        flowExecStatusStack = flowExecContext.flowExecStatusStack;
	    perfTraceLevel = flowExecContext.perfTraceLevel;

    }


    // This method provides a way to explicitly set the values for the object
    // data that is associated with this class.  The flow execution status
    // stack is created if it does not exist yet.
    public void setFlowExecContext(String objEventId, int traceLvl,
        String origDefName, String keyVal, String verbVal,
        String origConn, String origServer, String startDateTimeVal,
        String timeZoneVal, String verVal, String origCollabName,
        String origType)
    {
        objectEventId = objEventId;

        if (traceLvl > 3)
        {
           Trace.setglobalTraceOff(false);
        }
        traceLevel = traceLvl;

        originatorDefinitionName = origDefName;
        key = keyVal;
        verb = verbVal;
        originatorConnector = origConn;
        originatorServerName = origServer;
        startDateTime = startDateTimeVal;
        timeZone = timeZoneVal;
        version = verVal;
        originatorCollabName = origCollabName;
        originatorType = origType;
	    // perfTraceLevel is reset to 0 whatever it held before. An existing stack is kept with its
	    // entries, so calling this again does not clear the flow history.
	    perfTraceLevel = 0;
        if (flowExecStatusStack == null) flowExecStatusStack = new Stack();
    }

    // This method provides a way to explicitly set the values for all of the
    // object data that is associated with this class.  In addition to the
    // other data fields associated with the class, the given FlowExecStatus
    // object is pushed onto the flow execution status stack.
    public void setFlowExecContext(String objEventId, int traceLvl,
        String origDefName, String keyVal, String verbVal,
        String origConn, String origServer, String startDateTimeVal,
        String timeZoneVal, String verVal, String origCollabName, 
        String origType, FlowExecStatus flowExecStatusVal)
    {
        objectEventId = objEventId;
        traceLevel = traceLvl;
        originatorDefinitionName = origDefName;
        key = keyVal;
        verb = verbVal;
        originatorConnector = origConn;
        originatorServerName = origServer;
        startDateTime = startDateTimeVal;
        timeZone = timeZoneVal;
        version = verVal;
        originatorCollabName = origCollabName;
        originatorType = origType;
	    perfTraceLevel = 0;
        // This overload needs flowExecStatusStack to be non-null already, because it does not
        // create the stack. Unlike the other setters, it does not turn on global tracing for
        // levels above 3.
        flowExecStatusStack.push(flowExecStatusVal);
    }


    // This method pushes the given flow execution status entry onto the top
    // of the flow execution status stack.
    public void addFlowExecStatusEntry(FlowExecStatus flowExecStatusVal)
    {
        flowExecStatusStack.push(flowExecStatusVal);
    }


    // This overloaded method creates a new flow execution status entry,
    // stamped with the current time, and pushes it onto the stack.
    public void addFlowExecStatusEntry(String origDefName,
        String lastCollabCompFinish, String nextCollabCompStart)
    {
        // The timestamp is wall-clock milliseconds since the epoch, taken when the entry is
        // created, not when the component finished.
        long millis = System.currentTimeMillis();

        FlowExecStatus flowExecStatusVal =
            new FlowExecStatus(origDefName, lastCollabCompFinish,
            millis, nextCollabCompStart);

        flowExecStatusStack.push(flowExecStatusVal);
    }

    // This method removes the top entry of the flow execution status stack
    // if the stack is not empty.  Any EmptyStackException is ignored.
    public void removeLastFlowExecStatusEntry()
    {
        // Popping an empty stack does nothing, so callers can call this without checking first.
        if (! flowExecStatusStack.empty())
        {
            try
            {
                flowExecStatusStack.pop();
            }
            catch (EmptyStackException e)
            {
                // Ignore the exception since with the precaution taken above
                // (checking for an empty stack), the exception should never be
                // thrown...
            }
        }
    }


    // This method allows an outside class to inquire as to whether or not the
    // flow execution status stack currently is empty.
    public boolean isFlowExecStatusStackEmpty()
    {
        return flowExecStatusStack.empty();
    }


    // This method sets the base/initial flow execution status stack entry.
    public void setBaseFlowExecStatusStackEntry()
    {
        // Check the flow execution status stack to determine if the base has
        // been set yet.  If not, then initialize it via this method call.
        if (flowExecStatusStack.empty())
        {
            // The base entry takes originatorDefinitionName as it is now, so set that field before
            // this call. Calling this again while the stack holds entries does nothing.
            long millis = System.currentTimeMillis();

            // Push the base flow execution context stack entry on to the stack.
            FlowExecStatus flowExecStatusVal =
                new FlowExecStatus(originatorDefinitionName, null, millis);

            flowExecStatusStack.push(flowExecStatusVal);
        }
    }

    // This method clears all entries of the flow execution status stack,
    // including the base entry.
    public void unsetBaseFlowExecStatusStackEntry()
    {
        // This removes the base entry too. A later setBaseFlowExecStatusStackEntry then pushes a
        // fresh base with a new timestamp.
        if (! flowExecStatusStack.empty()) flowExecStatusStack.removeAllElements();
    }


    // Deep copy: the status stack and its entries are cloned as well.
    public Object clone()
    {
        //make a field for field copy of this one.
        FlowExecContext cloneFEC = null;

        try
        {
            cloneFEC = (FlowExecContext) super.clone();
            // make sure the Stack is cloned as well
            cloneFEC.flowExecStatusStack =
                (Stack) cloneFEC.flowExecStatusStack.clone();
            // make sure contained objects are cloned as well...
            for (int i=0;i<cloneFEC.flowExecStatusStack.size();i++)
            {
                // Each entry is replaced at the same index by its own clone, so the order from
                // base to top is kept. destinationConsumer and wipKey are still shared references
                // from super.clone().
                cloneFEC.flowExecStatusStack.setElementAt(((FlowExecStatus)
                    cloneFEC.flowExecStatusStack.elementAt(i)).clone(), i);
            }
        }
        catch (CloneNotSupportedException e)
        {
            // this should never happen since we are cloneable...
        }

        return cloneFEC;
    }

    /**
     * This returns null rather than an empty enumeration, so callers must check for null. The
     * elements run from the base entry at index 0 up to the top.
     */
    public Enumeration getFlowStatusStackElems()
    {
        // Ensure that the stack is not empty before getting its elements..
        if (! flowExecStatusStack.empty())
            return flowExecStatusStack.elements();
        else
            return null;
    }
    
    public void setDestinationConsumer(BusObjConsumer bus)
    {
        destinationConsumer = bus;
    }
    
    public BusObjConsumer getDestinationConsumer()
    {
        return destinationConsumer;
    }

    /*
     * Set the WIPKey to a new instance.
     */
    public void setWIPKey(WIPKey key)
    {
        wipKey = key;
    }

    /*
     * Get the WIPKey. WIPKey is null if it has not been set.
     */
     public WIPKey getWIPKey()
     {
         return wipKey;
     }
}
