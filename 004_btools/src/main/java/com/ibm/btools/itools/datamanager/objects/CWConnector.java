package com.ibm.btools.itools.datamanager.objects;

import com.ibm.btools.entity.HierarchicalProperty.property;
import com.ibm.btools.itools.common.exceptions.CWCoreException;
import com.ibm.btools.itools.datamanager.CWConstants;
import com.ibm.btools.itools.datamanager.CWFolder;
import com.ibm.btools.itools.datamanager.connectionobjs.ICWConnectorImpl;
import com.ibm.btools.itools.datamanager.objects.xmlserializers.ConnectorObject;
import com.ibm.btools.itools.serverconnection.monitor.ICWConnectorMonitor;
import com.ibm.btools.itools.utils.ArrayUtility;
import com.ibm.btools.orion.SerializationException;
import com.ibm.btools.orion.XmlEntity;
import com.ibm.btools.orion.XmlObjectVector;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;

/**
 * The CWConnector class represents the connector object.
 */
public class CWConnector extends CWBaseObject {

    private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";

    /* The serialized object */
    ICWConnectorSerializer m_objSerializer = null;
    private boolean m_bLoadFailed = false;

    protected String[] m_bONames = null;

    protected String[] m_assocMapNames = null;

    public static String DELIVERY_TRANSPORT = "DeliveryTransport";

    public static String AGENT_TRACE_LEVEL = "AgentTraceLevel";

    public static String BROKER_TYPE = "BrokerType";

    /**
     * List of IRVConnectorResources.
     */
    public List m_connectorResourceList;

    /**
     * Connector
     *
     * @param folder
     * @param name
     */
    public CWConnector(CWFolder folder, String name) {
        super(folder, name);
    }

    /**
     * @see com.ibm.btools.itools.datamanager.CWBaseObject#getType()
     */
    public int getType() {
        return CWConstants.CONNECTOR_TYPE;
    }

    /**
     * @see com.ibm.btools.itools.serverconnection.ICWObject#initialize()
     */
    public boolean initialize() {
        return false;
    }

    /**
     * @see com.ibm.btools.itools.datamanager.CWBaseObject#refreshObject()
     */
    public boolean refreshObject() {
        // The loaded serializer is reused until refresh(true) drops it or a previous load failed.
        // Then it is rebuilt from the stored stream.
        if (m_objSerializer != null && !m_bLoadFailed) {
            return true;
        }

        // A fresh serializer is created and the load is marked failed before reading, so any
        // exception below leaves m_bLoadFailed set and the next call retries with a new
        // serializer.
        m_objSerializer = new ConnectorObject();
        m_bLoadFailed = true;

        InputStream in = null;
        try {
            in = getInputStream();
            // With no input stream the empty serializer still counts as a successful load, and
            // later calls will not retry.
            if (in != null) {
                m_objSerializer.loadFrom(in);
                in.close();
            }
        }
        catch (IOException ioe) {
            return false;
        }
        catch (SerializationException se) {
            return false;
        }
        catch (CWCoreException ce) {
            return false; // We should just return false here and carry on
        }
        m_bLoadFailed = false;
        return true;
    }

    /**
     * @see com.ibm.btools.itools.serverconnection.ICWObject#getChildren()
     */
    public Object[] getChildren() {
        return ArrayUtility.getEmptyArray();
    }

    /**
     * @see com.ibm.btools.itools.datamanager.CWBaseObject#saveObj()
     */
    public boolean saveObj() throws CWCoreException {
        return saveObj(false);
    }

    public void updateProperties() throws CWCoreException {
        saveObj(true);
    }

    /**
     * @param u
     *
     * @return boolean
     *
     * @throws CWCoreException
     *
     */
    public boolean saveObj(boolean u) throws CWCoreException {

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The serializer must be loaded before its fields can be overwritten and saved. A failed
        // load is raised as an exception, not reported as false.
        if (!refreshObject()) {
            throw new CWCoreException(new Exception("Unable to load connector " + getName()));
        }

        m_objSerializer.setObjName(getName());
        m_objSerializer.setObjectState(getState());
        // Resources are only written back once getconnectorResources has fetched the list.
        // Otherwise the serializer keeps whatever it already holds.
        if (m_connectorResourceList != null) {
            m_objSerializer.setConnectorResources(m_connectorResourceList);
        }

        try {
            m_objSerializer.saveTo(out);
        }
        catch (SerializationException se) {
            throw new CWCoreException(new Exception(se.getMessage()));
        }

        ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());

