package com.ibm.btools.itools.datamanager;

import com.ibm.btools.itools.common.ICWMessageLog;
import com.ibm.btools.itools.common.exceptions.CWCoreException;
import com.ibm.btools.itools.serverconnection.CWConnectionManager;
import com.ibm.btools.itools.serverconnection.CWServerConfig;
import com.ibm.btools.itools.utils.ArrayUtility;
import com.ibm.btools.itools.utils.CWToolsEnv;

import java.io.InputStream;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * This classe is the wrapper class for the Datamanager, which controls the
 * access to the resources and takes care of the all the Projects (System and
 * User projects), Resources and Refresh State of those resources.
 */
public abstract class CWDataManager
{
    /**
     * This class holds the project tables, listeners, message logs and server configurations.
     * Subclasses supply refresh, file reading and error logging.
     */
    private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003."; //$NON-NLS-1$

    //global constants
    protected CWConnectionManager m_ConnectionManager = null;

    /**
     * Hash of Project name and their projects (keyed by the project name string
     * field)
     */
    protected Hashtable m_hashSystemsProjects = new Hashtable();

    protected Hashtable m_hashICSUserProjects = new Hashtable();

    protected Hashtable m_hashWASUserProjects = new Hashtable();

    /**
     * Listeners and logs are kept in sets, so registering the same object twice keeps one entry
     * and calls it once.
     */
    protected HashSet m_hashResListeners = new HashSet();

    protected HashSet m_hashMessageLogs = new HashSet();
    
    /**
     * Server configurations are keyed by name. Hashtable rejects null keys and null values.
     */
    protected Hashtable m_hashServerConfigs = new Hashtable();

    //Globals - These will be filled at the runtime..
    public static boolean m_bADocSupport = false;

    public static boolean m_bIASupport = false;

    public static boolean m_bHFXSupport = false;

    public static boolean m_bWSSupport = false;

    //Listener Events related
    final static public int RESOURCE_ADDED = 0;
    final static public int RESOURCE_MODIFIED = 1;
    final static public int RESOURCE_DELETED = 2;

    /**
     * Creates the instance of connection manager and reads which extensions
     * are installed
     */
    public CWDataManager()
    {
        //Create a connection manager
        m_ConnectionManager = new CWConnectionManager(this);
        // These flags are static, so every new data manager re-reads the configuration and
        // overwrites them for all instances. A missing entry defaults to NotInstalled and reads as
        // false, and "installed" in any case counts as true.
        m_bADocSupport = CWToolsEnv.getInstance().getProperty(CWConstants.CFG_EXTENSIONS,
                                                              CWConstants.CFG_ADOC,
                                                              CWConstants.EXT_NOTINSTALLED).equalsIgnoreCase(CWConstants.EXT_INSTALLED);
        m_bIASupport = CWToolsEnv.getInstance().getProperty(CWConstants.CFG_EXTENSIONS,
                                                            CWConstants.CFG_IA,
                                                            CWConstants.EXT_NOTINSTALLED).equalsIgnoreCase(CWConstants.EXT_INSTALLED);
        m_bHFXSupport = CWToolsEnv.getInstance().getProperty(CWConstants.CFG_EXTENSIONS,
                                                             CWConstants.CFG_HFX,
                                                             CWConstants.EXT_NOTINSTALLED).equalsIgnoreCase(CWConstants.EXT_INSTALLED);
        m_bWSSupport = CWToolsEnv.getInstance().getProperty(CWConstants.CFG_EXTENSIONS,
                                                             CWConstants.CFG_WS,
                                                             CWConstants.EXT_NOTINSTALLED).equalsIgnoreCase(CWConstants.EXT_INSTALLED);
    }

    public CWConnectionManager getConnectionManager()
    {
        return m_ConnectionManager;
    }

