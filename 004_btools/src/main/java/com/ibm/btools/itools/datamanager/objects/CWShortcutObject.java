package com.ibm.btools.itools.datamanager.objects;

import com.ibm.btools.itools.common.exceptions.CWCoreException;
import com.ibm.btools.itools.datamanager.CWConstants;
import com.ibm.btools.itools.datamanager.CWProject;
import com.ibm.btools.itools.datamanager.ICWResource;

/**
 * Object Name: CWShortcutObject.<BR>
 * <P>
 * Object used to represent a shortcut to an object.
 */
public class CWShortcutObject extends CWBaseObject implements ICWResource{

	/**
	 * A shortcut stores only the target's project name, object name and type, and resolves the
	 * target on demand through the project's data manager.
	 */
	private static final String	copyright	= "(C) Copyright Sample Vendor 1997, 2003.";
	
	/**
	 * project name.
	 */
	public String 			m_strProjectName;
	/**
	 * actual resource name.
	 */
	public String 			m_strObjName;
	/**
	 * resource type.
	 */
	public int 				m_nType;
	/**
	 * shortcut object state.
	 */
	public int				m_nState = 11;

	/**
	 * Initializes a new instance of the CWShortcutObject class.
	 * <p>@param parent The parent resource
	 * <p>@param strName Name
	 * <p>@param strPrjName The project name of the target object 
	 * <p>@param strObjName The name of the target object
	 * <p>@param nType Target type
	 * <p>@param nState Shortcut state
	 */

	public CWShortcutObject(ICWResource parent,  String strName, String strPrjName, String strObjName, int nType, int nState)
	{
		super(parent, strName);
		this.m_strProjectName = strPrjName;
		this.m_strObjName = strObjName;
		this.m_nType = nType;
		this.m_nState = nState;
	}
	
	/**
	 * Initializes a new instance of the CWShortcutObject class.
	 * <p>@param parent The parent resource
	 * <p>@param strName Name
	 * <p>@param strPrjName The project name of the target object 
	 * <p>@param strObjName The name of the target object
	 * <p>@param nType Target type
	 */

	public CWShortcutObject(ICWResource parent,  String strName, String strPrjName, String strObjName, int nType)
	{
		// This constructor never assigns m_nState, so it keeps its field initializer value of 11.
		super(parent, strName);
		this.m_strProjectName = strPrjName;
		this.m_strObjName = strObjName;
		this.m_nType = nType;
	}
	
	/**
	 * Initializes a new instance of the CWShortcutObject class.
	 * <p>@param parent The parent resource
	 * <p>@param strName Name
	 */
	
	public CWShortcutObject(ICWResource parent,  String strName)
	{
		// Target fields start as empty strings and type 0 rather than null; m_nState keeps 11.
		// Call setShortcutInfo to point the shortcut at a target.
		super(parent, strName);			
		m_strProjectName = "";
		m_strObjName = "";
		m_nType = 0;
	}
	
	/**
	 * Sets information about the target.
	 * <p>@param strPrjName the project name.
	 * <p>@param strObjName the object name.
	 * <p>@param nType the object type.
	 */	
	public void setShortcutInfo(String strPrjName, String strObjName, int nType)
	{
		m_strProjectName = strPrjName;
		m_strObjName = strObjName;
		m_nType = nType;
	}
	
	/**
	 * Initializes the shortcut. 
	 * <p>@return Always returns False
	 */		
	public boolean initialize() {
		return false;
	}
		
	/**
	 * Gets the type of the object.
	 * <p>@return Returns the shortcut type (8203).
	 */		
	public int getType() {
		// This is the shortcut's own type, not the target's; getRealObjectType returns the stored
		// target type.
		return CWConstants.SHORTCUT_TYPE;
	}

	/**
	 *  Retrieves the target object.
     *  <p>@return Returns the target object. This can be NULL.
     *  <p>@see com.ibm.btools.itools.datamanager.ICWResource#getRealObject
	 */	
	public ICWResource getRealObject() {
		// Without an owning project there is no data manager to search, so the target is reported
		// as absent.
		CWProject prj = getProject();
		if (prj == null)
			return null;
		
		try
		{		
			// Lookup failures also come back as null, so callers cannot tell a failed lookup from
			// a missing target or a missing project.
			return prj.getDataManager().findShortcutResource(this.m_strProjectName, this.m_strObjName, this.m_nType);
		}
		catch (CWCoreException e){
			return null;
		}
	}

	/**
	 *  Retrieves the type of the target object.
     *  <p>@return Returns the target type.
	 */		
	public int getRealObjectType() 
			throws CWCoreException
	{
		// Returns the stored type without resolving the target, so it works even when the target
		// cannot be found.
		return m_nType;
	}

	/**
	 * Saves the shortcut object.
	 * <p>@return Returns the result from the save method called on the object's project (CWProject)
	 * <p>@throws CWCoreException An error occurs while saving the object
	 */
	public boolean saveObj()
			throws CWCoreException{

		// The shortcut must belong to a project here; getProject() is dereferenced without a null
		// check.
		return getProject().saveShortcutObject(this);
	}

	/**
	 * Refreshes the sub dependencies. Does nothing for a shortcut.
	 */	
	public void refreshSubDependancies() {
	}

	/**
	 * Refreshes the super dependencies. Does nothing for a shortcut.
	 */		
	public void refreshSuperDependancies() {
	}

	/**
	 * Gets the state of the object
	 * <p>@return Returns the state of the object
     * <p>@see com.ibm.btools.itools.datamanager.objects.CWShortcutObject#setState 
	 */
    public int getState() {
		return m_nState;
	}

	/**
	 * Sets the state of the object.
	 * <p>@param nState The object state
	 * <p>@see com.ibm.btools.itools.datamanager.objects.CWShortcutObject#getState
	 */
	public void setState(int nState) {
		m_nState = nState;
	}

}
