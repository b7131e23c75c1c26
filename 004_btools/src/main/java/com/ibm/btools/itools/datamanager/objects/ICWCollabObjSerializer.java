package com.ibm.btools.itools.datamanager.objects;

import java.util.HashMap;

/**
 *
 * This interface defines the functionality required for an adapter to use
 * while loading/saving collaboration objects.
 *
 */
public interface ICWCollabObjSerializer extends ICWObjDescr{

	/**
	 * getVersion returns a String. Properties are kept per agent name through getProperties and
	 * setProperties, apart from the object-wide map handled by getConfigProperties and
	 * setConfigProperties. Business object references travel as an untyped Object array. The
	 * object state is a plain int whose values are left to implementations.
	 */
	public static final String	copyright = "(C) Copyright Sample Vendor 1997, 2003.";
	
	/**
	 * 
	 * Gets the referenced business objects of this collabobject.
	 * <p>@return Ref array
	 * <p>@see #setBORefs
	 */
	public Object[] getBORefs();

	/**
	 * 
     * Gets the collabobject data
     * <p>@return colabobject data
	 */
    public HashMap getCollabData();

	/**
	 * 
	 * Gets the template name for the collabobject.
	 * <p>@return template name
	 * <p>@see #setTemplate
	 */
	public String getTemplate();
	
	/**
	 * 
	 * Sets the template name of this collabobject.
	 * <p>@param strTemplate new template name
	 * <p>@see #getTemplate
	 */
	public void setTemplate(String strTemplate);

	/**
     * 
     * Gets the version of this collabobject.
	 * <p>@return version number
     * <p>@see #getDescription
     */
	public String getVersion();

	/**
	 * 
     * Gets the description of this collabobject.
     * <p>@return descr
     * <p>@see #getVersion
	 */
	public String getDescription();

	/**
	 * 
     * Sets the referenced business objects of this collabobject.
     * <p>@param strBOList The new references
	 * <p>@see #getBORefs
	 */
	public void setBORefs(Object[] strBOList);

	/**
     * 
     * Gets the properties for the specified agent name.
     * <p>@param AgentName Agent name
     * <p>@return Properties
	 */
    public HashMap getProperties(String AgentName);

	/**
	 * 
     * Sets the properties for the specified agent name.
     * <p>@param agentName Agent name
     * <p>@param hmapProperties Properties
	 */
    public void setProperties(String agentName, HashMap hmapProperties);

	/**
	 * 
     * Gets configurable properties of this object.
     * <p>@return Properties
     * <p>@see #setConfigProperties
	 */
    public HashMap getConfigProperties();

	/**
	 * 
     * sets configurable properties of this object
     * <p>@param hMapConfigProps Config properties
     * <p>@see #getConfigProperties
	 */
    public void setConfigProperties(HashMap hMapConfigProps);

	/**
	 * 
     * Sets the state of the object
     * <p>@param state The new object state
     * <p>@see #getObjectState
	 */
    public void setObjectState(int state);

	/**
	 * 
     * Gets the object state.
     * <p>@return Current object state
     * <p>@see #setObjectState
	 */
    public int getObjectState();
}
