/*
 * Acts as the base of a project: it keeps the project's folders in m_hashFolders, keyed by folder
 * name, and routes each get, add and create request for a typed object to the folder that holds
 * that type. Integer type codes from CWConstants pick the folder, and getFolderName and
 * getFolderType convert between codes and folder keys. Each typed getter first calls the matching
 * abstract refresh method, which a subclass implements to load the folder, and then reads the
 * folder from the map. Folders must therefore exist, through createDefaultFolders or addFolder,
 * before objects are read from them or added to them. Additions and modifications are reported to
 * the data manager's listeners with codes 0 and 1, and the map and template helpers compile,
 * search and reach the Java folders of the map and template folders.
 */
package com.ibm.btools.itools.datamanager;

import com.ibm.btools.itools.common.exceptions.CWCoreException;
import com.ibm.btools.itools.datamanager.objects.CWAdocObject;
import com.ibm.btools.itools.datamanager.objects.CWBOPSObject;
import com.ibm.btools.itools.datamanager.objects.CWBaseObject;
import com.ibm.btools.itools.datamanager.objects.CWBenchMark;
import com.ibm.btools.itools.datamanager.objects.CWBlmIlmMapObject;
import com.ibm.btools.itools.datamanager.objects.CWBusObj;
import com.ibm.btools.itools.datamanager.objects.CWCollabObj;
import com.ibm.btools.itools.datamanager.objects.CWCollabTemplate;
import com.ibm.btools.itools.datamanager.objects.CWConnector;
import com.ibm.btools.itools.datamanager.objects.CWDBConnection;
import com.ibm.btools.itools.datamanager.objects.CWHFXModel;
import com.ibm.btools.itools.datamanager.objects.CWIAObject;
import com.ibm.btools.itools.datamanager.objects.CWJobSchedules;
import com.ibm.btools.itools.datamanager.objects.CWMap;
import com.ibm.btools.itools.datamanager.objects.CWRelationship;
import com.ibm.btools.itools.datamanager.objects.CWSFObject;
import com.ibm.btools.itools.datamanager.objects.CWSTObject;
import com.ibm.btools.itools.datamanager.objects.CWShortcutObject;
import com.ibm.btools.itools.utils.ArrayUtility;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * A project object
 */

public abstract class CWProject implements ICWResource{
    
	private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";
	/**
	 * The data manager
	 * @uml.property name="m_DataManager"
	 */
	protected CWDataManager m_DataManager = null;

    /**
     * The project name
     * @uml.property name="m_strName" 
     */
    protected String m_strName = null;

    /**
     * The folders of the project, keyed by folder name
     * @uml.property name="m_hashFolders"
     */
    protected HashMap m_hashFolders = null;

    /**
	 * Project refreshed?
	 * @uml.property name="m_bProjectRefresh"
	 */
	protected boolean m_bProjectRefresh = false;
	
	/**
	 * Template refreshed?
	 * @uml.property name="m_bTemplateRefresh"
	 */
	protected boolean m_bTemplateRefresh = false;
	
	/**
	 * Collaboration object fresh
	 * @uml.property name="m_bCollabObjRefresh"
	 */
	protected boolean m_bCollabObjRefresh = false; 

	/**
	 * Business object fresh
	 * @uml.property name="m_bBusObjRefresh"
	 */
	protected boolean m_bBusObjRefresh = false;
	
    /**
     * Maps fresh
     * @uml.property name="m_bMapRefresh"
     */
    protected boolean m_bMapRefresh = false;

    /**
	 * Relationship refresh 
	 * @uml.property name="m_bRelationshipRefresh"
	 */
	protected boolean m_bRelationshipRefresh = false;
  
	/**
	 * @uml.property name="m_bDBConnectionRefresh"
	 */
	protected boolean m_bDBConnectionRefresh = false;
	
	/**
	 * @uml.property name="m_bConnectorRefresh"
	 */
	protected boolean m_bConnectorRefresh = false;
	/**
	 * @uml.property name="m_bDBADocObjRefresh"
	 */
	protected boolean m_bDBADocObjRefresh = false;
	/**
	 * @uml.property name="m_bBenchmarkRefresh"
	 */
	protected boolean m_bBenchmarkRefresh = false;
	/**
	 * @uml.property name="m_bScheduleRefresh"
	 */
	protected boolean m_bScheduleRefresh = false;
	
    /**
     * Backend internal data
     * @uml.property name="m_strInternalData"
     */
    protected String m_strInternalData = ""; //$NON-NLS-1$

   /**
    * @uml.property    name="m_cwAdaptable"
    */
   public ICWAdaptable m_cwAdaptable = null;
	
    /**
     * CWProject constructor
     * @param dm the data manager that owns the project
     * @param strName the name of the new project object.
     */
    
	public CWProject (CWDataManager dm, String strName)
	{
       // The data manager is used without a null check by getFileReader, addObject,
       // notifyObjectModified and handleObjectModified, so a null dm only fails once one of those
       // is called.
       m_DataManager = dm;
       m_strName = strName;
       // The map starts empty and no folder exists until createDefaultFolders or addFolder adds
       // one. Until then the plain folder getters return null, while the add helpers and the
       // relationship and schedule getters throw NullPointerException.
       m_hashFolders = new HashMap();
	}
	
	public void doCleanup()
	{
		// This drops the whole map rather than clearing it. Afterwards every method that reads
		// m_hashFolders throws NullPointerException, so this must be the last call made on the
		// project.
		m_hashFolders = null;
	}

    /**
     * Get data manager
     */
   
	public CWDataManager getDataManager()
	{
       return m_DataManager;
	}

    /**
     * Get the file stream for a file in the project.
     * @param strName the file's name
     * @param mode the mode the file is opened for read or write
     * @return the file stream
     * @exception CWCoreException
     */
   
	public InputStream getFileReader(String strName, int mode) throws CWCoreException 
	{
     // The project's own name goes first, so the data manager resolves strName inside this
     // project; mode is passed on unchanged.
     return m_DataManager.getFileReader(m_strName, strName, mode);
	}

    /**
     * Return an object of a given type
     * @param strName The name of the object
     * @param nType The type of the object
     * @param bForceReload To force the refreshing of the object list
     * @return the object, or null for an unknown type
     * @exception CWCoreException
     */
 
    public CWBaseObject getObject (String strName, int nType, boolean bForceReload) throws CWCoreException
    {
    	// This stays null when nType matches no case. HFX_TYPE, for example, is handled by
    	// getFolder but has no case in this switch, so it yields null here.
    	CWBaseObject object = null;
    	// Each case calls the single-object getter for its type, which refreshes that type's
    	// folder with bForceReload and then looks the name up.
    	switch(nType)
    	{
    		case CWConstants.BUSOBJ_TYPE:
    			object = getBusObj(strName, bForceReload);
    			break;
    		case CWConstants.COLLABOBJ_TYPE:
    			 object = getCollabObj(strName, bForceReload);
    			break;
    		case CWConstants.TEMPLATE_TYPE:
				object = getCollabTemplate(strName, bForceReload);
            	break; 
    		case CWConstants.MAP_TYPE:
				object = getMap(strName, bForceReload);
            	break;
    		// RELATIONSHIP_TYPE searches the static sub-folder first and falls back to the dynamic
    		// one, so it finds a relationship of either kind.
    		case CWConstants.RELATIONSHIP_TYPE:
				object = getRelationship(strName, bForceReload);
            	break;
    		case CWConstants.GLOBALRELATIONSHIP_TYPE:
				// The global relationship ignores strName, because getGlobalRelationship reads one
				// fixed entry from the Relationships folder.
				object = getGlobalRelationship(bForceReload);
            	break;
    		case CWConstants.DYNAMICRELATIONSHIP_TYPE:
				object = getDynamicRelationship(strName, bForceReload);
            	break;
    		case CWConstants.STATICRELATIONSHIP_TYPE:
				object = getStaticRelationship(strName, bForceReload);
            	break; 
    		case CWConstants.CONNECTOR_TYPE:
				object = getConnector(strName, bForceReload);
            	break;
    		case CWConstants.DBCONNECTION_TYPE:
    			object = getDBConnection(strName, bForceReload);
            	break;
    		case CWConstants.ADOCOBJECT_TYPE:
    			object = getADocObject(strName, bForceReload);
            	break;
    		case CWConstants.BOPSOBJ_TYPE:
    			object = getBOPSObject(strName, bForceReload);
    			break;
    		case CWConstants.BENCHMARK_TYPE:
    			object = getBenchMark(strName,bForceReload);
    			break;
    		case CWConstants.JOBSCHEDULES_TYPE:
    			object = getSchedules(strName, bForceReload);
    			break;
    		case CWConstants.BLMIIMMAP_TYPE:
    			object = getBlmIIMMap(strName, bForceReload);
    			break;
    		case CWConstants.SCREENFLOW_TYPE:
    			object = getScreenFlow(strName, bForceReload);
    			break;
    		case CWConstants.IA_TYPE:
    			object = getIAObject(strName, bForceReload);
    			break;
    		case CWConstants.SOLUTIONTEMPLATE_TYPE:
    			object = getSolutionTemplate(strName, bForceReload);
    			break;
    	}
    	return object;
    }
    
