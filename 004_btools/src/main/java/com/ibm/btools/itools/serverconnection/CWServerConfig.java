/*
 * Holds one server's configuration as typed fields (trace levels, logging and tracing output,
 * database pool limits, three database connections) alongside a map of named sections, each a map
 * of string properties, and moves values between these and a ConfigObject serializer. readConfig
 * loads the stream into the serializer, resets the map to the known section names, copies each
 * section out of the serializer, then parses the relevant sections into the typed fields.
 * saveConfig runs the reverse: it formats the typed fields back into their section maps, hands
 * every non-null section to the serializer and writes it out. Connection and trace accessors take
 * 1-based type numbers that map to 0-based array slots, while flow trace levels go straight to a
 * running engine instead of this state.
 */
package com.ibm.btools.itools.serverconnection;

import PrideTia.ICwServerException;
import PrideTia.ICxFlowTracingOperations;
import PrideTia.IEngineOperations;

import com.ibm.btools.entity.ConfigFile.ContainerConfig;
import com.ibm.btools.itools.common.exceptions.CWCoreException;
import com.ibm.btools.itools.common.exceptions.CWICSServerException;
import com.ibm.btools.itools.datamanager.CWConstants;
import com.ibm.btools.itools.datamanager.objects.CWDBConnection;
import com.ibm.btools.itools.datamanager.objects.xmlserializers.ConfigObject;
import com.ibm.btools.orion.SerializationException;
import com.ibm.btools.orion.XmlObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Vector;

import org.omg.CORBA.SystemException;

/**
 * The typed fields and the section map are two views of the same settings, brought into line only
 * by readConfig (map to fields) and saveConfig (fields to map), so a property set through
 * setConfigProperty that the typed fields also cover is overwritten by those fields on save.
 */
public class CWServerConfig {
    private static final String copyright = "(C) Copyright Example Corp. 1997, 2003.";

    protected String m_strName;
    /**
     * Database type code passed to CWDBConnection to pick the driver, DBMS name and URL format;
     * replaced on read when DB_CONNECTIVITY has a DRIVER.
     */
    protected int m_nDBType = 4;
    /**
     * -1 stands for unlimited: it is what an empty or 'unlimited' MAX_CONNECTIONS reads as, and it
     * is written back as an empty string.
     */
    protected int m_nDBMaxConnections = -1;
    /**
     * Values of zero or less are saved as an empty MAX_CONNECTION_POOLS, and a blank value leaves
     * this field unchanged on read.
     */
    protected int m_nMaxPools = 0;
    /**
     * Written and read as a plain decimal IDLE_TIMEOUT with no unlimited case, so a non-numeric
     * value in the file makes the read throw NumberFormatException.
     */
    protected int m_nIdleTimeOut = 0;
    
    /**
     * Slots 0, 1 and 2 back the EVENT_MANAGEMENT, TRANSACTIONS and REPOSITORY sections, and the
     * public accessors reach them with type numbers 1 to 3.
     */
    protected ConnectionInfo[] m_ConnectionInfo = new ConnectionInfo[3];
    /**
     * Ten trace levels in the fixed order of the TRACING keys read by initializeTracingSection,
     * from EVENT_MANAGEMENT at 0 to MQSERIES_TRACE_LEVEL at 9; setTraceLevel and getTraceLevel
     * address them with numbers 1 to 10.
     */
    protected int[] m_TraceLevels = new int[10];
    protected HashMap m_hashFlowTrace = new HashMap();
    /**
     * Output settings for the LOGGING section.
     */
    protected LogTraceInfo m_LoggingInfo = new LogTraceInfo();
    /**
     * Output settings for the TRACING section.
     */
    protected LogTraceInfo m_TracingInfo = new LogTraceInfo();
    /**
     * Path of the MQSeries trace file, stored in the TRACING section under MQSERIES_TRACE_FILE
     * instead of in m_TracingInfo.
     */
    String m_strMQTracePath = "";
    
    /**
     * Created on the first readConfig or saveConfig and kept afterwards, so later reads and saves
     * reuse the same object.
     */
    protected ConfigObject m_objSerializer = null;
    
    // map of maps. Outerloop is for categories (e.g. REPOSITORY, TRACING, etc.)
    // the inner maps contain key value pairs for each category
    protected HashMap m_hashConfigProperties = new HashMap();

    /**
     * Fills all three connection slots with default ConnectionInfo objects so the accessors find
     * an object in every slot; the loop zeroing the trace levels repeats the array's default.
     */
    public CWServerConfig(String strName){
        m_strName = strName;
        for (int i=0;i<3;i++)
            m_ConnectionInfo[i] = new ConnectionInfo();
        for (int i=0;i<10;i++)
            m_TraceLevels[i] = 0;
    }
    
    public String getName() {
        return m_strName;
    }
    
