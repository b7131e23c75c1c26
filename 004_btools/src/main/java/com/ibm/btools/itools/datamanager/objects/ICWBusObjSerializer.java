package com.ibm.btools.itools.datamanager.objects;

import java.util.HashMap;

/**
 *
 * This interface defines the functionality required for an adapter to use
 * while loading/saving business objects.
 *
 */
public interface ICWBusObjSerializer extends ICWObjDescr{

	/**
	 * The array lookups take bGetSuper to add inherited attributes or verbs. The single-item
	 * lookups go by attribute name or verb label. addVerb is the only method declared here that
	 * adds to the object; everything else is read-only apart from the inherited setObjName and
	 * loadFrom.
	 */
	public static final String	copyright = "(C) Copyright Sample Vendor 1997, 2003.";
	
	/**
	 * 
	 * Gets the attributes for the business object.
	 * <p>@param bGetSuper Determines whether superclass attributes are returned as well
	 * <p>@return List of all attributes
	 * <p>@see #getAttribute
	 */
	public CWBusObjAttribute[] getAttributes(
		boolean bGetSuper);

	/**
	 * 
	 * Returns the attribute with the specified name.
	 * <p>@param strName AttribName
	 * <p>@return Returns the stored attribute.
	 * <p>@see #getAttributes
	 */
	public CWBusObjAttribute getAttribute(
		String strName);

	/**
	 * 
	 * Adds a new business object verb for this specific business object to store.
	 * <p>@param strLabel Verb label
	 * <p>@param strDescription Verb descr
	 * <p>@return Returns the new verb
	 */
	public CWBusObjVerb addVerb(
		String strLabel, 
		String strDescription);

	/**
	 * 
	 * Returns the verbs of this business object.
	 * <p>@param bGetSuper If TRUE, super verbs will be returned as well.
	 * <p>@return Verb list
	 * <p>@see #getVerb
	 */
	public CWBusObjVerb[] getVerbs(
		boolean bGetSuper);

	/**
	 * 
	 * Returns a verb wrapper.
	 * <p>@param strLabel Verb label to find
	 * <p>@return Returns the verb
	 * <p>@see #getVerbs
	 */
	public CWBusObjVerb getVerb(
		String strLabel);

	/**
	 * 
	 * Returns the version of the business object.
	 * <p>@return String with version
	 * <p>@see #getAppSpecificInfo
	 */
	public String getVersion();


	/**
	 * 
	 * Gets application specific info stored with the business object
	 * <p>@return Returns application specific info
     * <p>@see #getVersion
	 */
	public String getAppSpecificInfo();

	/**
	 * 
     * Returns the business object data
     * <p>@return business object data
	 */
    public HashMap getBusObjData();
}