    public CWFolder getFolder (int nFolderType, boolean bForceReload) throws CWCoreException
    {
    	// Null is returned for codes with no case, such as RELATIONSHIP_TYPE and
    	// GLOBALRELATIONSHIP_TYPE, and also for a handled type whose folder was never created.
    	CWFolder folder = null;
    	switch (nFolderType)
    	{
    		case CWConstants.COLLABOBJ_TYPE:
    			folder = getCollabObjs(bForceReload);
    			break;
    		case CWConstants.TEMPLATE_TYPE:
    			folder =getCollabTemplates(bForceReload);
    			break;
    		case CWConstants.MAP_TYPE:
    			folder =getMaps(bForceReload);
    			break;
    		case CWConstants.BUSOBJ_TYPE:
    			folder =getBusObjs(bForceReload);
    			break;
    		case CWConstants.CONNECTOR_TYPE:
    			folder =getConnectors(bForceReload);
    			break;
    		case CWConstants.DYNAMICRELATIONSHIP_TYPE:
    			folder =getDynamicRelationships(bForceReload);
    			break;
    		case CWConstants.STATICRELATIONSHIP_TYPE:
    			folder =getStaticRelationships(bForceReload);
    			break;
    		case CWConstants.DBCONNECTION_TYPE:
    			folder =getDBConnections(bForceReload);
    			break;
    		case CWConstants.ADOCOBJECT_TYPE:
    			folder =getADocObjects(bForceReload);
    			break;
    		case CWConstants.BOPSOBJ_TYPE:
    			folder =getBOPSObjects(bForceReload);
    			break;
    		case CWConstants.SOLUTIONTEMPLATE_TYPE:
    			folder =getSolutionTemplates(bForceReload);
    			break;
    		case CWConstants.SCREENFLOW_TYPE:
    			folder =getScreenFlows(bForceReload);
    			break;
    		case CWConstants.BLMIIMMAP_TYPE:
    			folder =getBlmIIMMaps(bForceReload);
    			break;
    		case CWConstants.JOBSCHEDULES_TYPE:
    			// Schedules has no folder getter of its own, so the refresh and the lookup are
    			// done inline, with the same key that createDefaultFolders uses.
    			refreshSchedules(bForceReload);
    			folder = (CWFolder)m_hashFolders.get("Schedules");
    			break;
    		case CWConstants.BENCHMARK_TYPE:
    			folder = getBenchMarks(bForceReload);
    			break;
    		case CWConstants.IA_TYPE:
    			folder = getIAObjects(bForceReload);
    			break;
    		case CWConstants.HFX_TYPE:
    			folder =getHFXObjects(bForceReload);
    			break;	
    	}
    	
    	return folder;
    }

    /**
     * Get all collaboration objects.
     * @param bForceRefresh to refresh the project contents
     * @return the object array
     * @exception CWCoreException
     */
  
    public CWFolder getCollabObjs (boolean bForceRefresh) throws CWCoreException
    {
        // Refreshing before the lookup lets the subclass load or reload the folder's contents
        // first. The map lookup returns null if no folder was ever stored under this key.
        refreshCollaborations (bForceRefresh);
        return (CWFolder) m_hashFolders.get("Collaborations");
    }

    /**
     * Get all business objects.
     * @param bForceRefresh to refresh the project contents
     * @return the object array
     * @exception CWCoreException
     */
  
    public CWFolder getBusObjs (boolean bForceRefresh) throws CWCoreException 
    {
        // Same refresh-then-lookup pattern for the BusinessObjects folder, which
        // createDefaultFolders always creates.
        refreshBOs (bForceRefresh);
        return (CWFolder) m_hashFolders.get("BusinessObjects");
    }

    /**
     * Get all collaboration templates.
     * @param bForceRefresh to refresh the project contents
     * @return the object array
     * @exception CWCoreException
     */
   
    public CWFolder getCollabTemplates (boolean bForceRefresh) throws CWCoreException
    {
        // The Templates folder is a CWTemplateFolder when made by createDefaultFolders or
        // addFolder, although it is returned here as a plain CWFolder.
        refreshTemplates (bForceRefresh);
        return (CWFolder) m_hashFolders.get ("Templates");
    }
    
	/**
	 * Get all the dynamic relationship objects
	 * @param bForceRefresh to refresh the project contents
	 * @return the array
	 * @exception CWCoreException
	 *
	 */
	public CWFolder getDynamicRelationships (boolean bForceRefresh) throws CWCoreException{
		CWRelationshipFolder relFolder = null;	
		// Dynamic and static relationships live in sub-folders of the single Relationships folder.
		// That folder must exist and be a CWRelationshipFolder, or the cast or the
		// getDynamicFolder call throws.
		refreshRelationships (bForceRefresh);
		relFolder = (CWRelationshipFolder)m_hashFolders.get("Relationships");
		return relFolder.getDynamicFolder();	
	}
	/**
	 * Get all the static relationship objects
	 * @param bForceRefresh to refresh the project contents
	 * @return the array
	 * @exception CWCoreException
	 *
	 */
	public CWFolder getStaticRelationships (boolean bForceRefresh) throws CWCoreException{
		CWRelationshipFolder relFolder = null;
		// This has the same requirement on the Relationships folder as getDynamicRelationships,
		// but returns its static sub-folder.
		refreshRelationships (bForceRefresh);
		relFolder = (CWRelationshipFolder) m_hashFolders.get ("Relationships");
		return relFolder.getStaticFolder();
	}
    /**
     * Get all maps.
     * @param bForceRefresh to refresh the project contents
     * @exception CWCoreException
     * @return the object array
     */
  
    public CWFolder getMaps (boolean bForceRefresh) throws CWCoreException
    {
        // The Maps folder is a CWMapFolder when made by createDefaultFolders or addFolder,
        // although it is returned here as a plain CWFolder.
        refreshMaps (bForceRefresh);
        return (CWFolder) m_hashFolders.get ("Maps");
    }

    /**
     * Get all connector objects.
     * @param bForce to refresh the project contents
     * @return The object array
     */
   
    public CWFolder getConnectors (boolean bForce) throws CWCoreException
    {
    	// Same refresh-then-lookup pattern for the Connectors folder, which createDefaultFolders
    	// always creates.
    	refreshConnectors (bForce);
    	return (CWFolder) m_hashFolders.get("Connectors");
    }
    
    public CWFolder getDBConnections (boolean bForceRefresh) throws CWCoreException
    {
    	// Same refresh-then-lookup pattern for the DBConnections folder, which
    	// createDefaultFolders always creates.
    	refreshDBConnections(bForceRefresh);
    	return (CWFolder) m_hashFolders.get("DBConnections");
    }
    
     public CWFolder getIAObjects(boolean bForceRefresh) throws CWCoreException
    {
    	// The IntegrationApplications key is never created by createDefaultFolders, so this
    	// returns null until addFolder(IA_TYPE) has stored a folder under it.
    	refreshIAObjects(bForceRefresh);
    	return (CWFolder) m_hashFolders.get("IntegrationApplications");
    }