    /**
     * One database connection; m_nProperties is the number of Vector elements that
     * setConnectionInfo requires and getConnectionInfo produces, in the order host, database, max
     * connections, login, password, port.
     */
    public class ConnectionInfo{
        public static final int m_nProperties = 6;
        public String m_strHostName = "";
        public String m_strDatabase = "";
        /**
         * -1 means unlimited, matching the empty MAX_CONNECTIONS written by saveConnectionInfo.
         */
        public Integer m_nMaxConnections = new Integer(-1);
        public String m_strLogin="";
        public String m_strPassword="";
        /**
         * 0 when the data source URL carries no port; saved through String.valueOf, so the default
         * is passed as "0" to CWDBConnection.getURL.
         */
        public Integer m_nPortNumber = new Integer(0);        
    }
    
    /**
     * Output settings shared by logging and tracing; the Vector form used by the get/set pairs is
     * console flag, file flag, file path, file size, number of archives.
     */
    class LogTraceInfo{
        public Boolean m_bToConsole = Boolean.FALSE;
        /**
         * Set to true on read only when a non-empty file path is present; an empty path leaves it
         * as it was. When false at save time the stored path is cleared.
         */
        public Boolean m_bToFile = Boolean.FALSE;
        public String m_strFilePath = "";
        /**
         * Kept as text; an empty string stands for unlimited, which is what a blank or 'unlimited'
         * value (any case, surrounding spaces ignored) reads as.
         */
        public String m_nLogFileSize = "";
        public Integer m_nNumberofArchives = new Integer(0);
    }    
    
    public void setDatabaseDriver(int nDBType){
        m_nDBType = nDBType;
    }
    
    public int getDatabaseDriver(){
        return m_nDBType;
    }
    
    public int getMaxConnections() {
        return m_nDBMaxConnections;
    }    
    
    public void setMaxConnections(int nDBMaxConnections) {
        m_nDBMaxConnections = nDBMaxConnections;
    }
    
    public void setMaxPools(int nMaxPools) {
        m_nMaxPools = nMaxPools;
    }    

    public int getMaxPools() {
        return m_nMaxPools;
    }     

    public void setTimeOut(int nTimeOut) {
        m_nIdleTimeOut = nTimeOut;
    }
    
    public int getTimeOut() {
        return m_nIdleTimeOut;
    }
    
    // EVENT_MANAGEMENT = 1, TRANSACTIONS = 2, REPOSITORY = 3
    public void setConnectionInfo(Vector vConnection, int nType){
        // Vectors shorter than six elements are ignored without error; elements must have the
        // types of the matching ConnectionInfo fields or the casts throw ClassCastException, and
        // nType outside 1 to 3 throws ArrayIndexOutOfBoundsException.
        if (vConnection.size() < ConnectionInfo.m_nProperties)
            return;
        
        // Stores the caller's String and Integer objects directly into the slot; element 2 is the
        // max connections, where -1 means unlimited.
        m_ConnectionInfo[nType-1].m_strHostName = (String)vConnection.elementAt(0);
        m_ConnectionInfo[nType-1].m_strDatabase = (String)vConnection.elementAt(1);
        m_ConnectionInfo[nType-1].m_nMaxConnections = (Integer)vConnection.elementAt(2);
        m_ConnectionInfo[nType-1].m_strLogin = (String)vConnection.elementAt(3);
        m_ConnectionInfo[nType-1].m_strPassword = (String)vConnection.elementAt(4);
        m_ConnectionInfo[nType-1].m_nPortNumber = (Integer)vConnection.elementAt(5);        
    }

    // EVENT_MANAGEMENT = 1, TRANSACTIONS = 2, REPOSITORY = 3
    public Vector getConnectionInfo(int nType){
        // Returns a new Vector in the same six-element order setConnectionInfo expects, so the
        // result can be edited and passed back.
        Vector vConnection = new Vector();
        vConnection.addElement(m_ConnectionInfo[nType-1].m_strHostName);
        vConnection.addElement(m_ConnectionInfo[nType-1].m_strDatabase);
        vConnection.addElement(m_ConnectionInfo[nType-1].m_nMaxConnections);
        vConnection.addElement(m_ConnectionInfo[nType-1].m_strLogin);
        vConnection.addElement(m_ConnectionInfo[nType-1].m_strPassword);
        vConnection.addElement(m_ConnectionInfo[nType-1].m_nPortNumber);
        return vConnection;        
    }

	/**
	 * Returns the live slot instead of a copy, so changes to its fields become part of the next
	 * save.
	 */
	public ConnectionInfo getConnectionInfoObject(int nType) {
		return m_ConnectionInfo[nType - 1];
	}

    /**
     * Copies element by element from index 0; a shorter array leaves the higher levels untouched
     * and one longer than ten throws ArrayIndexOutOfBoundsException.
     */
    public void setTraceLevels(int[] pLevels){
        for (int i=0;i< pLevels.length;i++)
            m_TraceLevels[i] = pLevels[i];
    }    
    
