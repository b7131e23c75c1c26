package com.ibm.btools.itools.datamanager;

/**
 * 
 * Folder for templates, holding the classes, source and messages sub folders.
 */
public class CWTemplateFolder extends CWFolder {
	private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003."; //$NON-NLS-1$

	/**
	 * Constructor for creating a template folder... This will have childrens as classes, source and messages
	 * 
	 * @param parent Parent resource
	 * @param strName Name of the folder
	 */
	public CWTemplateFolder(ICWResource parent, String strName) 
	{
		super(parent, strName);
		// The three sub folders are seeded at construction, keyed by their names. The getters and
		// isEmpty rely on that.
		put(CWConstants.JAVACLASSESFOLDER, new CWFolder(this, CWConstants.JAVACLASSESFOLDER));
		put(CWConstants.JAVASOURCEFOLDER, new CWFolder(this, CWConstants.JAVASOURCEFOLDER));
		put(CWConstants.MESSAGEFOLDER, new CWFolder(this, CWConstants.MESSAGEFOLDER));		
	}
	
	public CWFolder getClassesFolder()
	{
		return (CWFolder) get(CWConstants.JAVACLASSESFOLDER);
	}
	
	public CWFolder getJavaSourceFolder()
	{
		return (CWFolder)get(CWConstants.JAVASOURCEFOLDER);
	}
	
	public CWFolder getMessageFolder()
	{
		return (CWFolder)get(CWConstants.MESSAGEFOLDER);		
	}
	
	/**
	 * Returns true while the folder holds no more than its 3 sub folders.
	 * @return boolean
	 */
	public boolean isEmpty()
	{
		// This counts entries, not their kinds. The 3 sub folders give 3 entries; one template
		// makes 4, and the folder is no longer empty.
		return (this.m_hashObjects.size() <= 3);
	}
}