    public CWFolder getHFXObjects(boolean bForceRefresh) throws CWCoreException {
     	// The BusinessModels key is not created by createDefaultFolders either;
     	// addFolder(HFX_TYPE) is the call in this class that stores it.
     	refreshHFXObjects(bForceRefresh);
    	return (CWFolder) m_hashFolders.get("BusinessModels");
    }


    
    public CWFolder getADocObjects(boolean bForceRefresh) throws CWCoreException
    {
    	// createDefaultFolders makes the ADocs folder only when CWDataManager.m_bADocSupport is
    	// set. Otherwise it has to come from addFolder, and this returns null while it is missing.
    	refreshADocObjects(bForceRefresh);
    	return (CWFolder) m_hashFolders.get("ADocs");
    }
    public CWFolder getBOPSObjects(boolean bForceRefresh) throws CWCoreException
    {
    	// BOPS depends on the same m_bADocSupport flag in createDefaultFolders as ADocs does.
    	refreshBOPSObjects(bForceRefresh);
    	return (CWFolder) m_hashFolders.get("BOPS");
    }
    public CWFolder getSolutionTemplates(boolean bForceRefresh) throws CWCoreException
    {
    	// SolutionTemplates depends on the same m_bADocSupport flag in createDefaultFolders.
    	refreshSolutionTemplates(bForceRefresh);
    	return (CWFolder) m_hashFolders.get("SolutionTemplates");
    }
    public CWFolder getBlmIIMMaps(boolean bForceRefresh) throws CWCoreException
    {
    	// BlmIIMMaps depends on the same m_bADocSupport flag in createDefaultFolders.
    	refreshBlmIIMMaps(bForceRefresh);
    	return (CWFolder) m_hashFolders.get("BlmIIMMaps");
    }
    public CWFolder getScreenFlows(boolean bForceRefresh) throws CWCoreException
    {
    	// ScreenFlows depends on the same m_bADocSupport flag in createDefaultFolders.
    	refreshScreenFlows(bForceRefresh);
    	return (CWFolder) m_hashFolders.get("ScreenFlows");
    }
    
    public CWFolder getBenchMarks(boolean bForceRefresh) throws CWCoreException
    {
    	// The BenchMarks folder, unlike the ADoc-related ones, is always made by
    	// createDefaultFolders.
    	refreshBenchMarks(bForceRefresh);
    	return (CWFolder) m_hashFolders.get("BenchMarks");
    }
    
    public CWBusObj getBusObj (String strName, boolean bForceRefresh) throws CWCoreException
    {
        // The inner getBusObjs call passes false, so a forced reload requested by bForceRefresh is
        // asked for only once, here, and not a second time.
        refreshBOs (bForceRefresh);
        return (CWBusObj) getBusObjs(false).get(strName);
    }

    /**
     * Get a collaboration template
     * @param strName The name of the template
     * @param bForceRefresh To force the refreshing of the template list
     * @return The CWCollabTemplate object
     * @exception CWCoreException
     */
 
    public CWCollabTemplate getCollabTemplate (String strName, boolean bForceRefresh) throws CWCoreException 
    {
        // This follows the same pattern: a forced refresh first, then a non-forcing folder getter
        // and a lookup by name.
        refreshTemplates(bForceRefresh);
        return (CWCollabTemplate) getCollabTemplates(false).get(strName);
    }

    /**
     * Get a collaboration object.
     * @param strName The name of the collaboration
     * @param bForceRefresh to force the refreshing of the collaboration list
     * @return the collab object
     * @exception CWCoreException
     */

	public CWCollabObj getCollabObj (String strName, boolean bForceRefresh) throws CWCoreException 
	{
		// Refreshes with the caller's flag, then reads the Collaborations folder without forcing
		// again.
		refreshCollaborations (bForceRefresh);
		return (CWCollabObj) getCollabObjs(false).get(strName);
	}

    /**
     * Get a map.
     * @param strName The name of the map
     * @param bForceRefresh to force the refreshing of the map list
     * @return the map object
     * @exception CWCoreException
     */

	public CWMap getMap(String strName, boolean bForceRefresh) throws CWCoreException 
	{
		// Refreshes with the caller's flag, then reads the Maps folder without forcing again.
		refreshMaps(bForceRefresh);
		return (CWMap) getMaps(false).get(strName);
	}

    
	public CWRelationship getDynamicRelationship (String strName, boolean bForceRefresh) throws CWCoreException 
	{
		refreshRelationships (bForceRefresh);
		// The lookup goes only to the dynamic sub-folder, so a static relationship of the same
		// name is not found here.
		return (CWRelationship) getDynamicRelationships(false).get(strName);
	
	}
	public CWRelationship getStaticRelationship (String strName, boolean bForceRefresh) throws CWCoreException 
	{
		refreshRelationships (bForceRefresh);
		// The lookup goes only to the static sub-folder, so a dynamic relationship of the same
		// name is not found here.
		return (CWRelationship) getStaticRelationships(false).get(strName);
	}
	
	public CWRelationship getRelationship(String strName, boolean bForceRefresh) throws CWCoreException{
		refreshRelationships(bForceRefresh);
		// Static relationships take precedence. If both sub-folders hold a relationship named
		// OrderId, for example, the static one is returned and the dynamic sub-folder is never
		// searched.
		CWRelationship obj = (CWRelationship) getStaticRelationships(false).get(strName);
		// The dynamic sub-folder is searched only when the static lookup gives null, so a null
		// result means neither sub-folder holds the name.
		if (obj == null){
			obj = (CWRelationship) getDynamicRelationships(false).get(strName);
		}
		return obj;
	}
	public CWRelationship getGlobalRelationship(boolean bForceRefresh) throws CWCoreException{
		refreshRelationships (bForceRefresh);
		CWFolder sysFolder = (CWFolder) m_hashFolders.get("Relationships");
		// The entry is read from the Relationships folder itself, not from its static or dynamic
		// sub-folder, under a fixed entry name; createObject parents GLOBALRELATIONSHIP_TYPE
		// objects on this same folder.
		return (CWRelationship) sysFolder.get("SystemRelationshipDefault");
	}
	
    
    
    /**
     * Get a connector.
     * @param strName The name of the CWConnector
     * @return the CWConnector object
     * @exception CWCoreException
     */

	public CWConnector getConnector (String strName, boolean bForce) throws CWCoreException 
	{
		refreshConnectors (bForce);
		// Refreshes with the caller's flag, then reads the Connectors folder without forcing
		// again.
		return (CWConnector) getConnectors(false).get(strName);
	}
	
	public CWDBConnection getDBConnection(String oName, boolean bForceRefresh) throws CWCoreException
	{
		refreshDBConnections(bForceRefresh);
		// Refreshes with the caller's flag, then reads the DBConnections folder without forcing
		// again.
		return (CWDBConnection)getDBConnections(false).get(oName);
	}
	
	public CWIAObject getIAObject (String oName, boolean bForceRefresh) throws CWCoreException
	{
		refreshIAObjects(bForceRefresh);
		// getIAObjects can return null when the IntegrationApplications folder was never added,
		// and the get call would then throw NullPointerException.
		return (CWIAObject)getIAObjects(false).get(oName);
	}
	/**
	 * @param oName
	 * @param bForceRefresh
	 * @return CWAdocObject
	 * @throws CWCoreException
	 */
	public CWAdocObject getADocObject(String oName, boolean bForceRefresh) throws CWCoreException
	{
		refreshADocObjects(bForceRefresh);
		// getADocObjects can return null when ADoc support was off at folder creation, and the get
		// call would then throw NullPointerException.
		return (CWAdocObject)getADocObjects(false).get(oName);
	}
	
