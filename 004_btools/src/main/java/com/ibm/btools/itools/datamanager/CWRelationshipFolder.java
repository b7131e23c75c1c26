package com.ibm.btools.itools.datamanager;

/**
 * 
 * Folder holding the Relationship objects. There are 2 types of
 * relationships, which also dictates the types of folders under the relationships folder. Every relationship folder
 * has 2 sub folders, one each for static and dynamic relationships
 */
public class CWRelationshipFolder extends CWFolder {
	private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003."; //$NON-NLS-1$

	/**
	 * Constructor for creating a CWRelationshipFolder... This will have childrens as StaticRelationship Folder and DynamicRelationship Folder
	 * 
	 * 
	 * @param parent Parent resource
	 * @param strName Name of the folder
	 */
	public CWRelationshipFolder(ICWResource parent, String strName) 
	{
		super(parent, strName);
		// Both sub folders are created here, keyed by their folder names. getStaticFolder and
		// getDynamicFolder look them up by the same keys.
		put(CWConstants.STATICRELATIONSHIPFOLDER, new CWFolder(this, CWConstants.STATICRELATIONSHIPFOLDER));
		put(CWConstants.DYNAMICRELATIONSHIPFOLDER, new CWFolder(this, CWConstants.DYNAMICRELATIONSHIPFOLDER));		
	}

/**
 * Method used to get the static relationship dsetination folder 
 * 
 * @return CWFolder Static relationship destination folder
 */	
	public CWFolder getStaticFolder()
	{
		return (CWFolder) get(CWConstants.STATICRELATIONSHIPFOLDER);
	}

/**
 * Method used to get the dynamic relationship dsetination folder 
 * 
 * @return CWFolder Dynamic relationship destination folder
 */	
	public CWFolder getDynamicFolder()
	{
		return (CWFolder)get(CWConstants.DYNAMICRELATIONSHIPFOLDER);
	}
	
/**
 * Returns true while the folder holds no more than its 2 sub folders.
 * @return boolean (indicating whether the relationship folder contains any resources)
 */
	public boolean isEmpty()
	{
		// This counts entries only. The 2 sub folders alone give 2, so any third entry makes the
		// folder non-empty. Removing a sub folder changes the count.
		return (this.m_hashObjects.size() <= 2);
	}
}