    /**
     * Returns the internal array itself, so writes into it change the stored levels.
     */
    public int[] getTraceLevels(){
        return m_TraceLevels;
    }  
    
    // 1 -> Event Management, 2 -> Messaging, 3 -> Repository, 4 -> DB Connectivity....
    
    public void setTraceLevel(int nLevel, int nType){
        // nType is 1-based, so nType 10 sets MQSERIES_TRACE_LEVEL at slot 9; values outside 1 to
        // 10 throw ArrayIndexOutOfBoundsException.
        m_TraceLevels[nType-1] = nLevel;
    }    
    
    public int getTraceLevel(int nType){
        return m_TraceLevels[nType-1];
    }
    
    /**
     * Sends the level straight to the engine of the given project instead of storing it here; only
     * the business object type is handled, and any other type or a null project makes the call do
     * nothing.
     */
    public void setFlowTraceLevel(String strID, int nType, int nLevel, 
        CWICSServerProject project) throws CWCoreException
    {
        switch (nType){
            case CWConstants.BUSOBJ_TYPE: {
                    try{
                        if (project != null){
                            // Reaches the flow tracing interface through the project's engine;
                            // server-side failures surface as CWICSServerException and CORBA
                            // system errors as CWCoreException.
                            ICxFlowTracingOperations flowOperations = 
                                (ICxFlowTracingOperations)((IEngineOperations)project.getIEngine()).IgetFlowTracing();
                            flowOperations.IsetBusObjFlowTraceLevel(strID, nLevel);
                        }
                    }
                    catch(ICwServerException cwse){
                        throw new CWICSServerException(cwse);
                    }
                    catch(SystemException corbae){
                        throw new CWCoreException(corbae);
                    } 
            }break;
        
            default:
            break;
        }
    }
    
    /**
     * Asks the project's engine for the current business object flow trace level; like
     * setFlowTraceLevel it ignores other types.
     */
    public int getFlowTraceLevel(String strID, int nType, 
        CWICSServerProject project) throws CWCoreException
    {
            switch (nType){
            case CWConstants.BUSOBJ_TYPE: {
                    try{
                        if (project != null){
                            ICxFlowTracingOperations flowOperations = 
                                (ICxFlowTracingOperations)((IEngineOperations)project.getIEngine()).IgetFlowTracing();
                            return flowOperations.IgetBusObjFlowTraceLevel(strID);
                        }
                    }
                    catch(ICwServerException cwse){
                        throw new CWICSServerException(cwse);
                    }
                    catch(SystemException corbae){
                        throw new CWCoreException(corbae);
                    } 
            }break;
            default:
            break;
        }
        // Reached for other types or a null project, so a result of 0 does not tell 'not asked'
        // apart from a real level of 0.
        return 0;
    }
    
    /**
     * Expects at least five elements in LogTraceInfo order with matching types; unlike
     * setConnectionInfo there is no length check, so a short Vector throws
     * ArrayIndexOutOfBoundsException. Nothing reaches the section map until saveConfig.
     */
    public void setLoggingInfo(Vector vLogInfo){
        m_LoggingInfo.m_bToConsole = (Boolean)vLogInfo.elementAt(0);
        m_LoggingInfo.m_bToFile = (Boolean)vLogInfo.elementAt(1);
        m_LoggingInfo.m_strFilePath = (String)vLogInfo.elementAt(2);
        m_LoggingInfo.m_nLogFileSize = (String)vLogInfo.elementAt(3);
        m_LoggingInfo.m_nNumberofArchives = (Integer)vLogInfo.elementAt(4);
    }
    
    /**
     * Builds a fresh Vector each call in the order setLoggingInfo reads.
     */
    public Vector getLoggingInfo(){
        Vector vLogInfo =  new Vector();
        vLogInfo.addElement(m_LoggingInfo.m_bToConsole);
        vLogInfo.addElement(m_LoggingInfo.m_bToFile);
        vLogInfo.addElement(m_LoggingInfo.m_strFilePath);
        vLogInfo.addElement(m_LoggingInfo.m_nLogFileSize);
        vLogInfo.addElement(m_LoggingInfo.m_nNumberofArchives);
        return vLogInfo;
    }
    
    /**
     * Same layout and rules as setLoggingInfo, applied to the tracing settings.
     */
    public void setTracingInfo(Vector vTraceInfo){
        m_TracingInfo.m_bToConsole = (Boolean)vTraceInfo.elementAt(0);
        m_TracingInfo.m_bToFile = (Boolean)vTraceInfo.elementAt(1);
        m_TracingInfo.m_strFilePath = (String)vTraceInfo.elementAt(2);
        m_TracingInfo.m_nLogFileSize = (String)vTraceInfo.elementAt(3);
        m_TracingInfo.m_nNumberofArchives = (Integer)vTraceInfo.elementAt(4);
    }
    
