package com.ibm.btools.itools.datamanager.objects;

import com.ibm.btools.itools.common.exceptions.CWCoreException;
import com.ibm.btools.itools.datamanager.CWConstants;
import com.ibm.btools.itools.datamanager.ICWResource;

/**
 * An iTools SystemFunction object
 * For internal DataManager use only
 *  
 */
public class CWSFObject extends CWBaseObject
{
	/**
	* Holds the copyright notice
	*/
	private static final String copyright = "(C) Copyright Example Vendor 1997, 2003.";

	/**
	 * Create a System Function object
	 * @param objFolder the parent container object
	 * @param strName the object name
	 */
	public CWSFObject( ICWResource objFolder, String strName)
	{
		super(objFolder,strName);
	}

	/**
	 * Nothing to prepare; always false.
	 */
	public boolean initialize()
	{
		return false;
	}
	/**
	 * Movement, renaming and saving of System Function objects isn't AV supported
	 * 
	 * @return always false
	 */
	public boolean saveObj() throws CWCoreException
	{
		// Saving is refused: nothing is written and false is returned.
		return false;
	}
	public int getType()
	{
		return CWConstants.SCREENFLOW_TYPE;
	}
	/**
	 * These objects record no dependencies in either direction.
	 */
	public void refreshSubDependancies()
	{
		
	}
	public void refreshSuperDependancies()
	{
		
	}
}
