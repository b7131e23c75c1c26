package com.ibm.btools.itools.datamanager;

import com.ibm.btools.itools.common.exceptions.CWCoreException;

import java.util.Collection;
import java.util.Hashtable;

/**
 * Foler represents a simple folder on the ICS server or file system.. This will
 * be the base class for all the special purpose folders. This contains
 * implementations of find, addResource, getType, getParent etc...
 */
public class CWFolder implements ICWResource
{
    private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003."; //$NON-NLS-1$

    //default properties of the foler
    ICWResource m_Parent = null;

    String m_strName = "";

    String m_strInternalData = "";

    /**
     * This table contains the resources under the specified resource indexed by the shortname of the resource
     */
    public Hashtable m_hashObjects = new Hashtable();

    /**
     * Filled by getAdaptable on first use and reused after that.
     */
    public ICWAdaptable m_cwAdaptable = null;
    
    /**
     * Changed only through setRefreshed. While it is false, getChildren asks the project to
     * refresh this folder first.
     */
    public boolean m_bRefreshed = false;
    
    /**
     * Constructor for creating a folder instance
     * 
     * 
     * @param parent
     *            Parent Resource for the newly created folder
     * @param strName
     *            Name of the folder
     */
    public CWFolder(ICWResource parent, String strName)
    {
        //initialize the variables
        m_strName = strName;
        // The parent must not be null and must lead to a project, because getProject and every
        // persisting call go through it.
        m_Parent = parent;
    }

    /**
     * Method used to get an array of resources inside the folder
     * 
     * @return Object[] Array of resources within the folder
     * @throws CWCoreException 
     */
    public Object[] getChildren() throws CWCoreException
    {
        //refresh if needed...
        if(isRefreshed() == false)
            getProject().refreshFolder(this, false);
        
        // Returns a new array, so later changes to the table do not affect it.
        return values().toArray();
    }

    /**
     * Method to get name of the resource
     * @return String Name of the resource
     */
    public String getName()
    {
        return m_strName;
    }

    /**
     * Method to get type of the resource (Object, Folder or Project). 
     * @return int Type of the Resource
     */
    public int getType()
    {
        return CWConstants.FOLDER_TYPE;
    }

    /**
     * Method to get base type of the resource (Object, Folder or Project).
     * @return int Type of the Resource
     */
    public int getBaseType()
    {
        // This follows getType, so a subclass that overrides getType changes it too; for
        // CWHFXFolder both return HFX_TYPE.
        return getType();
    }

    /**
     * Method which returns the parent of the resource
     * @return ICWResource Parent Resource object
     */
    public ICWResource getParent()
    {
        return m_Parent;
    }

    /**
     * Method used to add a resource to the project with persistent storage
     * @param resource Resource to be added to the project
     * @return boolean Status of the operation.
     * @throws CWCoreException 
     */
    public boolean addResource(ICWResource resource) throws CWCoreException
    {
        //Verify whether this is the right parent
        if (resource.getParent() != this)
            return false;

        // The parent is compared by identity. A resource whose parent is another folder gets
        // false, and the project is never asked to store it.
        return getProject().addResource(resource, this);
    }

    /**
     * Method to delete a resource from the project in persistent storage
     * @param resource Resource to be deleted frm the project
     * @return boolean Status of the operation 
     * @throws CWCoreException 
     */
    public boolean deleteResource(ICWResource resource) throws CWCoreException
    {
        // The same identity check as addResource; the project is never called for a resource with
        // another parent.
        if (resource.getParent() != this)
            return false;

        return getProject().deleteResource(resource, this);
    }

    /**
     * Method used to find a resource within this resource based on a name
     * string.
     * @param strName Name of the resource to be searched for
     * @return ICWResource Resource that matches the search criteria
     */
    public ICWResource findResource(String strName)
    {
        // Reads only the cached table and does not refresh, so it returns null until the folder
        // has been filled.
        return (ICWResource) m_hashObjects.get(strName);
    }