	/**
	 * 
	 * @param oName
	 * @param bForceRefresh
	 * @return CWBOPSObject
	 * @throws CWCoreException
	 */
	public CWBOPSObject getBOPSObject(String oName, boolean bForceRefresh) throws CWCoreException
	{
		refreshBOPSObjects(bForceRefresh);
		return (CWBOPSObject)getBOPSObjects(false).get(oName);
	}
	public CWSTObject getSolutionTemplate(String oName, boolean bForceRefresh) throws CWCoreException
	{
		refreshSolutionTemplates(bForceRefresh);
		return (CWSTObject)getSolutionTemplates(false).get(oName);
	}
	public CWBlmIlmMapObject getBlmIIMMap(String oName, boolean bForceRefresh) throws CWCoreException
	{
		refreshBlmIIMMaps(bForceRefresh);
		return (CWBlmIlmMapObject)getBlmIIMMaps(false).get(oName);
	}
	public CWSFObject getScreenFlow(String oName, boolean bForceRefresh) throws CWCoreException
	{
		refreshScreenFlows(bForceRefresh);
		return (CWSFObject)getScreenFlows(false).get(oName);
	}
	public CWBenchMark getBenchMark(String oName, boolean bForceRefresh) throws CWCoreException
	{
		refreshBenchMarks(bForceRefresh);
		return (CWBenchMark)getBenchMarks(false).get(oName);
	}
	public CWJobSchedules getSchedules(String oName, boolean bForceRefresh) throws CWCoreException
	{
		refreshSchedules(bForceRefresh);
		// This requires the Schedules folder, which createDefaultFolders always creates. If the
		// folder is missing, the get call throws NullPointerException.
		CWFolder mandatoryFolder = (CWFolder)m_hashFolders.get("Schedules");
		CWJobSchedules Sch = (CWJobSchedules)mandatoryFolder.get(oName);
		return Sch;
	}

    /**
     * Refresh the whole project tree.
     * @param bForceRefresh To force refreshing
     * @return true if refreshed
     * @exception CWCoreException
     */
  
    public abstract boolean refreshProject (boolean bForceRefresh) throws CWCoreException;

	/**
	 * Each refresh method is implemented by a subclass and is called by the matching getters
	 * before they read the folder, with bForceRefresh carrying the caller's request for a reload.
	 */
	public abstract boolean refreshTemplates (boolean bForceRefresh) throws CWCoreException;
	public abstract boolean refreshCollaborations (boolean bForceRefresh) throws CWCoreException;
	public abstract boolean refreshMaps (boolean bForceRefresh) throws CWCoreException;
	public abstract boolean refreshBOs (boolean bForceRefresh) throws CWCoreException;
	public abstract boolean refreshConnectors (boolean bForceRefresh) throws CWCoreException;
	public abstract boolean refreshDBConnections (boolean bForceRefresh) throws CWCoreException;
	public abstract boolean refreshRelationships (boolean bForceRefresh) throws CWCoreException;
	public abstract boolean refreshIAObjects(boolean bForceRefresh) throws CWCoreException; 
	public abstract boolean refreshHFXObjects(boolean bForceRefresh) throws CWCoreException; 
	
	/**
	 * These refresh methods cover the folders that exist only when ADoc support is on or that
	 * addFolder adds.
	 */
	public abstract boolean refreshADocObjects(boolean bForceRefresh) throws CWCoreException;
	public abstract boolean refreshBlmIIMMaps(boolean bForceRefresh) throws CWCoreException;
	public abstract boolean refreshBOPSObjects(boolean bForceRefresh) throws CWCoreException;
	public abstract boolean refreshScreenFlows(boolean bForceRefresh) throws CWCoreException;
	public abstract boolean refreshSolutionTemplates(boolean bForceRefresh) throws CWCoreException;
	public abstract boolean refreshSchedules(boolean bForceRefresh) throws CWCoreException;
	public abstract boolean refreshBenchMarks(boolean bForceRefresh) throws CWCoreException;

	/**
	 * Refresh the project tree
	 */
	public void refresh(boolean bForceRefresh) throws CWCoreException
	{
		// The boolean result of refreshProject is discarded, so callers of refresh cannot tell
		// whether anything was reloaded.
		refreshProject(bForceRefresh);
	}

    /**
     * Add an object to its folder and notify the listeners.
     * @param obj the new object
     */
  
	public void addObject (CWBaseObject obj) 
	{
		// Dispatch uses the object's own type, so the object must already report the type of the
		// folder it belongs in. A null obj throws NullPointerException here.
		switch (obj.getType()){
			case CWConstants.BUSOBJ_TYPE:
				addBO(obj);
				break;
			case CWConstants.COLLABOBJ_TYPE:
				 addCollabObj(obj);
				break;
			case CWConstants.TEMPLATE_TYPE:
				addTemplate(obj);
				break; 
			case CWConstants.MAP_TYPE:
				addMap(obj);
				break;
			case CWConstants.DYNAMICRELATIONSHIP_TYPE:
				addDynamicRelationship(obj);
				break;
			case CWConstants.STATICRELATIONSHIP_TYPE:
				addStaticRelationship(obj);
				break;
			case CWConstants.CONNECTOR_TYPE:
				addConnector(obj);
				break;
			case CWConstants.DBCONNECTION_TYPE:
    			addDBConnection(obj);
            	break;
			case CWConstants.ADOCOBJECT_TYPE:
    			addADocObject(obj);
            	break;
			case CWConstants.BOPSOBJ_TYPE:
				addBOPSObject(obj);
				break;
			case CWConstants.SOLUTIONTEMPLATE_TYPE:
				addSolutionTemplate(obj);
				break;
			case CWConstants.SCREENFLOW_TYPE:
				addScreenFlow(obj);
				break;
			case CWConstants.BLMIIMMAP_TYPE:
				addBlmIIMMap(obj);
				break;
			case CWConstants.JOBSCHEDULES_TYPE:
				addSchedules(obj);
				break;
			case CWConstants.BENCHMARK_TYPE:
				addBenchMark(obj);
				break;	
			case CWConstants.IA_TYPE:
				addIA(obj);
				break;	
			case CWConstants.HFX_TYPE:
				addHFX(obj);
				break;	
			default: 
    			// Types without an add helper, such as RELATIONSHIP_TYPE and
    			// GLOBALRELATIONSHIP_TYPE, return here, so the object is neither stored nor
    			// announced.
    			return;	
		}
		
		// Listeners hear about the object only after it has been put into its folder. Code 0 marks
		// an addition, while notifyObjectModified sends 1 for a modification.
		getDataManager().notifyListeners(0,obj);
	}
	
	protected void addBO(CWBaseObject object) {
		// Each add helper keys the object by its current name in a folder that must already exist;
		// a missing folder throws NullPointerException on the put.
		CWFolder folder = (CWFolder)m_hashFolders.get("BusinessObjects");
		folder.put(object.getName(), object);
	}
	
	protected void addTemplate(CWBaseObject object) {
		CWFolder folder = (CWFolder)m_hashFolders.get("Templates");
		folder.put(object.getName(), object);
	}
		
	protected void addCollabObj(CWBaseObject object) {
		CWFolder folder = (CWFolder)m_hashFolders.get("Collaborations");
		folder.put(object.getName(), object);
	}
	
	protected void addConnector(CWBaseObject object) {
		CWFolder folder = (CWFolder)m_hashFolders.get("Connectors");
		folder.put(object.getName(), object);
	}
	
	protected void addMap(CWBaseObject object) {
		CWFolder folder = (CWFolder)m_hashFolders.get("Maps");
		folder.put(object.getName(), object);
	}
	
	protected void addDynamicRelationship(CWBaseObject object) {
		// Relationships go into the dynamic or static sub-folder of the shared Relationships
		// folder, which is where the getters look for them.
		CWRelationshipFolder folder = (CWRelationshipFolder)m_hashFolders.get("Relationships");
		folder.getDynamicFolder().put(object.getName(), object);
	}

	protected void addStaticRelationship(CWBaseObject object) {
		CWRelationshipFolder folder = (CWRelationshipFolder)m_hashFolders.get("Relationships");
		folder.getStaticFolder().put(object.getName(), object);
	}
	
