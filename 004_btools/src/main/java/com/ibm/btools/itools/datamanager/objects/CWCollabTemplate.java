package com.ibm.btools.itools.datamanager.objects;

import com.ibm.btools.itools.common.exceptions.CWCoreException;
import com.ibm.btools.itools.datamanager.CWConstants;
import com.ibm.btools.itools.datamanager.CWFolder;
import com.ibm.btools.itools.datamanager.connectionobjs.ICWTemplateImpl;
import com.ibm.btools.itools.datamanager.objects.xmlserializers.TemplateObject;
import com.ibm.btools.orion.SerializationException;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Vector;

/**
 * Represents a Template object
 */


public class CWCollabTemplate extends CWBaseObject{

	private static final String copyright =
		"(C) Copyright IBM Corporation 1997, 2003.";

	/**
	 * Template description
	 */
	public String m_strDescription = null;
	
	// values used in the hashmaps to identify keys
	public static final String DECLARATION = "Declaration";
	public static final String IMPORTS = "Imports"; 
	public static final String SYSTEMPROPERTIES = "SystemProperties";
	
	protected Object[] m_objRefs = null;
	protected HashMap m_hashUserProperties = null;  // includes general brand properties as well.
	protected HashMap m_hashProbeConfigs = null;
	protected HashMap m_hashImports = null;  // version replaces user properties
	protected HashMap m_hashDeclaration = null;  // value now in here
	protected HashMap m_hashSystemProperties = null;  // brand from now on
	protected String m_strMinTransLevel = null;  // on transaction tab
	protected String m_strStructuredVersion = "";		

	public CWCollabTemplate(CWFolder parent, String name) {
		super(parent, name);
		m_strDescription = null;
	}
	public CWCollabTemplate(CWFolder parent, String name, String description) {
		super(parent, name);
		m_strDescription = description;
	}
	public int getType() {
		return CWConstants.TEMPLATE_TYPE;
	}
	/**
	 * Sets the description.
	 * @param description The description to set
	 */
	public void setDescription(String description) {
		m_strDescription = description;
	}
	/**
	 * Gets the description.
	 * @return String
	 */
	public String getDescription() {
		// The description is read from the stream only while unset; a missing stream or a read
		// error leaves it null, so later calls try again.
		if (m_strDescription == null) {
			try {
				InputStream in = getInputStream();
				if (in != null) {
					m_strDescription = TemplateObject.getDescription(in);
					try {
						in.close();
					}
					catch (IOException e) { /* ignore this error */
					}
				}
			}
			catch (CWCoreException e) { /* ignoring this error */
			}
		}
		return m_strDescription;
	}
	
	/**
	 * Initializes the object
	 */ 
	public boolean initialize() {
		return true;
	}
	/** 
	 * @see CWBaseObject.saveObj
	 */ 
	public boolean saveObj() throws CWCoreException {
			return false;
	}

	/**
	 * Returns the Business Objects embedded in template
	 * @return Object[]
	 */
	public Object[] getBORefs() {
		// Each lazy getter forces a full reload that fills every cached field at once; with no
		// stream or a failed load it returns null.
		if(m_objRefs == null)
			refreshObject(true);
		return m_objRefs;
	}
	public HashMap getImports() {
		if (m_hashImports == null)
			refreshObject(true);
		return m_hashImports;
	}
	public HashMap getDeclaration() {
		if (m_hashDeclaration == null)
			refreshObject(true);
		return m_hashDeclaration;
	}
	public HashMap getSystemProperties() {
		if (m_hashSystemProperties == null)
			refreshObject(true);
		return m_hashSystemProperties;
	}
	/**
	 * Returns user properties
	 * @return HashMap
	 */
	public HashMap getUserProperties() {
		if(m_hashUserProperties == null)
			refreshObject(true);		
		return m_hashUserProperties; 
	}