    /**
     * Method to get the project of this resource
     * @return CWProject Project of this resource
     */
    public CWProject getProject()
    {
        // Delegates up the parent chain; a null parent throws NullPointerException.
        return m_Parent.getProject();
    }

    /**
     * Method is used to get an internal data (a string) used for various things 
     * like temperorily storing the information about the resource or its properties
     * 
     * @return String Internal data of the resource
     */
    public String getInternalData()
    {
        return m_strInternalData;
    }
    
    /**
     * Method to set a private data (a string) used for various things like
     * temperorily storing the information about the resource or its properties
     * 
     * @param strData
     *            Data string to be kept as internal data for the resource
     */
    public void setInternalData(String strData)
    {
        m_strInternalData = strData;
    }

    /**
     * Method to map function of hashtable.. This should be used to maintain the
     * internal list of resources within a particular folder
     * 
     * @param key
     *            Key field for the hashtable get
     * @return Object object related to the keyfield
     */
    public Object get(Object key)
    {
        return m_hashObjects.get(key);
    }

    /**
     * Method to map function of hashtable.. This is used to add a resouce
     * without actually saving it to the ICS server
     * 
     * @param key
     *            Key field (Resource short name) for the resource to be
     *            registered
     * @param value
     *            Resource to be registered
     * @return Object Previous resource registered with the hashtable, if there
     *         is any other object for specified key.
     */
    public Object put(Object key, Object value)
    {
        // Changes only the cache; nothing is stored persistently. Hashtable rejects a null key or
        // value.
        return m_hashObjects.put(key, value);
    }

    /**
     * Method to map function of hashtable.. This is used to get the resources
     * within the specified resource (folder or project)
     * @return Collection Resources within the specified parent resource
     */
    public Collection values()
    {
        return m_hashObjects.values();
    }

    /**
     * Method to map function of hashtable.. This should be used to maintain the
     * internal list of resources within a particular folder
     * @param key Key field used to remove the resource
     * @return Object Old resource
     */
    public Object remove(Object key)
    {
        // Changes only the cache; the resource stays in persistent storage.
        return m_hashObjects.remove(key);
    }

    /**
     * Not supported for a plain folder.
     * @param strName
     * @param nType
     * @return null
     */
    public ICWResource newResource(String strName, int nType)
    {
        // Always null for a plain folder.
        return null;
    }

    /**
     * Copy the resource to this folder through the project.
     * 
     * @param resource 
     * 				Object to be copied to this folder
     * @return boolean Status of the operation i.e., successful or not.
     * @throws CWCoreException 
     */
    public boolean copyResource(ICWResource resource) throws CWCoreException
    {
        return getProject().copyResource(resource, this);
    }

    /**
     * Method to get the adaptable implementation for the folder...
     * @return ICWAdaptable Adaptable supported for the current resource
     */
    public ICWAdaptable getAdaptable()
    {
        if (m_cwAdaptable == null)
            m_cwAdaptable = getProject().getAdaptable(this);

        // If the project returns null, it is asked again on the next call.
        return m_cwAdaptable;
    }

    /**
     * Method to refresh the current folder
     * @param refreshObjs Boolean flag to indicate whether to refresh all the objects under the folder
     * @throws CWCoreException 
     */
    public void refresh(boolean refreshObjs) throws CWCoreException
    {
        // Refreshes even when the folder is already marked refreshed, unlike getChildren.
        getProject().refreshFolder(this, refreshObjs);
    }

    /**
     * Method to clear the internal cache and free up the storage taken that is held by the folder
     */
    public void clear()
    {
        // Empties only the cache. The refreshed flag keeps its value, so getChildren does not
        // refill the folder by itself.
        m_hashObjects.clear();
    }

    public boolean isRefreshed() 
    {
    	return m_bRefreshed;
    }
    
    public void setRefreshed(boolean bRefreshed)
    {
        m_bRefreshed = bRefreshed;
    }

}