	protected void addDBConnection(CWBaseObject object){
		CWFolder folder = (CWFolder)m_hashFolders.get("DBConnections");
		folder.put(object.getName(), object);
	}
	protected void addIA(CWBaseObject object){
		CWFolder folder = (CWFolder)m_hashFolders.get("IntegrationApplications");
		folder.put(object.getName(), object);
	}
	protected void addHFX(CWBaseObject object){
		CWFolder folder = (CWFolder)m_hashFolders.get("BusinessModels");
		folder.put(object.getName(), object);
	}
		
	protected void addADocObject(CWBaseObject object){
		CWFolder folder = (CWFolder)m_hashFolders.get("ADocs");
		folder.put(object.getName(), object);
	}
	
	protected void addBOPSObject(CWBaseObject object){
		CWFolder folder = (CWFolder)m_hashFolders.get("BOPS");
		folder.put(object.getName(), object);
	}
	
	protected void addScreenFlow(CWBaseObject object){
		CWFolder folder = (CWFolder)m_hashFolders.get("ScreenFlows");
		folder.put(object.getName(), object);
	}

	protected void addSolutionTemplate(CWBaseObject object){
		CWFolder folder = (CWFolder)m_hashFolders.get("SolutionTemplates");
		folder.put(object.getName(), object);
	}

	protected void addBlmIIMMap(CWBaseObject object){
		CWFolder folder = (CWFolder)m_hashFolders.get("BlmIIMMaps");
		folder.put(object.getName(), object);
	}
	protected void addBenchMark(CWBaseObject object){
		CWFolder folder = (CWFolder)m_hashFolders.get("BenchMarks");
		folder.put(object.getName(), object);
	}

	protected void addSchedules(CWBaseObject object){
		CWFolder mandatoryFolder = (CWFolder)m_hashFolders.get("Schedules");
		mandatoryFolder.put(object.getName(), object);
	}
	
	
	 /**
	  * These defaults do nothing and report false or null; subclasses can override them for a real
	  * backend.
	  */
	 public boolean disconnect() throws CWCoreException { return false; }
	 public boolean shutdown(boolean bForceClose) throws CWCoreException { return false; }
	 public String getUserName() { return null; }
	 public String getPassword() { return null; }
	/**
	 * getName returns the project's name.
	 */
	public String getName() { return m_strName; }
	/**
	 * getChildren returns the objects that are contained in this object.
	 * @return
	 */
	public Object[] getChildren() throws CWCoreException {
		// Refreshing the project first means the returned folders reflect any pending reload. The
		// array order follows HashMap iteration and is not fixed.
		refreshProject(false);
		// An empty map gives ArrayUtility's empty array instead of calling toArray.
		if (m_hashFolders.isEmpty())
			return ArrayUtility.getEmptyArray();
		else
			return m_hashFolders.values().toArray();
	}
	/**
	 * getParent returns the object's parent in the navigator tree.  Top level objects return null.
	 * @return
	 */
	public ICWResource getParent() { return null; }
    /**
     * Adds a folder of the given type to the project unless it already exists.
     * Static and dynamic relationships share the relationship folder.
     * @return the folder of that type
     */
    public CWFolder addFolder(int iFolderType)
	{
		CWFolder folder;
		// Static and dynamic codes both resolve to the one Relationships key, not to the
		// StaticRelationships or DynamicRelationships names that getFolderName gives them. In this
		// method, only this branch builds a CWRelationshipFolder, the class the relationship
		// getters cast to.
		if((iFolderType == CWConstants.STATICRELATIONSHIP_TYPE)
			||(iFolderType == CWConstants.DYNAMICRELATIONSHIP_TYPE)){
			folder = (CWRelationshipFolder)m_hashFolders.get("Relationships");
			if (folder == null)
			{
				folder = new CWRelationshipFolder(this, "Relationships");
				m_hashFolders.put("Relationships", folder);
			}
		}
		else {
			// Other codes are keyed by getFolderName. An unrecognised code creates a plain folder
			// under the key unknown, and RELATIONSHIP_TYPE or GLOBALRELATIONSHIP_TYPE reach the
			// Relationships key through this branch, creating a plain CWFolder there when none
			// exists.
			folder = (CWFolder)m_hashFolders.get(getFolderName(iFolderType));
			if (folder == null)
			{
				// Maps and templates need their own folder classes because getJavaClassesFolder,
				// getJavaSourceFolder and getMessageFolder cast their folders to CWMapFolder and
				// CWTemplateFolder.
				if (iFolderType == CWConstants.MAP_TYPE)
					folder = new CWMapFolder(this, getFolderName(iFolderType));
				else
					if(iFolderType == CWConstants.TEMPLATE_TYPE)
						folder = new CWTemplateFolder(this, getFolderName(iFolderType));
					else
						folder = new CWFolder(this, getFolderName(iFolderType));
			
				m_hashFolders.put(getFolderName(iFolderType), folder);
			}
		}
        // An existing folder is returned unchanged, so calling addFolder(MAP_TYPE) twice gives the
        // same CWMapFolder both times.
        return folder;
    }

    public CWBusObj createBusObj (String strName)
    {
       // This only constructs the object, with the BusinessObjects folder as parent. It does not
       // call addObject, so it notifies no listener.
       return  new CWBusObj ((CWFolder) (m_hashFolders.get("BusinessObjects")), strName);
    }

    public CWCollabObj createCollabObj (String strName)
    {
       // The Collaborations folder is passed as the parent; as with createBusObj, nothing here
       // adds or announces the object.
       return  new CWCollabObj ((CWFolder)(m_hashFolders.get("Collaborations")),
                                   strName);
    }
    
    /**
     * Subclass hook for reloading one folder's contents; no method in this class calls it.
     */
    public abstract boolean refreshFolder(CWFolder folder, boolean bForceRefresh) throws CWCoreException;
  
    /**
     * This is static, so a type code can be turned into a folder key without a project instance.
     */
    public static String getFolderName (int type)
    {
    	switch (type)
        {
			case CWConstants.BUSOBJ_TYPE:
				return "BusinessObjects";
			case CWConstants.COLLABOBJ_TYPE:
				return "Collaborations";
				
			case CWConstants.TEMPLATE_TYPE:
				return "Templates";
                
			case CWConstants.MAP_TYPE:
               return "Maps";
               
			case CWConstants.RELATIONSHIP_TYPE:
			case CWConstants.GLOBALRELATIONSHIP_TYPE:
				// Plain and global relationship codes share the Relationships key, which is also
				// where addFolder stores static and dynamic relationship folders.
				return "Relationships";
			case CWConstants.DYNAMICRELATIONSHIP_TYPE:
				// addFolder does not use these sub-folder names as keys in m_hashFolders, although
				// getFolderType accepts them back.
				return "DynamicRelationships";
			case CWConstants.STATICRELATIONSHIP_TYPE:
				return "StaticRelationships";	
               
			case CWConstants.CONNECTOR_TYPE:
               return "Connectors";
    		case CWConstants.DBCONNECTION_TYPE:
    			return "DBConnections";
    		case CWConstants.IA_TYPE:
    			return "IntegrationApplications";
    		case CWConstants.ADOCOBJECT_TYPE:
    			return "ADocs";
    		case CWConstants.BOPSOBJ_TYPE:
				return "BOPS";
    		case CWConstants.SCREENFLOW_TYPE:
    			return "ScreenFlows";
    		case CWConstants.SOLUTIONTEMPLATE_TYPE:
				return "SolutionTemplates";
    		case CWConstants.BLMIIMMAP_TYPE:
    			return "BlmIIMMaps"; 
    		case CWConstants.JOBSCHEDULES_TYPE:
    			return "Schedules";
    		case CWConstants.BENCHMARK_TYPE:
    			return "BenchMarks";
    		case CWConstants.HFX_TYPE:
    			return "BusinessModels";

		} 
        
    	// Any other code maps to unknown, which getFolderType turns into 0.
    	return "unknown"; //$NON-NLS-1$
    }
    
