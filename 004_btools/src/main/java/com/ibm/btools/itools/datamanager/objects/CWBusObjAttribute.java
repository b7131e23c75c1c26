package com.ibm.btools.itools.datamanager.objects;

import java.io.Serializable;

/**
 * Contains information about a bus object attribute.
 */
public class CWBusObjAttribute implements Serializable {

	private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";

	/**
	 * Position starts at -1 and the text fields start empty until the owner fills them in.
	 */
	public int m_intPos = -1;
	public String m_strName = "";
	public String m_strType = ""; // attribute type
	public String m_strTypeVersion = ""; // the type version for the simple attribute type
	public String m_strMaxLength = "";
	public String m_strAppInfo = "";
	public String m_strDefaultValue = "";
	public String m_strCardinality = "";
	/**
	 * While this is true, CWBusObj.refreshSubDependancies does not look up a BO for this
	 * attribute's type.
	 */
	public boolean m_isSimpleType = true;
	public boolean m_isKey = false;
	public boolean m_isForeignKey = false;
	public boolean m_isRequired = false;
	public String m_strRel = "";
	public String m_strComments = "";

	/**
	 * CWBusObjAttribute constructor.
	 */
	public CWBusObjAttribute(String strName) {
		m_strName = strName;
	}
}
