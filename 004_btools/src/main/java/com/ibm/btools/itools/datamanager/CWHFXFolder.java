package com.ibm.btools.itools.datamanager;

/**
 * 
 * HFX folder for Holosofx usage in the resource navigator.
 */
public class CWHFXFolder extends CWFolder 
{
	private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003."; //$NON-NLS-1$

	/**
	 * Constructor for creating an HFX folder
	 * 
	 * @param parent Parent resource
	 * @param strName Name of the folder
	 */
	public CWHFXFolder(ICWResource parent, String strName) 
	{
		super(parent, strName);
	}
	
	/**
	 * Method to get type of the resource.
	 * @return int Type of the Resource
	 */
	public int getType()
	{
		// Overriding getType also changes getBaseType, so HFX folders report HFX_TYPE rather than
		// FOLDER_TYPE.
		return CWConstants.HFX_TYPE;
	}	
}