    /**
     * Method to connect to a server using Server name and credentials, and
     * cache the connection for further use...
     * 
     * @param strName
     *            Name of the server the connection to be build
     * @param strUserid
     *            Userid used connect tio servers
     * @param strPassword
     *            Password needed to connect to a server
     *  
     * @return boolean Status of the operation
     * @throws CWCoreException 
     */
    public boolean createServerProject(String strName, String strUserid, String strPassword) throws CWCoreException
    {
        // No listener is told anything unless the connection succeeds and the server project can
        // then be found.
        boolean bConnected = getConnectionManager().connectToServer(strName, strUserid, strPassword);
        if (!bConnected)
            return false;

        CWProject project = getConnectionManager().getServer(strName);
        if (project == null)
            return false;

        //Notify the listeners..
        notifyListeners(RESOURCE_ADDED, project);

        return true;
    }

    /**
     * This is separate from writeErrorLog. Each subclass decides what happens to the message;
     * ReposDataManager discards it.
     */
    public abstract void logErrorMessage(String strMessage, int nErrorCode);

    /**
     * Method to look for object in the Hash of Project Server or User
     * resources based on the project type.
     * 
     * @param strName Name of the project
     * @param nType Type of the project (Server, SystemProject or UserProject)
     * @return CWProject Project that matches with the parameter criteria
     */
    public CWProject getProject(String strName, int nType)
    {
        // Returns null for an unknown type or a name that is not found.
        CWProject project = null;
        // An empty table triggers a full refresh before the lookup, so while a table stays empty
        // every call costs a refresh. A refresh failure is swallowed here and yields null, whereas
        // getProjects lets it propagate.
        try
        {
            //select only the requested one...
            if (nType == CWConstants.SYSTEMPROJECT_TYPE)
            {
                //refresh immediately after creating the project
                if (m_hashSystemsProjects.isEmpty() == true)
                {
                    refreshProjects(false);
                }

                project = (CWProject) m_hashSystemsProjects.get(strName);

            }
            else if (nType == CWConstants.ICSUSERPROJECT_TYPE)
            {
                //refresh immediately after creating the project
                if (m_hashICSUserProjects.isEmpty() == true)
                {
                    refreshProjects(false);
                }

                project = (CWProject) m_hashICSUserProjects.get(strName);
            }
            else if (nType == CWConstants.WASUSERPROJECT_TYPE)
            {
                //refresh immediately after creating the project
                if (m_hashWASUserProjects.isEmpty() == true)
                {
                    refreshProjects(false);
                }

                project = (CWProject) m_hashWASUserProjects.get(strName);
            }
            else if (nType == CWConstants.ICSSERVER_TYPE)
                project = m_ConnectionManager.getServer(strName);
        }
        catch (CWCoreException e)
        {
            return null;
        }
        return project;
    }

    /**
     * Method to get the servers that have already registered.
     * 
     * @param strName Name of the server
     * @return CWProject server object matching to the criteria
     */
    public CWProject getServer(String strName)
    {
        return m_ConnectionManager.getServer(strName);
    }

