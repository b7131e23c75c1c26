package com.ibm.btools.itools.datamanager.objects;

import com.ibm.btools.itools.common.exceptions.CWCoreException;
import com.ibm.btools.itools.datamanager.CWConstants;
import com.ibm.btools.itools.datamanager.ICWResource;
import com.ibm.btools.itools.datamanager.objects.xmlserializers.BusinessObject;
import com.ibm.btools.itools.utils.ArrayUtility;
import com.ibm.btools.orion.SerializationException;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

/**
 * The BO defintion.
 */
public class CWBusObj extends CWBaseObject {

	/**
	 * This is the copyright.
	 */
	private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";

	CWBusObjVerb[] m_verbs = null;
	CWBusObjAttribute[] m_attributes = null;
	private String m_version;
	private String m_AppSpecificInfo = null;
	List m_busObjVerbList = new LinkedList();

	/**
	 * CWBusObj constructor.
	 * 
	 * @param resource
	 *            The resource containing this BO.
	 */
	public CWBusObj(ICWResource resource, String name) {
		super(resource, name);
	}

	/**
	 * This method is used to determine the type of object this is.
	 * 
	 * @return An integer constant indicating the BusObj type.
	 */
	public int getType() {
		return CWConstants.BUSOBJ_TYPE;
	}

	/**
	 * This method should not be called as it is used only by the impl layer. Use refresh(false) instead.
	 */
	public boolean initialize() {
		return true;
	}

	/**
	 * Update the information in this object with the information retrieved from the implmentation layer.
	 */
	public boolean refreshObject() {

		// Builds a new serializer each call and reads the stored definition into the cached
		// fields. Any failure returns false and leaves the cache unchanged. A missing input stream
		// returns true with nothing loaded.
		boolean bRtn = true;
		ICWBusObjSerializer serializer = null;

		if (serializer != null)
			return bRtn;

		serializer = new BusinessObject(getName());
		InputStream inputStream = null;
		try {
			if ((inputStream = getInputStream()) != null) {

				((ICWObjDescr) serializer).loadFrom(inputStream);
				loadThisObjectFromSerializer(serializer);
				inputStream.close();
			}

		} catch (IOException e) {
			bRtn = false;
		} catch (CWCoreException e) {
			bRtn = false;
		} catch (SerializationException e) {
			bRtn = false;
		}

		inputStream = null;

		return bRtn;

	}

	/**
	 * Accessor to get all children of the bo.
	 * 
	 * @return A collection of children, which is a ivory project descendant
	 */
	public Object[] getChildren() {
		return ArrayUtility.getEmptyArray();
	}

	/**
	 * Return the attributes of the bo.
	 */
	public CWBusObjAttribute[] getAttributes() {
		// A null field means nothing has been loaded yet. If loading fails the field stays null,
		// so each call retries and may still return null.
		if (m_attributes == null) {
			refreshObject();
		}
		return m_attributes;
	}

	/**
	 * Return the verbs associated with the bus object
	 */
	public Object[] getVerbs() {
		if (m_verbs == null) {
			refreshObject();
		}
		return m_verbs;
	}

	/**
	 * Return the version associated with the bus object
	 */
	public String getVersion() {
		if (m_version == null) {
			refreshObject();
		}
		return m_version;
	}

	public String getAppSpecificInfo() {
		if (m_AppSpecificInfo == null) {
			refreshObject();
		}
		return m_AppSpecificInfo;
	}

	public boolean saveObj() throws CWCoreException {
		return false;
	}

	public void refreshSubDependancies() {
		CWBusObjAttribute[] attrs = getAttributes();

		// attrs is null when the load failed. Only non-simple attributes name another BO, which is
		// looked up by m_strType. Lookups that throw or find nothing are skipped.
		for (int i = 0; attrs != null && i < attrs.length; i++) {
			if (!attrs[i].m_isSimpleType) {
				try {
					CWBaseObject objBo = getProject().getBusObj(attrs[i].m_strType, false);
					if (objBo != null)
						m_subDependancies.addDependancy(objBo.getName(), CWConstants.BUSOBJ_TYPE);
				} catch (CWCoreException e) {
				}
			}
		}

	}

	public void refreshSuperDependancies() {
		// All categories share one try block, so a CWCoreException from any lookup skips the
		// categories after it.
		try {
			//add the bus obj parents
			refreshSuperDependancies(getProject().getBusObjs(false));
			// add the map parent
			refreshSuperDependancies(getProject().getMaps(false));
			// add the connector parent
			refreshSuperDependancies(getProject().getConnectors(false));
			//add dynamic relation parent
			refreshSuperDependancies(getProject().getDynamicRelationships(false));
			//add Static Relationships
			refreshSuperDependancies(getProject().getStaticRelationships(false));
			//add Collaboration objects
			refreshSuperDependancies(getProject().getCollabObjs(false));
			//add Collaboration Templates
			refreshSuperDependancies(getProject().getCollabTemplates(false));
		} catch (CWCoreException e) {
		}
	}

	/**
	 * Method to uptake information from the serializer into this CWBusObj object.
	 */
	private void loadThisObjectFromSerializer(ICWBusObjSerializer serializer) {
		m_attributes = serializer.getAttributes(false);
		m_verbs = serializer.getVerbs(false);
		m_version = serializer.getVersion();
		m_AppSpecificInfo = serializer.getAppSpecificInfo();
	}

	public void refresh(boolean synchWithRepository) throws CWCoreException {
		super.refresh(synchWithRepository);
		// Only a repository sync drops the cache. A plain refresh keeps the values already loaded.
		if (synchWithRepository) {
			//drop the cached pieces so they are reloaded on next access
			m_attributes = null;
			m_verbs = null;
			m_version = null;
			m_AppSpecificInfo = null;
		}
	}

}