    public Vector getTracingInfo(){
        Vector vTraceInfo =  new Vector();
        vTraceInfo.addElement(m_TracingInfo.m_bToConsole);
        vTraceInfo.addElement(m_TracingInfo.m_bToFile);
        vTraceInfo.addElement(m_TracingInfo.m_strFilePath);
        vTraceInfo.addElement(m_TracingInfo.m_nLogFileSize);
        vTraceInfo.addElement(m_TracingInfo.m_nNumberofArchives);
        return vTraceInfo;
    }
    
    /**
     * Saved as MQSERIES_TRACE_FILE in the TRACING section; unlike the trace file path it is not
     * cleared when file tracing is off.
     */
    public void setMQSeriesTracePath(String strPath){
        m_strMQTracePath = strPath;
    }
    
    public String getMQSeriesTracePath(){
        return m_strMQTracePath;
    }
    
	/**
	 * Writes out the config file for this object.
     * @param os The Stream used to write the config to 
	 */
	public boolean saveConfig(OutputStream os) throws CWCoreException {

        try {
            // Creating the serializer here lets a config built only through setters be saved
            // without a prior readConfig.
            if( m_objSerializer==null)
                m_objSerializer = new ConfigObject();
        
            // Must come before saveTo: it pushes the typed fields into their section maps and the
            // sections into the serializer, otherwise the stream would hold the values from the
            // last read.
            writeConfigProperties();        
            m_objSerializer.saveTo(os);

        } catch (SerializationException se) {
            // Only the message of the serialization error is kept; its type and stack trace are
            // not passed on.
            throw new CWCoreException(new Exception(se.getMessage()));
        }        	
        // There is no false return: failures leave by exception.
        return true;
	}
    
    /**
     * Read a config from a stream.
     * @param is The input stream to read the config from
     */
    public boolean readConfig(InputStream is) throws CWCoreException {

        // create a new object if there currently isn't an object serializer.
        if( m_objSerializer==null)
            m_objSerializer = new ConfigObject();
        
        // Loading must finish before readConfigProperties, since that step copies sections out of
        // the serializer and then parses them into the fields; if loadFrom throws, the fields and
        // section map keep their earlier values.
        try {
            // read the config data into the object from the stream.
            m_objSerializer.loadFrom(is);
            
            // make the values available for the various sections.
            readConfigProperties();
            
        } catch (SerializationException se) {
            throw new CWCoreException(new Exception(se.getMessage()));
        }
        
        return true;
    }
	
	/**
	 * Walks the serializer, cast to ContainerConfig, down to the install ID element, checking each
	 * link for null so that a missing serializer or element gives null instead of an exception.
	 */
	public String getInstallID(){
		if (
            m_objSerializer != null &&
            ((ContainerConfig)m_objSerializer).ServerConfig != null &&
            ((ContainerConfig)m_objSerializer).ServerConfig.ConfigurationInfo != null &&
			((ContainerConfig)m_objSerializer).ServerConfig.ConfigurationInfo.installID != null) 
        {
			return ((XmlObject) (((ContainerConfig)m_objSerializer).ServerConfig.ConfigurationInfo.installID)).getElementValue();
		}		
		return null;
	}
    
    /**
     * Method to return the value of a particular property.
     * <p>
     * Note that this method is used to retrieve a string value from the 
     * config data, and in the case of boolean objects, the value is
     * stored as a string and is accessed in the same manner. 
     * 
     * @param section The section that the property is from.
     * @param property The property name whose value needs to be retrieved.
     * 
     * @return A String object representing the value of the property (if found),
     * or a null object.
     */
    public String getConfigProperty(String section, String property){
        // A missing section and a missing property both give null, as does a property stored with
        // a null value.
        HashMap values = (HashMap)m_hashConfigProperties.get(section);
        if( values == null )
            return null;
        
        return (String)values.get(property);
    }
	
    /**
     * Method to set the value of a particular property. The section is
     * created if it does not exist yet.
     * <p>
     * In the case of boolean objects, the value should be set as a string 
     * value ("true" or "false").
     * 
     * @param section The section that the property will be set in.
     * @param property The property name whose value needs to be set.
     * @param value A String object representing the value of the property on save.
     */
    public void setConfigProperty(String section, String property, String value){
        // Creates the section map on first use; the value only reaches the file on saveConfig, and
        // for keys the typed fields also cover it is overwritten by those fields at that point.
        HashMap values = (HashMap)m_hashConfigProperties.get(section);
        if( values == null ) {
            values = new HashMap();
            m_hashConfigProperties.put(section, values);
        }
        
        values.put(property, value);
    }
	