    /**
     * Method to return an array of projects that matches the requested type.
     * 
     * @param nType Type of the projects to be returned. (Servers, System
     *            projects, User projects)
     * @return Object[] Array of project objects that match the criteria
     * @throws CWCoreException 
     */
    public Object[] getProjects(int nType) throws CWCoreException
    {
        // Servers are never refreshed here; only connections already made are listed.
        if (nType == CWConstants.ICSSERVER_TYPE)
        {
            if (m_ConnectionManager.m_ServerConnections.isEmpty() == true)
                return ArrayUtility.getEmptyArray();

            return m_ConnectionManager.m_ServerConnections.values().toArray();
        }
        else if (nType == CWConstants.SYSTEMPROJECT_TYPE)
        {
            //If there is no project in the list, refresh will populate it.
            if (m_hashSystemsProjects.isEmpty() == true)
            {
                refreshProjects(false);
            }

            // Checked again because the refresh may still leave the table empty. In that case an
            // empty array is returned, not null.
            if (m_hashSystemsProjects.isEmpty() == true)
                return ArrayUtility.getEmptyArray();

            return m_hashSystemsProjects.values().toArray();
        }
        else if (nType == CWConstants.ICSUSERPROJECT_TYPE)
        {
            //If there is no project in the list, refresh will populate it.
            if (m_hashICSUserProjects.isEmpty() == true)
            {
                refreshProjects(false);
            }

            if (m_hashICSUserProjects.isEmpty() == true)
                return ArrayUtility.getEmptyArray();

            return m_hashICSUserProjects.values().toArray();
        }
        else if (nType == CWConstants.WASUSERPROJECT_TYPE)
        {
            //If there is no project in the list, refresh will populate it.
            if (m_hashWASUserProjects.isEmpty() == true)
            {
                refreshProjects(false);
            }

            if (m_hashWASUserProjects.isEmpty() == true)
                return ArrayUtility.getEmptyArray();

            return m_hashWASUserProjects.values().toArray();
        }

        // An unknown type gets an empty array, never null.
        return ArrayUtility.getEmptyArray();
    }

    /**
     * Method to add and register a resource listener with Data Manager
     * 
     * @param listener
     *            Resource listener that listens for the events from the data
     *            manager
     */
    public void addResourceListener(ICWResourceListener listener)
    {
        m_hashResListeners.add(listener);
    }

    /**
     * Method to notify all the listeners registered with the data manager
     * 
     * @param nEvent
     *            Event that needs to be delivered to the clients
     * @param resource
     *            Resource that need to be notified to the clients
     */
    public void notifyListeners(int nEvent, ICWResource resource)
    {
        // Listeners are called in HashSet order, which is unspecified. A callback that adds or
        // removes listeners breaks this loop with ConcurrentModificationException. Event codes
        // other than the three constants are ignored.
        Iterator it = m_hashResListeners.iterator();
        ICWResourceListener listener = null;
        while (it.hasNext())
        {
            listener = (ICWResourceListener) it.next();
            switch (nEvent)
            {
                case RESOURCE_ADDED :
                    listener.resourceAdded(resource);
                break;
                case RESOURCE_DELETED :
                    listener.resourceDeleted(resource);
                break;
                case RESOURCE_MODIFIED :
                    listener.resourceModified(resource);
                break;
            }
        }
    }

    /**
     * Method to remove a registered listener from the data manager
     * 
     * @param listener Listener to be removed from the list of clients
     */
    public void removeResourceListener(ICWResourceListener listener)
    {
        m_hashResListeners.remove(listener);
    }

    /**
     * Method to refresh all the projects under the hash... This could be user
     * Project or System project. To refresh the objects inside refreshObjs
     * param is used
     * 
     * 
     * @param refreshObjs
     *            boolean flag to indicate whether to refresh the objects within
     *            each project..
     * 
     * @throws CWCoreException
     */
    abstract public void refreshProjects(boolean refreshObjs) throws CWCoreException;

    /**
     * Method to get the inputstream for the specified object present in the
     * given project.
     * 
     * @param strProjectName
     *            Name of the system/user/server project
     * @param strFileName
     *            Name of the file
     * @param nType
     *            Type of the file
     * @return InputStream
     * @throws CWCoreException
     */
    abstract public InputStream getFileReader(String strProjectName, String strFileName, int nType)
            throws CWCoreException;

    /**
     * Method used to refresh a single specified project.
     * 
     * @param strName
     *            Name of the project that needs to be refreshed
     * @param nType
     *            Type of the project (ServerProject_Type , SystemProject_Type,
     *            UserProject_Type)
     * @param refreshObjects
     *            boolean flag to indicate whether to refresh the objects under
     *            the specified project
     * @return boolean Status of the operation
     * @throws CWCoreException
     */
    abstract public boolean refreshProject(String strName, int nType, boolean refreshObjects) throws CWCoreException;