	/**
	 * Refresh the TemplateObject
	 * @returns Returns true if successfully refreshed
	 * @see CWBaseObject#refreshObject
	 */
	public boolean refreshObject(boolean bForceRefresh) {
		TemplateObject objTemplate = null;
		// Without a forced refresh nothing is read and true is returned; a null stream also
		// returns true with no fields changed.
		if (bForceRefresh) {
			try {
				objTemplate = new TemplateObject();
				InputStream in = getInputStream();
				if (in != null) {
					((ICWObjDescr) objTemplate).loadFrom(in);
					// Fields are assigned one by one, so a failure partway keeps the values
					// already set and makes refreshObject return false.
					loadthisObjectFromSerializer(objTemplate);
					in.close();
				}
				objTemplate = null;
			}
			catch (IOException e) {
				return false;
			}
			catch (SerializationException serializeExc) {
				objTemplate = null;
				return false;
			}
			catch (CWCoreException e) {
				return false;
			}
		}
		return true;
	}
	/**
	 * @param objTemplate serializer the fields are loaded from
	 */
	private void loadthisObjectFromSerializer(ICWTemplateSerializer objTemplate) throws CWCoreException {
		/*
		 * The Template contains Business Object Embedded in it and UserProperties 
		 */
		try {
			// This returns the cached description when one is set and reads the template stream
			// again only when it is null.
			m_strDescription = getDescription();
			m_objRefs = objTemplate.getBORefs();
			m_hashUserProperties = objTemplate.getUserProperties();
			m_hashProbeConfigs = objTemplate.getProbeConfigs();
			m_hashImports = objTemplate.getProperties(IMPORTS);
			m_hashDeclaration = objTemplate.getProperties(DECLARATION);
			m_hashSystemProperties = objTemplate.getProperties(SYSTEMPROPERTIES);
			m_strMinTransLevel = objTemplate.getMinTransLevel();
			// This assumes the serializer is a CollabTemplate whose Version is an XmlEntity; any
			// failure here is wrapped as a CWCoreException.
			m_strStructuredVersion =	((com.ibm.btools.orion.XmlEntity) ((com.ibm.btools.entity.CollabTemplate.CollabTemplate) objTemplate).Version).getValue();
		}
		catch (Exception e) {
			System.out.println(e.getMessage());
			throw new CWCoreException(e);
		}
	}
	/** 
	 * @see CWBaseObject#refreshSubDependancies
	 */
	public void refreshSubDependancies() {
		Object[] objRefs = getBORefs();
		// A null reference array adds no dependencies.
		for (int i = 0; objRefs != null && i < objRefs.length; i++) {
			CWBusObjRef objRef = (CWBusObjRef) objRefs[i];
			m_subDependancies.addDependancy(objRef.getBOType(), CWConstants.BUSOBJ_TYPE);
		}
	}
    /** 
     * @see CWBaseObject#refreshSuperDependancies
     */
    public void refreshSuperDependancies() {
        CWFolder objs;
        try {
            // On CWCoreException the super dependencies are left as they were.
            objs = getProject().getCollabObjs(false);
            refreshSuperDependancies(objs);
        } catch (CWCoreException e) { }
    }
    /**
	 * Gets the min required transaction level.
	 * @return int
	 */
	public int getMinTransactionLevel() {
		// if it is referenced...then there will be no strMinTransLevel
		try{
			// An ICWTemplateImpl, when present, wins over the cached level; its CWCoreException
			// yields 0 with no fallback to the cached value.
			if (m_objImpl != null) {
				if(m_objImpl instanceof ICWTemplateImpl){
					ICWTemplateImpl impl = (ICWTemplateImpl)m_objImpl;
					return impl.getMinTransactionLevel();		
			
				}

			}	
		}catch (CWCoreException e) { return 0;}
		if (m_strMinTransLevel == null)
			refreshObject(true);
		return convertTransLevelToInt(this.m_strMinTransLevel);
	}
	/**
	 * Convert transactionLevel to int.
	 * @return int
	 */
	public int convertTransLevelToInt(String transLevel) {
		// The match is case-insensitive, so "best" gives 2; null or any unknown name gives 0, the
		// same as "None".
		if (transLevel == null)
			return 0;
		if (transLevel.compareToIgnoreCase("None") == 0)
			return 0;
		if (transLevel.compareToIgnoreCase("Minimum") == 0)
			return 1;
		if (transLevel.compareToIgnoreCase("Best") == 0)
			return 2;
		if (transLevel.compareToIgnoreCase("Stringent") == 0)
			return 3;
		return 0;
	}
	/**
	 * Compile CollaborationTemplate
	 */
	public String[] compile() throws Exception {
		return getProject().compileTemplate(getName());
	}
	/**
	 * Returns port information in XML form .
	 * Information includes
	 * 		if port is triggering or not
	 * 		portname 
	 * 		type of port
	 * @return String
	 */
	public String getPortsInfo() {
	
		StringBuffer xml = new StringBuffer();
		xml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		//template open tag
		xml.append("<Ports>\n");
		
		Object[] buslist = getBORefs();
		for (int cnt = 0; cnt < buslist.length; cnt++) {
			CWBusObjRef ref = (CWBusObjRef) buslist[cnt];
			xml.append("    <Port Name=\"" + ref.getName() + "\">\n");
			xml.append("        <isTriggering>" + ref.hasSubscribedVerbs() + "</isTriggering>\n");
			xml.append("        <portType>" + ref.getBOType() + "</portType>\n");
			xml.append("    </Port>\n");
		}
		xml.append("</Ports>");
		String strbuslist = xml.toString();
		return strbuslist;
	}
	public String getStructuredVersion() {
		return m_strStructuredVersion;
	}
	
	public void setStructuredVersion(String string) {
		m_strStructuredVersion = string;
	}
	public boolean isOldTemplate() {
		// Only an exact "1.0.0" or "2.0.0" counts; a null version after refresh(true) gives false
		// until the template is reloaded.
		return ("1.0.0".equals(m_strStructuredVersion)
		|| ("2.0.0".equals(m_strStructuredVersion)));
	}
	public Vector getProbeConfig(String probeName) {
		if (m_hashProbeConfigs == null) {
			// this needs the xml.
			refreshObject(true);
		}
		// A missing probe gives a new empty Vector that is not stored in the map; a found Vector
		// is the cached one itself.
		Vector vec = (Vector) m_hashProbeConfigs.get(probeName);
		if (vec == null)
			return new Vector();
		else
			return vec;
	}
	
	public boolean objectModified() {
		return getProject().deleteJavaFile(getName(), getType());
	}
	
	public boolean isCompiled() throws CWCoreException {
		if (getProject().getJavaStream(getName(), getType()) == null)
			return false;
		else
			return true;
	}

	public void refresh(boolean recompile) throws CWCoreException {
		super.refresh(recompile);
		if (recompile) {
			// This keeps the cached description, or reads it if unset, before the other fields are
			// cleared so that each one reloads lazily on its next get.
			m_strDescription = getDescription(); // description is set first, the rest of the fields are set when refreshObject is called
			m_objRefs = null; // bo includes the correlation elements too
			m_hashUserProperties = null; // includes general brand properties as well.
			m_hashProbeConfigs = null; // include probe selections
			m_hashImports = null; // version replaces user properties
			m_hashDeclaration = null; // value now in here
			m_hashSystemProperties = null; // brand from now on
			m_strMinTransLevel = null; // on transaction tab
			m_strStructuredVersion = null;
		}
	} 

}