    /**
     * This method allows other classes to get the contents for any
     * given section of the configuration data. Within a given section,
     * the configuration data comes in the form of property + value pairs
     * (which can be accessed using the HashMap object).
     * <p>
     * Note that the caller of this method is responsible for knowing exactly
     * what properties need to be accessed within the HashMap object. 
     * @param section The section name.
     * @return The property map of the section, or null if there is none.
     */
    public HashMap getConfigProperties(String section){
        // Returns the live map, so changes to it go into the next save.
        return (HashMap)m_hashConfigProperties.get(section);
    }
    
    
    /**
     * Removes a property from a section, if the section exists.
     * @param section The section name.
     * @param property The property name to remove.
     */
    
    public void deleteConfigProperties(String section, String property){
        // Does nothing when the section has no map; removing a key the typed fields write, such as
        // TRACE_FILE, has no lasting effect because the next save puts it back.
        HashMap values = (HashMap)m_hashConfigProperties.get(section);
        if( values != null ) {        
            values.remove(property);
        }
    }
        
        
    /**
     * initializeSections resets every known section to null, discarding any map built through
     * setConfigProperty under those names, before each is replaced by the serializer's copy.
     */
    protected void readConfigProperties(){
        // initialize HashMap with the config section names.
        // We only initialize the sections with keys and no data.
        initializeSections();
        
        // read all the config keys/valueSets for all the sections that we support.
        String[] section_keys = (String[])m_hashConfigProperties.keySet().toArray(new String[0]);
        // Section names outside the known set that were added through setConfigProperty are also
        // in the key set, so they too are reloaded from the serializer.
        for( int i = 0; i < section_keys.length; i++) {
            m_hashConfigProperties.put(section_keys[i], m_objSerializer.getSection(section_keys[i]));
        }
        // Runs last because it parses the freshly loaded section maps into the typed fields.
        initializeLocalValues();
    }
        
    protected void writeConfigProperties(){    
        // Runs first so the section maps hold the current typed values before they are copied into
        // the serializer.
        saveLocalValues();
        // update the serializer with config key/valueSets for all the 
        // sections that we support.
        String[] section_keys = (String[])m_hashConfigProperties.keySet().toArray(new String[0]);
        for( int i = 0; i < section_keys.length; i++) {
            HashMap data = (HashMap)m_hashConfigProperties.get(section_keys[i]);
            // Sections whose map is still null are skipped, so no empty section is handed to the
            // serializer.
            if( data != null )
                m_objSerializer.setSection(section_keys[i], data);
        }
    }
    
    protected void initializeLocalValues(){
        // Each section reader returns early when its section map is absent, leaving the matching
        // fields at their current values.
        initializeTracingSection();
        initializeLoggingSection();
        initializeDBConnectionSection();
        
        // The slot order here must match saveLocalValues and the 1-based type numbers used by the
        // public connection accessors.
        intitializeConnectionInfo("EVENT_MANAGEMENT", m_ConnectionInfo[0]);
        intitializeConnectionInfo("TRANSACTIONS", m_ConnectionInfo[1]);
        intitializeConnectionInfo("REPOSITORY", m_ConnectionInfo[2]);
    }
    
    /**
     * Every key is optional: an absent key keeps the current field value. Trace levels and the
     * archive count are parsed with Integer.valueOf, so a non-numeric value throws
     * NumberFormatException and stops the read partway through.
     */
    protected void initializeTracingSection() {
        HashMap properties = (HashMap)m_hashConfigProperties.get("TRACING");
        if( properties == null )
            return;
            
        // Keys are read in slot order 0 to 9, the same order saveTracingSection writes them.
        String s = (String)properties.get("EVENT_MANAGEMENT");
        if( s != null )
            m_TraceLevels[0] = Integer.valueOf(s).intValue();
        
        s = (String)properties.get("MESSAGING");
        if( s != null )
            m_TraceLevels[1] = Integer.valueOf(s).intValue();
        
        s = (String)properties.get("REPOSITORY");
        if( s != null )
            m_TraceLevels[2] = Integer.valueOf(s).intValue();
        
        s = (String)properties.get("DB_CONNECTIVITY");
        if( s != null )
            m_TraceLevels[3] = Integer.valueOf(s).intValue();
    
        s = (String)properties.get("DOMAIN_STATE_SERVICE");
        if( s != null )
            m_TraceLevels[4] = Integer.valueOf(s).intValue();
        
        s = (String)properties.get("DATAHANDLERS");
        if( s != null )
            m_TraceLevels[5] = Integer.valueOf(s).intValue();

        s = (String)properties.get("USER_DB_CONNECTION");
        if( s != null )
            m_TraceLevels[6] = Integer.valueOf(s).intValue();
        
        s = (String)properties.get("SECURITY");
        if( s != null )
            m_TraceLevels[7] = Integer.valueOf(s).intValue();
    
        s = (String)properties.get("SECURITY.TRANSPORT_LAYER_SECURITY");
        if( s != null )
            m_TraceLevels[8] = Integer.valueOf(s).intValue();
    
        s = (String)properties.get("MQSERIES_TRACE_LEVEL");
        if( s != null )
            m_TraceLevels[9] = Integer.valueOf(s).intValue();
        
        // A non-empty TRACE_FILE also switches file tracing on; an empty one only clears the path,
        // so the flag keeps whatever value it had.
        s = (String)properties.get("TRACE_FILE");
        if( s != null ) {
            m_TracingInfo.m_strFilePath = s;
            if( s.length() > 0 )
                m_TracingInfo.m_bToFile = Boolean.TRUE;
        }

        // Boolean.valueOf gives true only for "true" in any case; any other text turns console
        // mirroring off.
        s = (String)properties.get("MIRROR_TRACE_TO_STDOUT");
        if( s != null )
            m_TracingInfo.m_bToConsole = Boolean.valueOf(s);
        
        // Blank or 'unlimited' in any case, for example " Unlimited ", is stored as an empty size;
        // other text such as "5" is kept as written without being checked as a number.
        s = (String)properties.get("MAX_TRACE_FILE_SIZE");
        if( s != null ) {
            if( s.trim().length() == 0 || s.trim().equalsIgnoreCase("unlimited") )
                m_TracingInfo.m_nLogFileSize = "";
            else        
                m_TracingInfo.m_nLogFileSize = s;
        }

        s = (String)properties.get("NUMBER_OF_ARCHIVE_TRACES");
        if( s != null )
            m_TracingInfo.m_nNumberofArchives = Integer.valueOf(s);
        
        s = (String)properties.get("MQSERIES_TRACE_FILE");
        if( s != null )
            m_strMQTracePath = s; 
    }
    