    public static int getFolderType(String oFolderName){
    	// Comparisons ignore case, so maps or MAPS both give MAP_TYPE. A null name throws
    	// NullPointerException on this first comparison.
    	if (oFolderName.compareToIgnoreCase("BusinessObjects") ==0) return  CWConstants.BUSOBJ_TYPE;
    	if (oFolderName.compareToIgnoreCase("Templates") ==0) return  CWConstants.TEMPLATE_TYPE;
    	if (oFolderName.compareToIgnoreCase("Collaborations") ==0) return  CWConstants.COLLABOBJ_TYPE;
    	if (oFolderName.compareToIgnoreCase("Connectors") ==0) return  CWConstants.CONNECTOR_TYPE;
    	if (oFolderName.compareToIgnoreCase("Maps") ==0) return  CWConstants.MAP_TYPE;
    	// Relationships gives GLOBALRELATIONSHIP_TYPE, so RELATIONSHIP_TYPE passed through
    	// getFolderName and back comes out as GLOBALRELATIONSHIP_TYPE.
    	if (oFolderName.compareToIgnoreCase("Relationships") ==0) return  CWConstants.GLOBALRELATIONSHIP_TYPE;
    	if (oFolderName.compareToIgnoreCase("StaticRelationships") ==0) return  CWConstants.STATICRELATIONSHIP_TYPE;
    	if (oFolderName.compareToIgnoreCase("DynamicRelationships") ==0) return  CWConstants.DYNAMICRELATIONSHIP_TYPE;
    	if (oFolderName.compareToIgnoreCase("DBConnections") ==0) return  CWConstants.DBCONNECTION_TYPE;
    	if (oFolderName.compareToIgnoreCase("ADocs") ==0) return  CWConstants.ADOCOBJECT_TYPE;
    	if (oFolderName.compareToIgnoreCase("BOPS") ==0) return  CWConstants.BOPSOBJ_TYPE;
    	if (oFolderName.compareToIgnoreCase("ScreenFlows") ==0) return  CWConstants.SCREENFLOW_TYPE;
    	if (oFolderName.compareToIgnoreCase("SolutionTemplates") ==0) return  CWConstants.SOLUTIONTEMPLATE_TYPE;
    	if (oFolderName.compareToIgnoreCase("BlmIIMMaps") ==0) return  CWConstants.BLMIIMMAP_TYPE;
    	if (oFolderName.compareToIgnoreCase("Schedules") ==0) return  CWConstants.JOBSCHEDULES_TYPE;
    	if (oFolderName.compareToIgnoreCase("BenchMarks") ==0) return  CWConstants.BENCHMARK_TYPE;
    	if (oFolderName.compareToIgnoreCase("IntegrationApplications") ==0) return  CWConstants.IA_TYPE;
    	if (oFolderName.compareToIgnoreCase("BusinessModels") ==0) return  CWConstants.HFX_TYPE;
		// Zero is returned for any name not listed above, including unknown.
		return 0;
    }
      
    public CWBaseObject createObject(String strName, int type)
    {
    	CWBaseObject obj;
		// Builds a detached object whose parent is the folder for its type. Static and dynamic
		// relationships need the Relationships folder to exist, since its sub-folder is fetched
		// before the constructor runs. Other types pass whatever the map holds, null included, to
		// the constructor.
		switch(type) {
			case CWConstants.BUSOBJ_TYPE:
				obj = new CWBusObj((CWFolder) m_hashFolders.get("BusinessObjects"), strName);
				break;
			case CWConstants.TEMPLATE_TYPE:
				obj = new CWCollabTemplate((CWFolder) m_hashFolders.get("Templates"), strName);
				break;
			case CWConstants.COLLABOBJ_TYPE:
				obj = new CWCollabObj((CWFolder) m_hashFolders.get("Collaborations"), strName);
				break;
			case CWConstants.CONNECTOR_TYPE:
				obj = new CWConnector((CWFolder) m_hashFolders.get("Connectors"), strName);
				break;
			case CWConstants.MAP_TYPE:
				obj = new CWMap((CWFolder) m_hashFolders.get("Maps"), strName);
				break;
			case CWConstants.DYNAMICRELATIONSHIP_TYPE:
				obj = new CWRelationship (((CWRelationshipFolder)m_hashFolders.get("Relationships")).getDynamicFolder(), strName, CWConstants.DYNAMICRELATIONSHIP_TYPE);
				break;
			case CWConstants.STATICRELATIONSHIP_TYPE:
				obj = new CWRelationship (((CWRelationshipFolder)m_hashFolders.get("Relationships")).getStaticFolder(), strName, CWConstants.STATICRELATIONSHIP_TYPE);
				break;
			case CWConstants.GLOBALRELATIONSHIP_TYPE:
				// The global relationship is parented on the Relationships folder itself rather
				// than a sub-folder, matching where getGlobalRelationship looks.
				obj = new CWRelationship ((CWRelationshipFolder)m_hashFolders.get("Relationships"), strName, CWConstants.GLOBALRELATIONSHIP_TYPE);
				break;
			case CWConstants.DBCONNECTION_TYPE:
				obj = new CWDBConnection ((CWFolder) m_hashFolders.get("DBConnections"), strName);
				break;
			case CWConstants.ADOCOBJECT_TYPE:
				obj = new CWAdocObject ((CWFolder) m_hashFolders.get("ADocs"), strName);
				break;
			case CWConstants.BOPSOBJ_TYPE:
				obj = new CWBOPSObject((CWFolder) m_hashFolders.get("BOPS"), strName);
				break;
			case CWConstants.SOLUTIONTEMPLATE_TYPE:
				obj = new CWSTObject((CWFolder) m_hashFolders.get("SolutionTemplates"), strName);
				break;
			case CWConstants.SCREENFLOW_TYPE:
				obj = new CWSFObject((CWFolder) m_hashFolders.get("ScreenFlows"), strName);
				break;
			case CWConstants.BLMIIMMAP_TYPE:
				obj = new CWBlmIlmMapObject((CWFolder) m_hashFolders.get("BlmIIMMaps"), strName);
				break;
			case CWConstants.JOBSCHEDULES_TYPE:
				// Schedules objects are built without a name, so strName is ignored for this type.
				obj = new CWJobSchedules((CWFolder) m_hashFolders.get("Schedules"));
				break;
			case CWConstants.BENCHMARK_TYPE:
				obj = new CWBenchMark((CWFolder) m_hashFolders.get("BenchMarks"), strName);
				break;
			case CWConstants.IA_TYPE:
				obj = new CWIAObject((CWFolder) m_hashFolders.get("IntegrationApplications"), strName);
				break;
			case CWConstants.HFX_TYPE:
				obj = new CWHFXModel((CWFolder) m_hashFolders.get("BusinessModels"), strName);
				break;

		
			default:
				// Unknown codes give null, and passing that to addObject would throw
				// NullPointerException when it calls getType.
				obj = null;		
				break;
		}
		return obj;
    }
    /**
     * Returns this object's project
     * @return
     */
    public CWProject getProject()
    {
    	// A project is its own project, which ends the parent chain that other resources follow
    	// upward.
    	return this;
    }
    /**
     * Returns the project base type
     * @return
     */
    public int getBaseType()
    {
    	return 4;
    }
    
    /**
     * Returns the backend data
     * @return
     */
    public String getInternalData() {
    	return m_strInternalData;
    } 

    /**
     * Sets the backend data
     */
    public void setInternalData(String strInternalData) {
    	// The value is stored and returned as given; this class never parses it, and it starts as
    	// an empty string.
    	m_strInternalData = strInternalData;
    }

