package FlowControl;

import PrineVel.CxContext;

/**
 * This class is used to pass queue information to the Framework Controller. It implements
 *  FCSDescriptor so identification based on Identifier attributes can
 *  prevent multiple entries in collection classes and multiple
 *  registration / de-registration.
 */
public class FCSQueDescriptor implements FCSDescriptor, FCSErrList
{ 
    /** 
     * Queue Classes.
    */
    public static final String QUEUE_CLASS_WIP_QUEUE = "WIPQueue";

    /**
     * validate accepts only these two exact, case-sensitive class strings.
     */
    public static final String QUEUE_CLASS_INSTANCE_QUEUE = "InstanceQueue";

    /**
     * All queues must operate in one of these modes.
     */
    public static final String QUEUE_MODE_BLOCKING = "Blocking";
    /**
     * validate rejects any mode other than these two exact strings, including an unset mode.
     */
    public static final String QUEUE_MODE_NON_BLOCKING = "NonBlocking";

    /**
     * The name of the queue to be created.
     * Queue names must be unique.
     */
    private String m_Name = "";

    /**
     * One of the Queue Classes specified above.
     */
    private String m_Class;

    /**
     * Each Queue requires a mode to manage the queue size.
     * Queue modes must be one of the modes specified above.
     */
    private String m_Mode;


    /**
     * Hash name is generated from m_Name and m_Class.
     */
    private String m_hashName;

    /**
     * Each Queue has a maximum depth which can be maintained.
     * The Maximum Depth must be greater than zero.
     */
    private int m_MaxDepth;

    /**
     * Every Queue Contains a Threshold value which the Queue depth is maintained under.
     * The Threshold must be >0 and <1.
     * The default value for the Threshold is taken from FCSConstants.THRESHOLD_VALUE.
     * The threshold value is a decimal value e.g. 0.6
     */
    private double m_ThreshPercent;

    /**
     * Construction arguments for the queue class.
     */
    private Object[] m_CreateArgs;

    /**
     * Event reader registered with this queue. Must be set for the descriptor to be valid.
     */
    private FCSEventReader m_EventReader;

    /**
     * This listener is used to get notifications from FlowControl of the changes of the state
     * for the collaboration.
     */
    private FCSStateListener m_StateListener;

    /**
     * Constructor for FlowControl.
     * Constructs a QueueDescriptor based on a Queue Name.
     */
    public FCSQueDescriptor(String QueueName)
    {
        // m_Class is still null here, so the hash name starts as "<name>.null" until setQueClass
        // or validate rebuilds it from the class.
        m_Name = QueueName;

        // The hash name is based on the name of the object.
        // The name should be unique to every instance of a queue.
        m_hashName = new StringBuffer().append(m_Name).append(".").append(m_Class).toString();
    }

    /**
     * Clone Constructor. Copies all attributes of the given descriptor.
     */
    public FCSQueDescriptor(FCSQueDescriptor qDesc)
    {
        this.m_Name = qDesc.m_Name;
        this.m_Class = qDesc.m_Class;
        // The hash name is rebuilt from the copied name and class rather than taken from the
        // source.
        this.m_hashName = new StringBuffer().append(qDesc.m_Name).append(".").append(qDesc.m_Class).toString();
        this.m_Mode = qDesc.m_Mode;
        this.m_MaxDepth = qDesc.m_MaxDepth;
        this.m_ThreshPercent = qDesc.m_ThreshPercent;
        // The argument array and the reader and listener references are shared with the source, so
        // changes to the array's elements show in both descriptors.
        this.m_CreateArgs = qDesc.m_CreateArgs;
        this.m_EventReader = qDesc.m_EventReader;
        this.m_StateListener = qDesc.m_StateListener;
    }

    /**
     * @return Name of the Queue.
     */
    public String getName() { return m_Name; }

    /**
     * @return Queue Class Name.
     */
    public String getQueClass() { return m_Class; }

    /**
     * sets the Queue Class Name. After this call HashName is changed.
     */
    public void setQueClass(String QueueClassName)
    {
        m_Class = QueueClassName;
        // hashCode depends on the hash name, so changing the class of a descriptor already held as
        // a key in a hash-based collection means it can no longer be found under its new hash.
        m_hashName = new StringBuffer().append(m_Name).append(".").append(m_Class).toString();
    }