    /**
     * Writes every trace level as decimal text, e.g. slot 3 holding 2 becomes DB_CONNECTIVITY="2",
     * creating the TRACING map if none exists.
     */
    protected void saveTracingSection(){
        HashMap properties = (HashMap)m_hashConfigProperties.get("TRACING");
        if( properties == null ) {
            properties = new HashMap();
            m_hashConfigProperties.put("TRACING", properties);
        }
            
        properties.put("EVENT_MANAGEMENT",m_TraceLevels[0] + "");
        properties.put("MESSAGING", m_TraceLevels[1] + "");
        properties.put("REPOSITORY",m_TraceLevels[2] + "");
        properties.put("DB_CONNECTIVITY",m_TraceLevels[3] + "");
        properties.put("DOMAIN_STATE_SERVICE",m_TraceLevels[4] + "");
        properties.put("DATAHANDLERS",m_TraceLevels[5] + "");
        properties.put("USER_DB_CONNECTION",m_TraceLevels[6] + "");
        properties.put("SECURITY",m_TraceLevels[7] + "");
        properties.put("SECURITY.TRANSPORT_LAYER_SECURITY",m_TraceLevels[8] + "");
        properties.put("MQSERIES_TRACE_LEVEL",m_TraceLevels[9] + "");
        
        // Clear the trace file path if tracing to a file is switched off.
        if( !m_TracingInfo.m_bToFile )
            m_TracingInfo.m_strFilePath = "";
            
        // The path was emptied in m_TracingInfo itself when file tracing is off, so getTracingInfo
        // afterwards also reports an empty path.
        properties.put("TRACE_FILE",m_TracingInfo.m_strFilePath);
        // Writes "true" or "false", which initializeTracingSection reads back through
        // Boolean.valueOf.
        properties.put("MIRROR_TRACE_TO_STDOUT",String.valueOf(m_TracingInfo.m_bToConsole));
        // An empty size here is the unlimited case.
        properties.put("MAX_TRACE_FILE_SIZE",m_TracingInfo.m_nLogFileSize);
        properties.put("NUMBER_OF_ARCHIVE_TRACES",m_TracingInfo.m_nNumberofArchives + "");

        properties.put("MQSERIES_TRACE_FILE",m_strMQTracePath);
    }    
    
    /**
     * Mirrors initializeTracingSection for the LOG_FILE, MIRROR_LOG_TO_STDOUT, MAX_LOG_FILE_SIZE
     * and NUMBER_OF_ARCHIVE_LOGS keys, with the same rules for missing keys, empty paths and
     * 'unlimited'.
     */
    protected void initializeLoggingSection(){
        HashMap properties = (HashMap)m_hashConfigProperties.get("LOGGING");
        if( properties == null )
            return;       
        
        String s = (String)properties.get("LOG_FILE");
        if( s != null ) {
            m_LoggingInfo.m_strFilePath = s;
            if( s.length() > 0 )
                m_LoggingInfo.m_bToFile = Boolean.TRUE;
        }
        
        s = (String)properties.get("MIRROR_LOG_TO_STDOUT");
        if( s != null )
            m_LoggingInfo.m_bToConsole = Boolean.valueOf(s);
        
        s = (String)properties.get("MAX_LOG_FILE_SIZE");
        if( s != null ) {
            if( s.trim().length() == 0 || s.trim().equalsIgnoreCase("unlimited"))
                m_LoggingInfo.m_nLogFileSize = "";
            else        
                m_LoggingInfo.m_nLogFileSize = s;
        }
        
        s = (String)properties.get("NUMBER_OF_ARCHIVE_LOGS");
        if( s != null )
            m_LoggingInfo.m_nNumberofArchives = Integer.valueOf(s);
    }
    