        // Without an implementation object the serialized bytes are discarded, yet the method
        // still returns true.
        if (m_objImpl != null) {
            // true sends the bytes as a property update, and false sends them as a full save of
            // the object.
            if (u) {
                m_objImpl.updateProperties(in);
            }
            else {
                m_objImpl.saveObj(in);
            }
        }

        in = null;
        out = null;

        return true;
    }

    /** ************************ Connector Specific Functions ********************************* */

    /**
     * Holds the connector status monitor for this connector.
     */
    ICWConnectorMonitor m_connectorMonitor = null;

    /**
     * This method sets the connector status monitor for this connector.
     *
     * @param monitor
     */
    public void setMonitor(ICWConnectorMonitor monitor) {
        m_connectorMonitor = monitor;
    }

    /**
     * This method obtains the connector status monitor for this connector.
     *
     * @return ICWConnectorMonitor
     */
    public ICWConnectorMonitor getMonitor() {
        return m_connectorMonitor;
    }

    /**
     * This adds associated maps to this connector
     *
     * @param map String
     * @param bo String
     */
    public void addAssociatedMapandBOInfo(String map, String bo) {
        // This uses m_objSerializer without loading it first, so refreshObject must already have
        // run.
        m_objSerializer.addAssociatedMapandBOInfo(map, bo);
    }

    /**
     * This clears all the associations with maps.
     */
    public void clearAssociatedMapsInformation() {
        // This needs an already loaded serializer, as addAssociatedMapandBOInfo does.
        m_objSerializer.clearMapDescription();
    }

    /**
     * Get the collaboration beans associated with this connector.
     *
     * @return String[]
     */
    public String[] getAssocMapNames() {

        // Unlike the supported names, associated maps are read from the serializer on every call.
        refreshObject();

        m_assocMapNames = m_objSerializer.getAssociatedMapNames();
        return m_assocMapNames;
    }

    /**
     * This function returns the array of Business Objects that this connector supports. This
     * important information is used for a variety of things like finding maps, finding what
     * business objects a specific business object can relate to.
     *
     * @return String[]
     */
    public String[] getSupportedBONames() {
        // The supported names are cached until addSupportedBO or refresh(true) clears them, so
        // edits made directly on the serializer are not seen.
        if (m_bONames == null) {
            this.refreshObject();
            m_bONames = m_objSerializer.getSupportedBONames();
        }

        return m_bONames;
    }

    /**
     * This method returns true if the given business object name is one of the supported business
     * objects in this connector.
     *
     * @param businessObjectName
     *
     * @return boolean
     */
    public boolean isSupportedBO(String businessObjectName) {
        boolean isSupported = false;

        String[] supportedBONames = this.getSupportedBONames();
        for (int i = 0; i < supportedBONames.length; i++) {
            // The name must not be null, and the comparison is case-sensitive.
            if (businessObjectName.equals(supportedBONames[i])) {
                isSupported = true;
                break;
            }
        }

        return isSupported;
    }

    /**
     * @param bo
     */
    public void addSupportedBO(String bo) {
        refreshObject();
        m_objSerializer.addSupportedBO(bo);

        // Clearing the cache makes the next getSupportedBONames read the list again, now including
        // bo.
        m_bONames = null;
    }

    /**
     * @return List of connector resources.
     */
    public List getconnectorResources() {
        refreshObject();
        m_connectorResourceList = m_objSerializer.getConnectorResourceList();
        return m_connectorResourceList;
    }

    /**
     * Set the resources from their serialized forms.
     *
     * @param connectorResourceList
     *            List of IRVConnectorResources.
     */
    public void setConnectorResources(List connectorResourceList) {
        // This writes to the loaded serializer only. m_connectorResourceList is not updated, so a
        // later saveObj can push the older list again.
        m_objSerializer.setConnectorResources(connectorResourceList);
    }

    /**
     * @param propName
     * @param propVal
     */
    public void setStandardPropertyValue(String propName, String propVal) {
        // This needs a serializer already loaded by refreshObject.
        m_objSerializer.setStandardPropValue(propName, propVal);
    }

    /**
     * Shut down the connector agent.
     *
     * @return boolean
     */
    public boolean shutdownConnectorAgent() throws CWCoreException {

        // Only an ICWConnectorImpl can act on the agent. Any other implementation, or none, gives
        // false.
        if ((m_objImpl != null) && (m_objImpl instanceof ICWConnectorImpl)) {
            return ((ICWConnectorImpl)m_objImpl).shutdownConnectorAgent();
        }
        return false;

    }

    /**
     * Restart the connector agent.
     *
     * @return boolean
     */
    public boolean restartConnectorAgent() throws CWCoreException {

        // As with shutdown, only an ICWConnectorImpl can restart the agent, and any other case
        // gives false.
        if ((m_objImpl != null) && (m_objImpl instanceof ICWConnectorImpl)) {
            return ((ICWConnectorImpl)m_objImpl).restartConnectorAgent();
        }
        return false;

    }

    /**
     * @see com.ibm.btools.itools.datamanager.CWBaseObject#refreshSubDependancies()
     */
    public void refreshSubDependancies() {
        String[] supportedBONames = this.getSupportedBONames();
        for (int i = 0; i < supportedBONames.length; i++) {
            m_subDependancies.addDependancy(supportedBONames[i], CWConstants.BUSOBJ_TYPE);
        }

        String[] assocMapNames = this.getAssocMapNames();
        for (int i = 0; i < assocMapNames.length; i++) {
            // Each associated map entry is expected in the form "BO:collab", such as
            // "Customer:CustSync". The part before the first colon is the business object and the
            // rest is the collaboration bean.
            int delimiterIndex = assocMapNames[i].indexOf(":");
            m_subDependancies.addDependancy(assocMapNames[i].substring(0, delimiterIndex), CWConstants.BUSOBJ_TYPE); // Business Object
            String collabBeanName = assocMapNames[i].substring(delimiterIndex + 1, assocMapNames[i].length());
            // A bean of "<None>", in any letter case, means no bean is bound, so only the business
            // object is recorded.
            if (!collabBeanName.equalsIgnoreCase("<None>")) {
                m_subDependancies.addDependancy(collabBeanName, CWConstants.MAP_TYPE); // Collaboration bean
            }
        }

    }

    /**
     * @see com.ibm.btools.itools.datamanager.CWBaseObject#refreshSuperDependancies()
     */
    public void refreshSuperDependancies() {
        try {
            // A failure to get the collaborations is ignored, and the super dependencies are left
            // as they were.
            refreshSuperDependancies(getProject().getCollabObjs(false));
        }
        catch (CWCoreException ce) {
        }

    }

    /** ************************* Connector Agent Specific functions ************************* */

    /**
     * @param name
     *            String
     *
     * @return String
     */
    public String getAssociatedMap(String name) {
        String[] maps = getAssocMapNames();
        for (int i = 0; i < maps.length; i++) {
            int delimBO = maps[i].indexOf(":");
            // Entries without a colon are skipped, and the first entry whose business object
            // matches exactly wins. When nothing matches, the lookup falls back to implicit
            // binding.
            if (delimBO != -1) {
                if (maps[i].substring(0, delimBO).equals(name)) {
                    return maps[i].substring(delimBO + 1, maps[i].length());
                }
            }
        }
        return getImplicitlyBoundAssociatedMap(name);
    }

    /**
     * @param name
     *            String
     *
     * @return String
     */
    public String getImplicitlyBoundAssociatedMap(String name) {

        String toReturn = "";

        //Get Maps for the BO passed in as argument
        String[] maps = getMapsForConnectorSourceBO(name);

        // An implicit binding exists only when exactly one compatible map is found. Both zero and
        // several matches give "".
        if (maps.length == 1) {
            toReturn = maps[0];
        }

        return toReturn;
    }

    /**
     * @param name
     *            String
     *
     * @return String
     */
    public String getOnlyExplicitlyBoundAssociatedMap(String name) {

        String toReturn = "";

        String[] maps = getAssocMapNames();

        for (int i = 0; i < maps.length; i++) {
            int delimBO = maps[i].indexOf(":");
            if (delimBO != -1) {
                if (maps[i].substring(0, delimBO).equals(name)) {

                    toReturn = maps[i].substring(delimBO + 1, maps[i].length());
                    break;
                }
            }
        }
        return toReturn;

    }

    /**
     * @param sourceBO
     * @return Compatible Maps
     */
    public String[] getMapsForConnectorSourceBO(String sourceBO) {

        // Maps found through several supported business objects are collected once each. The order
        // of the returned array is not defined.
        HashSet maps = new HashSet();

        String[] connBOs = getSupportedBONames();
        for (int i = 0; i < connBOs.length; i++) {
            //Call function in Project
            String[] compatibleMaps = getProject().getAllMapsthatSupportBOs(sourceBO, connBOs[i]);
            for (int j = 0; j < compatibleMaps.length; j++) {
                maps.add(compatibleMaps[j]);
            }
        }

        return (String[])maps.toArray(new String[0]);

    }

    /**
     * @param destinationBO
     * @return Compatible Maps
     */
    public String[] getMapsForConnectorDestBO(String destinationBO) {

        HashSet maps = new HashSet();

        String[] connBOs = getSupportedBONames();
        for (int i = 0; i < connBOs.length; i++) {
            //Call function in Project
            String[] compatibleMaps = getProject().getAllMapsthatSupportBOs(connBOs[i], destinationBO);
            for (int j = 0; j < compatibleMaps.length; j++) {
                maps.add(compatibleMaps[j]);
            }
        }

        return (String[])maps.toArray(new String[0]);

    }

    /**
     * Hold all user properties
     */
    protected Enumeration m_userProperties = null;

    /**
     * Hold all standard properties
     */
    protected Enumeration m_stdProperties = null;