    /**
     * @return Queue Mode.
     */
    public String getMode() { return m_Mode; }

    /**
     * Sets the Queue Mode.
     */
    public void setMode(String QueueMode) { m_Mode = QueueMode; }

    /**
     * @return Constructor arguments for Queue Class.
     */
    public Object[] getCreateArgs() { return m_CreateArgs; }

    /**
     * Sets Constructor arguments for Queue Class.
     */
    public void setCreateArgs(Object[] Args) { m_CreateArgs = Args; }


    /**
     * @return MaxDepth of Queue.
     */
    public int getMaxDepth() { return m_MaxDepth; }

    /**
     * Sets the MaxDepth of the Queue.
     */
    public void setMaxDepth(int maxDepth) { m_MaxDepth = maxDepth; }

    /**
     * @return Threshold Value of the Queue.
     */
    public double getThresh() { return m_ThreshPercent; }

    /**
     * sets the Threshold Value of the Queue.
     */
    public void setThresh(double threshold) { m_ThreshPercent = threshold; }

    /**
     * @return Returns the EventReader Registered with this queue.
     */
    public FCSEventReader getEventRdr() { return m_EventReader; }

    /**
     * Sets the EventReader Registered with this queue.
     */
    public void setEventRdr(FCSEventReader eventRdr) { m_EventReader = eventRdr; }

    /**
     * @return Returns StateListener Registered with the queue.
     */
    public FCSStateListener getStateListener() { return m_StateListener; }

    /**
     * Sets StateListener Registered with the queue.
     */
    public void setStateListener(FCSStateListener stateListener) { m_StateListener = stateListener; }

    /**
     * @return The HashName identifier for this queue.
     */
    private String getHashName() { return m_hashName; }

    /**
     * @return hashCode determined from the hashName.
     */
    public int hashCode() { return m_hashName.hashCode(); }

    /**
     * @return true if obj is a FCS Queue descriptor and hashName's are the same. (as per hashMap requirements)
     */
    public boolean equals(Object obj)
    {
        // Identity is name and class only, compared after trimming; mode, depth, threshold and
        // listeners play no part, so such descriptors collapse into one collection entry.
        if (obj instanceof FCSQueDescriptor)
        {	return m_hashName.trim().equals(((FCSQueDescriptor)obj).getHashName().trim()); }

        return false;
    }

    /**
     * @return contents suitable for logging.
     */
    public String toString()
    {
        // m_Class is appended directly, so an unset class prints as "null" in log messages.
        StringBuffer temp = new StringBuffer();

        temp.append(new StringBuffer().append("[").append(getName()).toString());
        temp.append(new StringBuffer().append(", ").append(m_Class).toString());
        temp.append(new StringBuffer().append(", ").append(getMode()).toString());
        temp.append(new StringBuffer().append(", Max:").append(getMaxDepth()).toString());
        temp.append(new StringBuffer().append(" Thresh:").append(getThresh()).append("]").toString());

        return temp.toString();
    }


    /**
     * Determines if the descriptors match attributes except name.
     * @return true if the parameters that affect state match.
     * @param qDesc descriptor to compare with
     */
    public boolean isEqual(FCSDescriptor qDesc)
    {
        if (qDesc instanceof FCSQueDescriptor)
        {
            FCSQueDescriptor DescCmp = (FCSQueDescriptor)qDesc;
            // Only depth and mode are compared; name, class and threshold are ignored.
            // Objects.equals lets two unset (null) modes count as equal.
            if ((m_MaxDepth == DescCmp.m_MaxDepth) && java.util.Objects.equals(m_Mode, DescCmp.m_Mode))
            { return true; }
        }

        return false;
    }