    /**
     * Counterpart of initializeLoggingSection; like the tracing save it empties the stored log
     * path itself when logging to a file is off.
     */
    protected void saveLoggingSection(){
        HashMap properties = (HashMap)m_hashConfigProperties.get("LOGGING");
        if( properties == null ) {
            properties = new HashMap();
            m_hashConfigProperties.put("LOGGING", properties);
        }
            
        // Clear the log file path if logging to a file is switched off.
        if( !m_LoggingInfo.m_bToFile )
            m_LoggingInfo.m_strFilePath = "";
        
        properties.put("LOG_FILE",m_LoggingInfo.m_strFilePath);
        properties.put("MIRROR_LOG_TO_STDOUT",String.valueOf(m_LoggingInfo.m_bToConsole));
        properties.put("MAX_LOG_FILE_SIZE",m_LoggingInfo.m_nLogFileSize);
        // The archive count is written as decimal text, e.g. the default 0 becomes "0".
        properties.put("NUMBER_OF_ARCHIVE_LOGS",m_LoggingInfo.m_nNumberofArchives + "");
    }    
    
    /**
     * Maps the DRIVER text to a database type code through CWDBConnection; that code later decides
     * the URL built for each connection section.
     */
    protected void initializeDBConnectionSection() {
        HashMap properties = (HashMap)m_hashConfigProperties.get("DB_CONNECTIVITY");
        if( properties == null )
            return;                 
    
        String driver = (String)properties.get("DRIVER");
        if( driver != null ) {
            m_nDBType = CWDBConnection.getDBTypeFromDriver(driver);
        }
        
        // if parse unlimited. set it to -1
        String s = (String)properties.get("MAX_CONNECTIONS");
        // Example: "unlimited" or "" gives -1, and "25" gives 25.
        if( s != null ) { 
            if( s.trim().length() == 0 || s.trim().equalsIgnoreCase("unlimited") )
                m_nDBMaxConnections = -1;
            else        
                m_nDBMaxConnections = Integer.valueOf(s).intValue();
        }
        
        s = (String)properties.get("MAX_CONNECTION_POOLS");
        // A blank value keeps the current pool count instead of resetting it, which pairs with the
        // save writing an empty value for counts of zero or less.
        if( s != null && s.trim().length() > 0 )
            m_nMaxPools = Integer.valueOf(s).intValue();
        
        s = (String)properties.get("IDLE_TIMEOUT");
        if( s != null )
            m_nIdleTimeOut = Integer.valueOf(s).intValue();
    }

    protected void saveDBConnectionSection() {
        HashMap properties = (HashMap)m_hashConfigProperties.get("DB_CONNECTIVITY");
        if( properties == null ) {
            properties = new HashMap();
            m_hashConfigProperties.put("DB_CONNECTIVITY", properties);
        }
        
        // DRIVER and DBMS are both derived from the type code, so they cannot disagree in the
        // saved file; DBMS is not read back.
        properties.put("DRIVER", CWDBConnection.getDriverFromDBType(m_nDBType));
        properties.put("DBMS", CWDBConnection.getDatabaseNameFromDBType(m_nDBType));
            
        // -1 means unlimited and is written as an empty string
        if( m_nDBMaxConnections == -1 )
            properties.put("MAX_CONNECTIONS","");
        else
            properties.put("MAX_CONNECTIONS",m_nDBMaxConnections + "");
            
        // for -1 or 0, we output nothing
        if( m_nMaxPools <= 0 )     
            properties.put("MAX_CONNECTION_POOLS","");
        else
            properties.put("MAX_CONNECTION_POOLS",m_nMaxPools + "");                
        
        // The idle timeout has no unlimited form and is written as a number, e.g. the default
        // becomes "0".
        properties.put("IDLE_TIMEOUT",m_nIdleTimeOut + "");
    }    
    

