package com.ibm.btools.itools.datamanager.objects;

import java.util.HashMap;

/**
 *
 * This interface defines the functionality required for an adapter to use
 * while loading/saving maps.
 *
 */
public interface ICWMapSerializer extends ICWObjDescr{

	/**
	 * Properties are keyed by target name, as in the collaboration and template serializers.
	 * setObjectState has no matching getter here, unlike ICWCollabObjSerializer.
	 */
	public static final String	copyright = "(C) Copyright Sample Vendor 1997, 2003.";
	
	/**
	 * gets supported source BOs
	 */
	public String[] getSourceBoNames();


	/**
	 * gets supported destination BOs
	 */
	public String[] getDestBoNames();


	/**
	 * gets the submaps of this map
     */
	public String[] getSubMaps();


	/**
	 * gets the configurable properties of the specified target object
	 */
	public HashMap getProperties(String strTargetName);


	/**
	 * set the property set
	 */
	public void setProperties(String strTargetName, HashMap hmapProperties);

	/**
	 * 
     * Gets current trace level
     * <p>@return Trace level
     * <p>@see #setTraceLevel
	 */
    public int getTraceLevel();

	/**
	 * 
     * Sets trace level
     * <p>@param nLevel Specified trace level
     * <p>@see #getTraceLevel
	 */
    public void setTraceLevel(int nLevel);

	/**
	 * 
     * sets the state of the object
     * <p>@param state New object state
	 */
    public void setObjectState(int state);
}