    /**
     * Confirms validity of parameters.
     * Throws FCSException if the key arguments Class, Name and MaxDepth are invalid,
     *                       if the compulsory field Mode is not set,
     *                       or if no EventReader is set.
     * Changes the Threshold field to the default value if the value supplied is incorrect.
     */
    void validate() throws FCSException
    {
        // Cannot have an empty string for the name of queue.
        if ((getName() == null) || (getName().length() == 0))
        {	throw new FCSException(FCSErrList.GetEx.getErr(46003, new String[]{toString()})); }

        // Queue class must be one of the known queue classes.
        if (!QUEUE_CLASS_WIP_QUEUE.equals(getQueClass()) && !QUEUE_CLASS_INSTANCE_QUEUE.equals(getQueClass()))
        {	throw new FCSException(FCSErrList.GetEx.getErr(46003, new String[]{toString()})); }

        // Queue Mode must be set.
        if (!QUEUE_MODE_BLOCKING.equals(getMode()) && !QUEUE_MODE_NON_BLOCKING.equals(getMode()))
        {	throw new FCSException(FCSErrList.GetEx.getErr(46013, new String[]{toString()})); }

        // Reset HashName (could have been changed by Class being updated).
        m_hashName = new StringBuffer().append(m_Name).append(".").append(m_Class).toString();

        // MaxDepth must be > 0.
        if (getMaxDepth() <= 0)
        {	throw new FCSException(FCSErrList.GetEx.getErr(46004, new String[]{(new Integer(m_MaxDepth)).toString(), toString()})); }

        // Threshold must be between 0 and 1. If not set to default.
        if ((getThresh() <= 0) || (getThresh() >= 1))
        {
            // An out-of-range threshold, such as 0 or 1.0, does not fail validation. It is logged,
            // replaced by the default, and the replacement is logged in turn.
            CxContext.log.logMsg(FCSErrList.GetEx.getErr(46005, new String[]{toString()}));

            // set to default.
            m_ThreshPercent = ((Double)FCSConstants.THRESHOLD_VALUE.getDefValue()).doubleValue();
            // toString runs after the reset, so this message shows the default threshold, not the
            // rejected one.
            CxContext.log.logMsg(FCSErrList.GetEx.getErr(46012, new String[]{FCSConstants.THRESHOLD_VALUE.getName(), FCSConstants.THRESHOLD_VALUE.getDefValue().toString(), toString()}));
        }

        // EventReader must be not null.
        if (getEventRdr() == null)
        {	throw new FCSException(FCSErrList.GetEx.getErr(46015, new String[]{toString()})); }

        // All else being ok the queue is valid.
    }

    /**
     * Check the given name value pair. This is used during validation of config file.
     * @param name - NameValue entity.
     * @param value - Corresponding value to be set for this NameValue
     * @return true if the value is acceptable.
     */
    public static boolean validateCFGValue(FCSConstants.NameValue name, Object value)
    {
        // Names are matched by reference against the FCSConstants entries. Any other name is
        // accepted without checking its value.
        if (name == FCSConstants.COLLABDEFEVENTCAPACITY)
        {
            // The value must be an Integer here. A value of another type throws
            // ClassCastException, and a null value throws NullPointerException when unboxed,
            // instead of returning false.
            if((Integer)value <= 0) return false;
        }
        else if (name == FCSConstants.CONNDEFEVENTCAPACITY)
        {
            if((Integer)value <= 0) return false;
        }
        else if (name == FCSConstants.COLLAB_WAKEUP_THRESHOLD)
        {
            // Both bounds are exclusive: 0.5 passes, while 0 and 1 are rejected, the same range
            // validate enforces for a queue threshold.
            if ((Double)value <= 0 || (Double)value >= 1) return false;
        }
        else if (name == FCSConstants.CONTROLLER_WAKEUP_THRESHOLD)
        {
            if ((Double)value <= 0 || (Double)value >= 1) return false;
        }
        else if (name == FCSConstants.SATURATED_MAX_THREAD)
        {
            // Accepted range is 1 to 32768 (32*1024) inclusive. The same limits apply to the
            // minimum thread count and the read size.
            if ((Integer)value <= 0 || (Integer)value > 32*1024) return false;
        }
        else if (name == FCSConstants.SATURATED_MIN_THREAD)
        {
            if ((Integer)value <= 0 || (Integer)value > 32*1024) return false;
        }
        else if (name == FCSConstants.SATURATED_READ_SIZE)
        {
            if ((Integer)value <= 0 || (Integer)value > 32*1024) return false;
        }
        return true;
    }

}