    /**
     * Takes host, database and port from the DATA_SOURCE_NAME URL via CWDBConnection.parseURL; a
     * null or empty port part sets the port to 0, and a non-numeric one throws
     * NumberFormatException.
     */
    protected void intitializeConnectionInfo(String section, ConnectionInfo connection){
        HashMap properties = (HashMap)m_hashConfigProperties.get(section);
        if( properties == null )
            return;         
                
        String datasource = (String)properties.get("DATA_SOURCE_NAME");
        if( datasource != null ) {
            CWDBConnection.DBInfo dbinfo = CWDBConnection.parseURL(datasource);
            connection.m_strDatabase = dbinfo.m_strDBName;
            connection.m_strHostName = dbinfo.m_strHostName;
            
            if( dbinfo.m_strPort != null && dbinfo.m_strPort.length() != 0 )
                connection.m_nPortNumber = Integer.valueOf(dbinfo.m_strPort);
            else
                connection.m_nPortNumber = new Integer(0);
        }
        
        // Login and password are replaced only when their keys exist, so absent keys keep the
        // earlier values.
        String s = (String)properties.get("USER_NAME");
        if( s != null )
            connection.m_strLogin = s;
        
        s = (String)properties.get("PASSWORD");
        if( s != null )
            connection.m_strPassword = s;
        
        // if parse unlimited. set it to -1
        s = (String)properties.get("MAX_CONNECTIONS");
        // Example: a blank or 'unlimited' value gives -1, and "10" gives 10.
        if( s != null ) { 
            if( s.trim().length() == 0 || s.trim().equalsIgnoreCase("unlimited") )
                connection.m_nMaxConnections = new Integer(-1);
            else        
                connection.m_nMaxConnections = Integer.valueOf(s);
        }
    }    
    
    /**
     * Rebuilds DATA_SOURCE_NAME from the current database type and the host, database and port, so
     * a URL read from the file is written back in the form CWDBConnection.getURL produces instead
     * of verbatim.
     */
    protected void saveConnectionInfo(String section, ConnectionInfo connection){
        HashMap properties = (HashMap)m_hashConfigProperties.get(section);
        if( properties == null ) {
            properties = new HashMap();
            m_hashConfigProperties.put(section, properties);
        }            
        
        properties.put("DATA_SOURCE_NAME", 
                CWDBConnection.getURL(m_nDBType,String.valueOf(connection.m_nPortNumber), connection.m_strHostName, connection.m_strDatabase));   
        properties.put("USER_NAME", connection.m_strLogin);
        properties.put("PASSWORD", connection.m_strPassword);
        
        // -1 means unlimited and is written as an empty string
        if( connection.m_nMaxConnections.intValue() == -1 )
            properties.put("MAX_CONNECTIONS","");
        else
            properties.put("MAX_CONNECTIONS",connection.m_nMaxConnections + "");
    }        
    
    /**
     * Writes all six sections the typed fields cover; connection slots 0 to 2 go to
     * EVENT_MANAGEMENT, TRANSACTIONS and REPOSITORY, the same pairing initializeLocalValues reads.
     */
    protected void saveLocalValues(){
        saveTracingSection();
        saveLoggingSection();
        saveDBConnectionSection();
        saveConnectionInfo("EVENT_MANAGEMENT", m_ConnectionInfo[0]);
        saveConnectionInfo("TRANSACTIONS", m_ConnectionInfo[1]);
        saveConnectionInfo("REPOSITORY", m_ConnectionInfo[2]);
    }
    
    // This is just initializing the HashMap with the supported section names.
    // Sections missing from the loaded config stay null and are skipped on save.
    
    protected void initializeSections() {
        // Seventeen known section names, each mapped to null; put replaces any existing map under
        // these names.
        m_hashConfigProperties.put("LOCALIZATION", null);
        m_hashConfigProperties.put("CONFIGURATION_FILE", null);
        m_hashConfigProperties.put("DB_CONNECTIVITY", null);
        m_hashConfigProperties.put("EVENT_MANAGEMENT", null);
        m_hashConfigProperties.put("TRANSACTIONS", null);
        m_hashConfigProperties.put("REPOSITORY", null);
        m_hashConfigProperties.put("LOGGING", null);
        m_hashConfigProperties.put("TRACING", null);
        m_hashConfigProperties.put("MESSAGING", null);
        
        m_hashConfigProperties.put("EnvironmentProperties", null);
        m_hashConfigProperties.put("EMAIL", null);
        m_hashConfigProperties.put("PERSISTENT_MONITORING", null);
        m_hashConfigProperties.put("WORKFLOWMANAGEMENT", null);
        m_hashConfigProperties.put("FLOWCONTROL", null);
        m_hashConfigProperties.put("MQSeries", null);        
        m_hashConfigProperties.put("RecoveryMode", null);
        
        m_hashConfigProperties.put("SERVER_MEMORY", null);
    }
    
    /**
     * nCnt is 1-based like the other connection accessors, e.g. 3 builds the URL for the
     * REPOSITORY connection from slot 2 using the current database type.
     */
    public String getURL(int nCnt){
        ConnectionInfo connection = m_ConnectionInfo[nCnt-1];
        return CWDBConnection.getURL(m_nDBType,String.valueOf(connection.m_nPortNumber), connection.m_strHostName, connection.m_strDatabase);           
    }
    
}