    /**
     * Method to search for a shortcut source resource in the given system
     * project, after refreshing that project.
     * 
     * @param strProjectName
     *            Name of the system project to look in
     * @param strName
     *            Name of the resource to be searched for
     * @param nType
     *            Type of the resource (Project, Folder or Resource)
     * @return ICWResource
     * @throws CWCoreException 
     */
    public ICWResource findShortcutResource(String strProjectName, String strName, int nType) throws CWCoreException
    {
        CWProject shortcutProject = getProject(strProjectName, CWConstants.SYSTEMPROJECT_TYPE);
        if (shortcutProject == null)
            return null;

        // The project is refreshed without its objects before every lookup, so each call costs a
        // refresh.
        shortcutProject.refreshProject(false);

        return shortcutProject.getObject(strName, nType, false);
    }

    /**
     * Method to delete the project with all its resources from the ICS server.
     * 
     * @param strName Name of the project
     * @param nType Type of the project (Server, SystemProject or UserProject)
     * @return boolean Status of the operation
     * @throws CWCoreException 
     */
    public boolean deleteProject(String strName, int nType) throws CWCoreException
    {
        //call the delete in CWProject
        CWProject project = getProject(strName, nType);
        // A project that cannot be found counts as deleted, and true is returned.
        if (project != null)
            return project.delete();
        return true;
    }

    /**
     * Method to remove the project from the Projects hashtables without deleting
     * it from the datastore (ICS or File System).
     * 
     * @param strName
     *            Name of the project to be removed from the hashtable
     * @param nType
     *            Type of the project to be removed (Server, SystemProject or
     *            UserProject)
     * @return boolean Status of the operation
     */
    public boolean removeProject(String strName, int nType)
    {
        // The project is looked up before removal so listeners receive the removed object, and
        // this lookup may itself trigger a refresh. The method returns true even when nothing was
        // removed.
        CWProject project = getProject(strName, nType);
        if (nType == CWConstants.SYSTEMPROJECT_TYPE)
            m_hashSystemsProjects.remove(strName);
        else if (nType == CWConstants.ICSUSERPROJECT_TYPE)
            m_hashICSUserProjects.remove(strName);
        else if (nType == CWConstants.WASUSERPROJECT_TYPE)
            m_hashWASUserProjects.remove(strName);
        else if (nType == CWConstants.ICSSERVER_TYPE)
            m_ConnectionManager.m_ServerConnections.remove(strName);

        // Notify the listeners...
        if ( project != null )
        	notifyListeners(RESOURCE_DELETED, project);

        return true;
    }

    public Object[] getServerConfigurations()
    {
        return m_hashServerConfigs.values().toArray();
    }

    public Object getServerConfig(String strName)
    {
        // A null name throws NullPointerException, because Hashtable rejects null keys.
        return m_hashServerConfigs.get(strName);
    }
    
    public void addServerConfig(CWServerConfig sConfig)
    {
        // A config with the same name replaces the earlier one. A null name throws
        // NullPointerException.
        m_hashServerConfigs.put(sConfig.getName(), sConfig);
    }
    
    public void removeServerConfig(String strName)
    {
        m_hashServerConfigs.remove(strName);
    }

    
    /**
     * Method to add and register a Messagelog with Data Manager
     * 
     * @param msgLog
     *            Log to be used for messages to be logged.
     */
    public void addMessageLog(ICWMessageLog msgLog)
    {
        m_hashMessageLogs.add(msgLog);
    }
    
    /**
     * Method to write the message to all registered message logs
     */
    public void writeErrorLog(String strMessage, boolean error)
    {
        // With no logs registered, the message goes nowhere.
        Iterator itlogs = m_hashMessageLogs.iterator();
        while(itlogs.hasNext())
        {
            ICWMessageLog log = (ICWMessageLog)itlogs.next();
            log.writeLog(strMessage, error);
        }
    }
}