    public void createDefaultFolders() throws CWCoreException
    {
    	// HashMap.put replaces whatever folder is already stored under a key, so calling this on a
    	// populated project swaps in new, empty folder objects.
    	m_hashFolders.put("Templates", new CWTemplateFolder(this, "Templates"));
    	m_hashFolders.put("Collaborations", new CWFolder(this, "Collaborations"));
    	m_hashFolders.put("BusinessObjects", new CWFolder(this, "BusinessObjects"));
    	m_hashFolders.put("Maps", new CWMapFolder(this, "Maps"));
    	m_hashFolders.put("Connectors", new CWFolder(this, "Connectors"));
    	// Relationships needs a CWRelationshipFolder because the relationship getters, add helpers
    	// and createObject use its static and dynamic sub-folders.
    	m_hashFolders.put("Relationships", new CWRelationshipFolder(this, "Relationships"));
    	m_hashFolders.put("DBConnections", new CWFolder(this, "DBConnections"));
    	// Schedules and BenchMarks are always created, unlike IntegrationApplications and
    	// BusinessModels, which this method never creates.
    	m_hashFolders.put("Schedules", new CWFolder(this, "Schedules"));
    	m_hashFolders.put("BenchMarks", new CWFolder(this, "BenchMarks"));
    	// The five ADoc-related folders are created only when the static flag
    	// CWDataManager.m_bADocSupport is true at the time of this call; turning the flag on later
    	// does not add them.
    	if (CWDataManager.m_bADocSupport)
    	{
			m_hashFolders.put("ADocs", new CWFolder(this, "ADocs"));
			m_hashFolders.put("BOPS", new CWFolder(this, "BOPS"));
			m_hashFolders.put("ScreenFlows", new CWFolder(this, "ScreenFlows"));
			m_hashFolders.put("SolutionTemplates", new CWFolder(this, "SolutionTemplates"));
			m_hashFolders.put("BlmIIMMaps", new CWFolder(this, "BlmIIMMaps"));
    	}
    }

    /**
     * Creates a new resource of the given base type in this project.
     * Only folders (base type 2) are supported.
     */
    public ICWResource newResource(String strName, int nType)
    {
    	// Any other nType gives null. The new folder is not put into m_hashFolders here, so the
    	// folder getters do not see it.
    	if (nType == 2)
    		return new CWFolder(this, strName);
    	return null;
    }

    public ICWResource newShortcut(String strName, String strPath, String strTarget, int nType) throws CWCoreException
    {
    	// Delegates with this project as the parent of the new shortcut.
    	return newShortcut(this, strName, strPath, strTarget, nType);
    }

    public ICWResource newShortcut(ICWResource parent, String strName, String strPath, String strTarget, int nType) throws CWCoreException
    {
    	// This only builds the shortcut object; it is not added to any folder here.
    	return new CWShortcutObject(parent, strName, strPath, strTarget, nType);
    }

	public abstract boolean addResource(ICWResource parent, ICWResource newResource) throws CWCoreException;

	public abstract boolean deleteResource(ICWResource parent, ICWResource cwResource) throws CWCoreException;

	public abstract boolean copyResource(ICWResource source, ICWResource target) throws CWCoreException;

	public abstract boolean delete() throws CWCoreException;

	// adapt an ICWResource object
    public abstract ICWAdaptable getAdaptable(ICWResource adaptable);
    
    /**
     * Calls notify listeners for resource modified.
     * @param cwResource
     */
    public void notifyObjectModified(ICWResource cwResource)
    {
    	// Code 1 marks a modification, alongside the code 0 that addObject sends for an addition.
    	getDataManager().notifyListeners( 1, cwResource);
    }

    // =============================================================== 
    // Functions for handling persistent resources...
    // =============================================================== 
    
    /**
     * Refreshes a modified resource and notifies the listeners.
     * 
     * @param cwResource
     * @exception CWCoreException
     */
    public void handleObjectModified(ICWResource cwResource) throws CWCoreException
    {
    	// The resource is refreshed first, so the objectModified hooks and the listeners notified
    	// afterwards both see its reloaded state.
    	cwResource.refresh(true);

    	// Only maps and collaboration templates get the extra objectModified call; any other
    	// resource is just refreshed and announced.
    	if (cwResource instanceof CWMap)
    		((CWMap)cwResource).objectModified();
    	else if (cwResource instanceof CWCollabTemplate)
    		((CWCollabTemplate)cwResource).objectModified();
    	
    	notifyObjectModified(cwResource);
    }
	/**
	 * Saves the object in the shortcut.
     * @param shortcut The shortcut
	 * @exception CWCoreException
	 * @return success
	 */
	public boolean saveShortcutObject(CWShortcutObject shortcut) throws CWCoreException
	{
		// implemented by subclasses
		return false;
	}
   	/**
   	 * Compiles all maps or all templates of the project.
     * @param nType the map or template type
     * @return the compiler messages, or null for any other type
   	 * @throws CWCoreException
   	 */
    public String[] compileAll(int nType) throws CWCoreException 
    {
    	CWFolder folder;
    	Object[] children;
    	// Only maps and templates can be compiled; any other type returns null before any folder
    	// is touched.
    	if (nType == CWConstants.MAP_TYPE)
    	{
    		folder = getMaps(false);
    	}
    	else
    		if (nType == CWConstants.TEMPLATE_TYPE)
    		{
    			folder = getCollabTemplates(false);
    		}
    		else 
    			
    			return null;
				
    	// getChildren runs before the try block, so a CWCoreException it throws reaches the caller
    	// unwrapped, unlike failures during compiling.
    	children = folder.getChildren();
		String[] strMessages = null;
		// Messages from all children are gathered here, in the order the folder returns its
		// children.
		ArrayList errors = new ArrayList();

        try
        {
	    	// Children that are neither maps nor templates hit the continue before the null check,
	    	// so a skipped child never adds the previous child's messages a second time.
	    	for (int x=0; x<children.length; x++) 
		    {
	    		if (children[x] instanceof CWMap)
	    		{
		    		strMessages = ((CWMap)children[x]).compile();	    			
	    		}
	    		else
	    			if (children[x] instanceof CWCollabTemplate)
	        		{
	    				strMessages = ((CWCollabTemplate)children[x]).compile();
	    			}
	    			else 
	    				continue;
				// A null result from compile adds nothing, and neither does an empty array.
				if (strMessages != null)
				{
					for (int y=0; y<strMessages.length; y++)
					{
						errors.add(strMessages[y]);
					}
				}
		    }
	    	
	    }
		catch (Exception e)
    	{
			// Any failure, including a CWCoreException thrown by a compile call, is wrapped in a
			// new CWCoreException, and the messages collected so far are dropped.
			throw new CWCoreException(e);    		
    	}
    	// With no messages the result is an empty array, not null, so null from this method only
    	// ever means an unsupported type.
    	return (String[])errors.toArray(new String[0]); 
    }
    
	public abstract boolean copyResource(ICWResource cwResource) throws CWCoreException;
	/**
	 * Returns a resource with a full path name using forward slashes "/" like
	 * Templates/TemplateA
	 * Returns null if resource is not found.
	 * @param strResourcePath
	 * @return
	 */
	public abstract ICWResource findResource(String strResourcePath);
	
	/**
	 * Deletes the cwResource
	 * @param cwResource
	 * @return
	 */
	public abstract boolean deleteResource(ICWResource cwResource) throws CWCoreException;
	
	/**
	 * Adds the newResource to this projects folder as named
	 * @param newResource
	 * @return
	 */
	public abstract boolean addResource(ICWResource newResource) throws CWCoreException;
	
	
	///////////////// JAVA FILE FUNCTIONS /////////////////////////