//  Hashtables created to not lose the value when the name of the property is different

    protected Hashtable m_stdPropsTbl = null; // standard properties table
    protected Hashtable m_userPropsTbl = null; // user properties table

    /**
     * @return Enumeration
     */
    public Enumeration getUserProperties() {
        // User Properties are only stored locally in memory.
        // If this is the first time called then load them.
        if (m_userProperties == null) {
            this.refreshObject();
                        // This enumeration is used up by the loop below. After that the field only
                        // marks the user properties as loaded, and callers read the table instead.
                        m_userProperties = m_objSerializer.getUserProperties();

            if (m_userPropsTbl == null) {
                m_userPropsTbl = new Hashtable();
            }
            else {
                m_userPropsTbl.clear();
            }

            if (m_userProperties != null) {

                // store all the properties in the first level table
                while (m_userProperties.hasMoreElements()) {
                    property userProperty = (property)m_userProperties.nextElement();
                    // Properties are keyed by name, so a later property with a duplicate name
                    // replaces the earlier one in the table.
                    m_userPropsTbl.put(((XmlEntity)userProperty.name).getValue(), userProperty);
                }
            }
        }
        // Each call returns a new enumeration over the table, so callers can iterate more than
        // once. It is null only while the serializer gave no user properties, and then the next
        // call tries to load again.
        return m_userProperties == null ? null : m_userPropsTbl.elements();
    }

    /**
     * @return Hashtable
     */
    public Hashtable getStandardProperties() {
        // Standard Properties are only stored locally in memory.
        // If this is the first time called then load them.
        if (m_stdProperties == null) {
            this.refreshObject();

            m_stdProperties = m_objSerializer.getStandardProperties();

            if (m_stdPropsTbl == null) {
                m_stdPropsTbl = new Hashtable();
            }
            else {
                m_stdPropsTbl.clear();
            }

            if (m_stdProperties != null) {

                // store all the properties in the first level table
                while (m_stdProperties.hasMoreElements()) {
                    property stdProperty = (property)m_stdProperties.nextElement();
                    m_stdPropsTbl.put(((XmlEntity)stdProperty.name).getValue(), stdProperty);
                }
            }
        }
        // The live table is returned, not a copy, so changes made by the caller are visible to
        // every later reader until the next reload.
        return m_stdPropsTbl;
    }

    /**
     * @param propName
     *            String
     *
     * @return String
     */
    public String getStandardPropertyValue(String propName) {
        this.refreshObject();

        return m_objSerializer.getStandardPropValue(propName);
    }

    /**
     * This returns the values of the properties.
     *
     * @param propName
     *            String
     *
     * @return String[]
     */
    public String[] getPropertyValue(String propName) {
        // Load user properties if not done before
        if (m_userProperties == null) {
            getUserProperties();
        }

        // Get the property first
        property foundProperty = (property)m_userPropsTbl.get(propName);
        if (foundProperty != null) {
            XmlObjectVector arr = foundProperty.value;
            String[] propValues = new String[arr.size()];
            for (int i = 0; i < arr.size(); i++) {
                XmlEntity val = (XmlEntity)arr.getAt(i);
                propValues[i] = val.getValue();
            }
            return propValues;
        }
        return null;
    }

    /**
     * @param boName
     *            String
     *
     * @return boolean
     */
    public boolean isAgentSuppBusObj(String boName) {
        // This needs a serializer already loaded by refreshObject.
        return m_objSerializer.isAgentSuppBusinessObject(boName);
    }

    /**
     * Gets the names of the children of the property at the given path. The parts of the path are
     * separated by delim, and count is the number of parts, for example
     * getChildPropertyNames("xyz.abc.we", ".", 3).
     *
     * @param propPath
     *            String
     * @param delim
     *            String
     * @param count
     *            int
     *
     * @return String[]
     */
    public String[] getChildPropertyNames(String propPath, String delim, int count) {
        //Change the name into string array
        String[] strArray = new String[count];

        int cnt = 0;
        StringTokenizer st = new StringTokenizer(propPath, delim);
        while (st.hasMoreTokens()) {
            strArray[cnt] = st.nextToken();
            cnt++;
        }

        //checkfor User Property
        property childProperty = null;

        // Get the property first
        childProperty = getFirstLevelProperty(strArray[0]);

        // Once a step finds no child the result stays null, because getChildPropertyObject returns
        // null for a null parent.
        for (int i = 1; i < strArray.length; i++) {

            childProperty = getChildPropertyObject(childProperty, strArray[i]);
        }

        if (childProperty != null) {
            return getChildPropertyNames(childProperty);

        }
        else {
            return null;
        }

    }

    /**
     * Gets the first level property form the user property vector
     *
     * @param name
     *            String
     *
     * @return property
     */
    protected property getFirstLevelProperty(String name) {
        // Load user properties if not done before
        if (m_userProperties == null) {
            getUserProperties();
        }

        return (property)m_userPropsTbl.get(name);
    }

    /**
     * @param pTxt
     *            String
     *
     * @return boolean
     */
    public boolean isPropExists(String pTxt) {
        boolean toReturn = false;
        toReturn = getFirstLevelProperty(pTxt) != null;
        return toReturn;
    }

    /**
     * Gets the names of the children of a property.
     *
     * @param p
     *            property
     *
     * @return String[]
     */
    public String[] getChildPropertyNames(property p) {

        // Load user properties if not done before
        if (m_userProperties == null) {
            getUserProperties();
        }

        String[] propValues = null;

        // A null property gives null rather than an empty array.
        if (p != null) {
            XmlObjectVector arr = p.property;
            propValues = new String[arr.size()];
            for (int i = 0; i < arr.size(); i++) {
                property prop = (property)arr.getAt(i);
                propValues[i] = ((XmlEntity)prop.name).getValue();
            }

        }

        return propValues;

    }

    /**
     * @param p
     *            property
     * @param propertyToGet
     *            String
     *
     * @return property
     */
    protected property getChildPropertyObject(property p, String propertyToGet) {
        property toReturn = null;
        if (p != null) {
            XmlObjectVector arr = p.property;
            String[] propValues = new String[arr.size()];
            for (int i = 0; i < arr.size(); i++) {
                property prop = (property)arr.getAt(i);
                if (propertyToGet.equals(((XmlEntity)prop.name).getValue())) {
                    toReturn = prop;
                    break;
                }
            }
        }
        return toReturn;
    }

    /**
     * pTxt is the path to a property whose children we would like to get an Hashtable of. The
     * delimiter, delim, is the delimiter for the path inside pTxt. The count is how many sub fields
     * are inside pTxt. For example getHierarchicalPropertyChilds( "xyz.123.abc", "." , 3 )
     *
     * @param pTxt
     *            String
     * @param delim
     *            String
     * @param count
     *            int
     *
     * @return The Property Name is the key in the hashtable, the value is the String[]
     */
    public Hashtable getHierarchicalPropertyChilds(String pTxt, String delim, int count) {
        //Change the name into string array
        String[] strArray = new String[count];

        // The same count rule as getChildPropertyNames applies: count must match the number of
        // delimited parts in pTxt.
        int cnt = 0;
        StringTokenizer st = new StringTokenizer(pTxt, delim);
        while (st.hasMoreTokens()) {
            strArray[cnt] = st.nextToken();
            cnt++;
        }

        //checkfor User Property
        property childProperty = null;

        // Get the property first
        childProperty = getFirstLevelProperty(strArray[0]);

        for (int i = 1; i < strArray.length; i++) {

            childProperty = getChildPropertyObject(childProperty, strArray[i]);
        }

        if (childProperty != null) {
            return getHierarchicalPropertyChilds(childProperty);

        }
        else {
            return null;
        }

    }

    /**
     * Gets the children of a property with their values.
     *
     * @param p
     *            property
     *
     * @return The Property Name is the key in the hashtable, the value is the String[]
     */
    protected Hashtable getHierarchicalPropertyChilds(property p) {
        Hashtable toReturn = null;
        // A null property gives null. Otherwise each child name maps to its values in stored
        // order, and a later duplicate name overwrites an earlier one.
        if (p != null) {
            toReturn = new Hashtable();
            XmlObjectVector arr = p.property;
            for (int i = 0; i < arr.size(); i++) {
                property prop = (property)arr.getAt(i);
                String name = ((XmlEntity)prop.name).getValue();
                XmlObjectVector valueVector = prop.value;
                String[] values = new String[valueVector.size()];
                for (int j = 0; j < valueVector.size(); j++) {
                    XmlEntity val = (XmlEntity)valueVector.getAt(j);
                    values[j] = val.getValue();
                }
                toReturn.put(name, values);
            }
        }
        return toReturn;
    }

    /**
     * Adds a connector property, either as a child of the property at the path pTxt or, when count
     * is 0, as a root property.
     *
     * @param pTxt
     * @param propertyName
     * @param childValue
     * @param delim
     * @param count
     */
    public void addConnectorProperty(String pTxt, String propertyName, String childValue, String delim, int count) {

        // If count == 0 then you want to add a connector root property
        if (count != 0) {
            //Change the name into string array
            String[] strArray = new String[count];

            // count must match the number of parts in pTxt here too. A count of 0 takes the
            // root-property branch instead.
            int cnt = 0;
            StringTokenizer st = new StringTokenizer(pTxt, delim);
            while (st.hasMoreTokens()) {
                strArray[cnt] = st.nextToken();
                cnt++;
            }

            //checkfor User Property
            property childProperty = null;

            // Get the property first
            childProperty = getFirstLevelProperty(strArray[0]);

            for (int i = 1; i < strArray.length; i++) {

                childProperty = getChildPropertyObject(childProperty, strArray[i]);
            }

            if (childProperty != null) {

                property propertyToModify = getChildPropertyObject(childProperty, propertyName);
                // An existing child is only passed on when childValue is non-empty. For example,
                // an existing "Port" with value "" is left alone, while a missing "Port" is always
                // added.
                boolean ref_cond = propertyToModify == null;
                ref_cond |= (childValue != null && childValue.length() > 0);
                if (ref_cond) {
                    m_objSerializer.addConnectorProperty(childProperty, propertyName, childValue, propertyToModify);
                }

            }

        }
        // Here we know that a root connector property is being added
        else {
            // Root properties are put straight into m_userPropsTbl, so user properties must
            // already be loaded; this path does not load them.
            Object addedProperty = m_objSerializer.addConnectorProperty(propertyName, childValue);
            m_userPropsTbl.put(propertyName, addedProperty);

        }
    }

    /**
     * This function returns the transport name from the properties table.
     *
     * @return String
     */
    public String getDeliveryTransport() {
        refreshObject();
        return m_objSerializer.getStandardPropValue(DELIVERY_TRANSPORT);
    }

    /**
     *
     *
     * @return String BROKER_TYPE
     */
    public String getBrokerType() {
        refreshObject();
        return m_objSerializer.getStandardPropValue(BROKER_TYPE);
    }

    /**
     * This is the Agent Trace Level
     *
     * @return String
     */
    public String getTraceLevel() {
        refreshObject();
        return m_objSerializer.getStandardPropValue("AgentTraceLevel");
    }

    /**
     * This is the Controller Trace Level
     *
     * @return String
     */
    public String getControllerTraceLevel() {
        refreshObject();
        return m_objSerializer.getStandardPropValue("ControllerTraceLevel");
    }

    /**
     * This is the Poll Frequency
     *
     * @return String
     */
    public String getPollFrequency() {
        refreshObject();
        return m_objSerializer.getStandardPropValue("PollFrequency");
    }

    /**
     * This is the Controller Store and Forward Mode
     *
     * @return boolean
     */
    public boolean getStoreAndForWardMode() {

        boolean forwardMode = false;
        refreshObject();
        String sForwardMode = m_objSerializer.getStandardPropValue("ControllerStoreAndForwardMode");

        // The property must be present, because a null value cannot be compared. Only "true" in
        // any letter case gives true, and every other value gives false.
        if (sForwardMode.equalsIgnoreCase("true")) {
            forwardMode = true;
        }

        return forwardMode;
    }

    /**
     * gets the restart retry count for the connector agent
     *
     * @return String
     */
    public String getRestartRetryCount() {
        refreshObject();
        return m_objSerializer.getStandardPropValue("RestartRetryCount");
    }

    /**
     * gets the restart retry interval for the connector agent
     *
     * @return String
     */
    public String getRestartRetryInterval() {
        refreshObject();
        return m_objSerializer.getStandardPropValue("RestartRetryInterval");
    }

    /**
     * gets the OADAutoAgentRestart for the connector agent
     *
     * @return boolean
     */
    public boolean getOADAutoAgentRestart() {
        boolean restart = false;
        refreshObject();
        String sRestart = m_objSerializer.getStandardPropValue("OADAutoRestartAgent");

        // The same rule as the store-and-forward mode applies: the value must be present, and only
        // "true" in any letter case gives true.
        if (sRestart.equalsIgnoreCase("true")) {
            restart = true;
        }

        return restart;
    }

    /**
     * gets the OADMaxNumRetry for the connector agent
     *
     * @return String
     */
    public String getOADMaxNumberRetry() {
        refreshObject();
        return m_objSerializer.getStandardPropValue("OADMaxNumRetry");
    }

    /**
     * gets the OADRetryTimeInterval for the connector agent
     *
     * @return String
     */
    public String getOADRetryTimeInterval() {
        refreshObject();
        return m_objSerializer.getStandardPropValue("OADRetryTimeInterval");
    }

    /**
     * gets the MaxEventCapacity for the connector agent
     *
     * @return String
     */
    public String getMaxEventCapacity() {
        refreshObject();
        return m_objSerializer.getStandardPropValue("MaxEventCapacity");
    }

    /*
     * @see com.ibm.btools.itools.datamanager.CWBaseObject#refresh()
     */
    public void refresh(boolean remote) throws CWCoreException {
        super.refresh(remote);
        if (remote) {
            // A remote refresh drops the serializer and the cached names and properties, so the
            // next access reloads them. The property tables are kept and cleared on that reload.
            m_objSerializer = null;
            m_bONames = null;
            m_userProperties = null;
            m_stdProperties = null;
        }
    }

    /**
     * Gets the map associated with the given business object, from the connector implementation
     * when there is one, else from this connector's own definition.
     *
     * @param name
     *            String
     * @param explicitOnly
     *            boolean
     *
     * @return String
     */
    public String getAssociatedMap(String name, boolean explicitOnly) {
        // When a connector implementation is present it answers alone. Its failure gives "" rather
        // than a fallback to the local definition.
        if ((m_objImpl != null) && (m_objImpl instanceof ICWConnectorImpl)) {
            try {
                return ((ICWConnectorImpl)m_objImpl).getAssociatedMap(name, explicitOnly);
            }
            catch (CWCoreException ce) {
                return "";
            }
        }
        if (explicitOnly) {
            return getOnlyExplicitlyBoundAssociatedMap(name);
        }
        return getImplicitlyBoundAssociatedMap(name);
    }

}