	/**
	 * Returns the proper folder for type (Template or Map)
	 * @param nType
	 * @return
	 */
	public CWFolder getJavaClassesFolder(int nType) 
	{ 
		CWFolder folder = null;
		// The casts assume the Maps folder is a CWMapFolder and the Templates folder a
		// CWTemplateFolder, as createDefaultFolders and addFolder make them. A missing folder
		// throws NullPointerException, and any other type gives null.
		if (nType == CWConstants.MAP_TYPE)
			folder = ((CWMapFolder)m_hashFolders.get("Maps")).getClassesFolder();
		else
			if (nType == CWConstants.TEMPLATE_TYPE)
				folder = ((CWTemplateFolder)m_hashFolders.get("Templates")).getClassesFolder();
			
		return folder;
	}
    public CWFolder getJavaSourceFolder(int nType) 
    { 
		CWFolder folder = null;
		// Same type dispatch and folder requirements as getJavaClassesFolder, but returns the
		// source sub-folder.
		if (nType == CWConstants.MAP_TYPE)
			folder =  ((CWMapFolder)m_hashFolders.get("Maps")).getJavaSourceFolder();
		else
			if (nType == CWConstants.TEMPLATE_TYPE)
				folder =  ((CWTemplateFolder)m_hashFolders.get("Templates")).getJavaSourceFolder();
			
		return folder;
    }
    public CWFolder getMessageFolder(int nType) 
    { 
		CWFolder folder = null;
		// Same type dispatch and folder requirements as getJavaClassesFolder, but returns the
		// message sub-folder.
		if (nType == CWConstants.MAP_TYPE)
			folder = ((CWMapFolder)m_hashFolders.get("Maps")).getMessageFolder();
		else
			if (nType == CWConstants.TEMPLATE_TYPE)
				folder = ((CWTemplateFolder)m_hashFolders.get("Templates")).getMessageFolder();
			
		return folder;
    }
	/**
	 * Returns the input stream to the requested java file 
	 * @param strName
	 * @return
	 */
    public InputStream getJavaStream(String strName, int nType) throws CWCoreException { return null; }
    
	/**
	 * Deletes the map.java and map.class files
     * @param strName
     * @param nType
	 * @return
	 */
    public boolean deleteJavaFile(String strName, int nType) { return false; }
    
    /**
     * Returns the connectors that support the boSpec
     * @param boSpec
     * @return
     */
    public String [] getConnectorsThatSupportBOSpec(String boSpec) 
    {
    	// The names are gathered in a Vector, so the failure path below can return the same empty
    	// result through toArray.
    	Vector vec = new Vector();
    	Object obs[];
    	CWConnector connector;
    	try
    	{
    		obs = getConnectors(false).getChildren();
    	}catch(CWCoreException e){
    		// A failed connector read is treated as no connectors: an empty array is returned and
    		// the exception is not passed on.
    		return (String[])vec.toArray(new String[0]);
    	}
		for (int i=0; i<obs.length; i++)
		{
			// Every child of the Connectors folder is cast to CWConnector, so the folder must hold
			// only connectors.
			connector = (CWConnector) obs[i];
			if (connector.isSupportedBO(boSpec))
			   vec.add(connector.getName());
		}
    	
		return (String[])vec.toArray(new String[0]); 
    }
    /**
     * Gets the Collaboration objects that support the boSpec
     * @param boSpec
     * @param vecCollabs
     * @param vecPorts
     */
    public void getCollabsAndPortsThatSupportBOSpec(String boSpec, Vector vecCollabs, Vector vecPorts) 
    {
    	Object obs[];
    	CWCollabObj collabobj;
    	try
    	{
			obs = getCollabObjs(false).getChildren();
    	}catch(CWCoreException e){
    		// On a read failure the method returns at once and leaves the caller's vectors as they
    		// were.
    		return;
    	}
		for (int i=0; i<obs.length; i++)
		{
    		collabobj = (CWCollabObj)obs[i];
    		// Both vectors are shared across all collaborations in the loop; the caller supplies
    		// them and reads the results from them.
    		collabobj.getCollabAndPortNames(boSpec, vecCollabs, vecPorts);
		}
    }

	/**
	 * Returns the map names associated with boSpecs
	 * @param strName
	 * @param boSpecs
	 * @return
	 */
	public String []getAssociatedMaps(String strName, String[] boSpecs)
	{
		// Candidates are picked by the name filter, with a null boSpec passed; each candidate is
		// then checked against the given specs.
		String strMaps[] = getAllMapsthatSupportBOs(strName, null);
		ArrayList arList = new ArrayList();
		for (int i=0; i<strMaps.length; i++)
		{
			CWMap map;
			try
			{
				map = getMap(strMaps[i], false);
			}catch(CWCoreException e){
				// A candidate that cannot be loaded, or whose lookup gives null below, is skipped
				// rather than ending the search.
				continue;
			}
			if (map == null)
				continue;
			
			// The break adds a map at most once even when it supports several specs: for specs A
			// and B both supported by map M, M appears once. An empty boSpecs array gives an empty
			// result.
			for (int X=0; X<boSpecs.length; X++)
			{
				if (map.isSupportedBO(null, boSpecs[X]))
				{
					arList.add(map.getName());
					break;
				}
			}
		}
		return (String[])arList.toArray(new String[0]); 
	}
	/**
	 * Returns the map names that support boSpec
	 * @param strName
	 * @param boSpec
	 * @return
	 */
	public String []getAllMapsthatSupportBOs(String strName, String boSpec)
	{
    	Object obs[];
    	CWMap refMap;
		ArrayList arList = new ArrayList();
		// A CWCoreException thrown inside this block stops the scan, and the names collected
		// before it are still returned.
		try 
		{
			obs = getMaps(false).getChildren();		
			for (int i=0; i<obs.length; i++)
			{
				// Children that are not CWMap instances are passed over instead of being cast.
				if (obs[i] instanceof CWMap)
				{
					refMap = (CWMap)obs[i];
					if (refMap.isSupportedBO(strName, boSpec))
						arList.add(refMap.getName());
				}
			}
		}
		catch (CWCoreException e) {}
		return  (String[])arList.toArray(new String[0]); 
	}
	
	/**
	 * Returns the map names that exactly support the boSpecs
	 * @param strNames
	 * @param boSpecs
	 * @return
	 */
	public String []getAllMapsthatSupportBOsExact(String[] strNames, String[] boSpecs)
	{
    	Object obs[];
    	CWMap refMap;
		ArrayList arList = new ArrayList();
		try 
		{
			// Same scan as getAllMapsthatSupportBOs, but each map is tested with
			// isSupportedBOExact against the whole name and spec arrays at once.
			obs = getMaps(false).getChildren();		
			for (int i=0; i<obs.length; i++)
			{
				if (obs[i] instanceof CWMap)
				{
					refMap = (CWMap)obs[i];
					if (refMap.isSupportedBOExact(strNames, boSpecs))
						arList.add(refMap.getName());
				}
			}
		}
		catch (CWCoreException e) {}
		return  (String[])arList.toArray(new String[0]); 
	}
	
	public String []getAllSuperMaps(String strMapName)
	{
    	Object obs[];
    	CWMap refMap;
		ArrayList arList = new ArrayList();
		try 
		{
			obs = getMaps(false).getChildren();		
			for (int i=0; i<obs.length; i++)
			{
				if (obs[i] instanceof CWMap)
				{
					refMap = (CWMap)obs[i];
					// Collects the names of maps whose isMySubMap test accepts strMapName. As in
					// the other map searches, an exception ends the scan and keeps what was found
					// so far.
					if (refMap.isMySubMap(strMapName))
						arList.add(refMap.getName());
				}
			}
		}
		catch (CWCoreException e) {}
		return  (String[])arList.toArray(new String[0]); 
	}
	
	/**
	 * Returns the sub maps of mapName, or null if the map is not found
	 * @param mapName
	 * @return
	 */
	public String[] getAllSubMaps(String mapName)
	{
		CWMap map;
		try
		{
			map = getMap(mapName,false);
			// Null covers both a map that is not found and a lookup that throws, so callers cannot
			// tell these two cases apart from the result.
			if (map != null)
				return map.getSubMaps();
		}catch(CWCoreException e){}
		return null;
	}
	
	/**
	 * Compiles the map
     * @param strName
	 * @return
	 */
    public abstract String[] compileMap(String strName) throws Exception;
    
	/**
	 * Compiles the template
     * @param strName
	 * @return
	 */
    public abstract String[] compileTemplate(String strName) throws Exception;

    /**
     * @return    the m_cwAdaptable
     * @uml.property    name="m_cwAdaptable"
     */
    public ICWAdaptable getAdaptable()
    {
      // The adaptable is made on first use by the subclass's getAdaptable(ICWResource) and cached
      // in the public field. A value assigned directly to that field is returned as it is.
      if (m_cwAdaptable == null)
        m_cwAdaptable = getAdaptable(this);

      return m_cwAdaptable;
    }

/**
 * The subclass supplies the resource type code.
 */
public abstract int getType();
}
