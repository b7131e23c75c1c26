/*
 * Mirrors a remote integration server's repository into a local project tree and exposes that
 * server's runtime services over CORBA. The constructor runs connect, which initializes the ORB,
 * binds to the engine by server name, opens a repository session, gets the domain and monitor
 * managers and starts a domain-state callback thread. It then builds the MMS client wrapper on a
 * SOAP transport session, and that wrapper carries all listing, deploying, deleting, compiling and
 * fetching of artifacts. The refresh methods turn the wrapper's artifact lists into local folder
 * objects, and a full refresh removes local objects the server no longer lists. m_bDead is false
 * only between a successful connect and the first disconnect or shutdown, and every synchronized
 * refresh checks it first.
 */
package com.ibm.btools.itools.serverconnection;

import PrineVel.metadata.client.ProcessingInstructions;
import PrineVel.metadata.model.Artifact;

import PrideTia.BenchWorkloadGen;
import PrideTia.BenchmarkResultProperty;
import PrideTia.DtpMapAttributes;
import PrideTia.ICwServerException;
import PrideTia.ICxServerError;
import PrideTia.IDomainMemberDef;
import PrideTia.IDomainStateManager;
import PrideTia.IEngine;
import PrideTia.IEngineHelper;
import PrideTia.IEngineOperations;
import PrideTia.IMapService;
import PrideTia.IMapServiceOperations;
import PrideTia.IMonitorManager;
import PrideTia.IRelationshipServices;
import PrideTia.IRelationshipServicesOperations;
import PrideTia.IReposBenchmark;
import PrideTia.IReposBenchmarkOperations;
import PrideTia.IReposBlob;
import PrideTia.IReposBlobOperations;
import PrideTia.IReposSession;
import PrideTia.IReposSessionOperations;
import PrideTia.ISubmission;
import PrideTia.ITransportSession;
import PrideTia.NativeMapId;

import com.ibm.btools.entity.RepositoryAPI.RepositorySummary;
import com.ibm.btools.itools.common.exceptions.CWCoreException;
import com.ibm.btools.itools.common.exceptions.CWICSServerException;
import com.ibm.btools.itools.datamanager.CWConstants;
import com.ibm.btools.itools.datamanager.CWDataManager;
import com.ibm.btools.itools.datamanager.CWFolder;
import com.ibm.btools.itools.datamanager.CWProject;
import com.ibm.btools.itools.datamanager.CWRelationshipFolder;
import com.ibm.btools.itools.datamanager.ICWAdaptable;
import com.ibm.btools.itools.datamanager.ICWResource;
import com.ibm.btools.itools.datamanager.objects.CWBaseObject;
import com.ibm.btools.itools.datamanager.objects.CWBenchMark;
import com.ibm.btools.itools.datamanager.objects.CWBusObj;
import com.ibm.btools.itools.datamanager.objects.CWCollabObj;
import com.ibm.btools.itools.datamanager.objects.CWCollabTemplate;
import com.ibm.btools.itools.datamanager.objects.CWConnector;
import com.ibm.btools.itools.datamanager.objects.CWDBConnection;
import com.ibm.btools.itools.datamanager.objects.CWJobSchedules;
import com.ibm.btools.itools.datamanager.objects.CWMap;
import com.ibm.btools.itools.datamanager.objects.CWRelationship;
import com.ibm.btools.itools.datamanager.objects.xmlserializers.BOProbeSerializer;
import com.ibm.btools.itools.mms.MMSClientWrapper;
import com.ibm.btools.itools.mms.MyByteArrayOutputStream;
import com.ibm.btools.itools.serverconnection.monitor.CWDateDef;
import com.ibm.btools.itools.serverconnection.monitor.CWMonitorValue;
import com.ibm.btools.itools.serverconnection.monitor.ICWConnectorMonitor;
import com.ibm.btools.itools.serverconnection.monitor.ICWServerMonitor;
import com.ibm.btools.itools.utils.ArrayUtility;
import com.ibm.btools.itools.utils.DBConnectorUtil;
import com.inprise.vbroker.ObjLocation.AgentHelper;
import com.inprise.vbroker.ObjLocation.AgentOperations;
import com.inprise.vbroker.ObjLocation.Desc;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.TimeZone;
import java.util.Vector;
import java.util.jar.JarInputStream;

import org.omg.CORBA.SystemException;

/**
 * Project bound to one live server session; the engine, session and service references below are
 * filled by connect or on first use, and disconnect and shutdown clear them.
 */
public class CWICSServerProject extends CWProject {
	private static final String copyright = "(C) Copyright Example Corporation 1997, 2003.";

	/**
	 * Credentials are passed to the engine binding, to the repository, SOAP and
	 * relationship-service sessions, and to the wrapper, so each session opens under the same
	 * user.
	 */
	protected String 				m_strUserName = null;
	protected String 				m_strPassword = null;
	/**
	 * Stays empty until connect reads the version from the engine; getVersion returns it without a
	 * remote call.
	 */
	protected String 				m_strServerVersion = "";
  /**
   * Engine reference set by connect; disconnect and a successful shutdown set it back to null,
   * after which the memory getters return 0.
   */
  protected IEngine				m_serverEngine = null;
  protected IReposSession			m_reposSession = null;
  protected IDomainStateManager	m_domain = null;
  protected IRelationshipServices	m_relServices = null;
  protected String				m_strImessageSystem = null;
  /**
   * Uptime text captured once at connect, so getStartupTime reports the value from connect time
   * and not a live reading.
   */
  protected String				m_strIstartupTime = "";
  protected IMonitorManager		m_monitorManager = null;
  /**
   * Filled on first use by getSubmissionManager and reused after that.
   */
  ISubmission				m_submissionManager = null;
  protected ICWServerMonitor		m_serverMonitor = null;

  protected CWICSDomainStateCallback		m_domainstateCallback = null;
  /**
   * Starts true and is set false as the last step of connect, so a connect that fails or throws
   * partway leaves the project marked dead and the refresh methods return false.
   */
  protected boolean							m_bDead = true;

    // used for deployment functions. Use the wrapper only to do deployments
  protected MMSClientWrapper	mmsClientWrapper;

    /**
     * Probe configuration cache keyed by "collaboration:businessObject", built lazily by
     * initializeProbes or initializeProbeConfig; null means it has not been built yet.
     */
    protected HashMap m_hashProbes = null;
    /**
     * Latest probe readings keyed the same way as m_hashProbes, each value a CWMonitorValue grid
     * filled by refreshProbeData.
     */
    protected HashMap m_hashProbeData = new HashMap();

    /**
     * Usage counter raised once by each successful connect and changed by callers through addRef
     * and releaseRef.
     */
    protected int m_nRefs = 0;

	/**
	 * Direct JDBC access to the repository database, created on first request by
	 * getDBConnectionToRepository and then reused.
	 */
	protected DBConnectorUtil	m_dbUtil = null;

	/**
	 * Map service obtained from the engine on first use by getMapService.
	 */
	protected IMapService	m_mapService = null;

	/**
	 * Plain pair of component name and file name that generateWorkload copies field by field into
	 * the server's workload structure.
	 */
	public static class BMWorkLoadGen {
		public String m_strComponentName = "";
		public String m_strFileName = "";
	}

	/**
	 * The order matters: connect must set m_serverEngine before the SOAP session is requested. If
	 * connect returns false because ORB setup failed, the engine is still null, and the resulting
	 * exception in the try block is wrapped in a CWCoreException.
	 */
	public CWICSServerProject(CWDataManager dm, String strName, String strUserName, String strPassword) throws CWCoreException {
		super(dm, strName);

		m_strUserName = strUserName;
		m_strPassword = strPassword;

		this.connect();// connect to server

      try {
		// initialize mmsClientWrapper
		ITransportSession tSession = m_serverEngine.IgetSOAPSession(m_strUserName, m_strPassword);
		// Every wrapper call in this class (deployments, listings, deletes, compiles and
		// configuration) goes through this one instance.
		mmsClientWrapper = new MMSClientWrapper(m_strUserName, m_strPassword, tSession, false);// UserSession, CollabVersio, TransportSession 
      } catch (Exception ex) {
          throw new CWCoreException(ex);
      }

		// Folders are created only after the connection and wrapper exist, so a constructor that
		// throws never reaches this step.
		this.createDefaultFolders();
  }

	/**
	 * Empty hook called first by both disconnect and shutdown, before the dead check, so an
	 * override runs even on an already closed project.
	 */
	public void doCleanup() {
	}

	/**
	 * Returns true on every path that does not throw. The dead flag is set before any remote call,
	 * so a second call returns at once even if the first failed partway through.
	 */
	public boolean disconnect() throws CWCoreException {

		this.doCleanup();

		// If the project has already been closed, then we don't need to do anything.
		if (this.m_bDead)
			return true;
		
		this.m_bDead = true;

		try {

			// A RuntimeException here is ignored, so a null callback or a listener that is already
			// gone does not stop the sessions from being released.
			try { m_domainstateCallback.removeListener(); } catch (RuntimeException listenerGone) { }

			// Relationship services exist only if getRelationshipServices was called, so this
			// release is conditional.
			if (this.m_relServices != null)
				((org.omg.CORBA.Object)m_relServices)._release();

	      ((IReposSessionOperations)this.m_reposSession).Iclose();
	      
	      ((org.omg.CORBA.Object)m_reposSession)._release(); 

		  ((org.omg.CORBA.Object)m_serverEngine)._release(); 

		} catch (SystemException disconnectfailed) {

			// a failing disconnect can be safely ignored
			return true;

		} finally {

			// The finally block clears the references even when a SystemException caused the early
			// return above, so the project never keeps half-released CORBA objects.
			this.m_domainstateCallback = null;
			this.m_reposSession = null;
			this.m_serverEngine = null; 
			this.m_relServices = null; 

		}

		return true;
	}

	/**
	 * Not synchronized; hasRefs is true only while the count is positive. For example, one connect
	 * followed by one releaseRef gives 1 - 1 = 0, so hasRefs returns false.
	 */
	public void addRef() {
		m_nRefs++;
	}
	
	public void releaseRef() {
		m_nRefs--;
	}
	
	public boolean hasRefs() {
		return (m_nRefs > 0);
	}
			
	/**
	 * Any exception from ORB setup is swallowed and reported as false; reaching the log call is
	 * enough to return true.
	 */
	public boolean initializeORB() {
		try {
			CWOrb.initializeORB();
			m_DataManager.logErrorMessage("Orb init complete", 4100);

			return true;
			
		} catch (Exception ex) {
		}

		return false;
	}	  
	
	/**
	 * Returns false without throwing only when ORB setup fails; a failed bind or a server error
	 * throws, and in either case m_bDead stays true.
	 */
	protected boolean connect() throws CWCoreException {

		// Prepare command line args
		String[] args = new String[3];
		args[0] = "-s" + m_strName;
		args[1] = "-u" + m_strUserName;
		args[2] = "-p" + m_strPassword;
		
		// Call ORB.init - creates ORB and sets it for use by other code
		if (!this.initializeORB()) {
			// Leaves m_serverEngine null and the project dead; the constructor then fails when it
			// asks for a SOAP session.
			return false;
		}
		
		try {
			// try to bind to the collaboration engine object using vbjcorba
			m_serverEngine = IEngineHelper.bind(CWOrb.getORB(), m_strName);

		}
		catch (SystemException e) {
			throw new CWCoreException(e);
		}

		m_strServerVersion = m_serverEngine.IgetServerVersion();
		
      try {
          // The repository session backs ping, blob access, password changes, benchmarks and
          // runtime-entity validation.
          m_reposSession = m_serverEngine.IgetRepositorySession(this.m_strUserName, this.m_strPassword);
          
          // add a listener to the state changes of the domain
          this.m_domain = m_serverEngine.IgetDomainStateManager();

          this.m_strImessageSystem = m_serverEngine.IgetConfiguredMessaging();
          this.m_strIstartupTime = m_serverEngine.Iuptime();
   
          this.m_monitorManager = m_serverEngine.IgetMonitorManager();
          // The server monitor wraps the same monitor manager that the collaboration and connector
          // monitors created in the refresh methods use.
          this.m_serverMonitor = new CWICSServerMonitor(m_strName, m_monitorManager);

          // Starts the domain-state listener thread before the project is marked alive.
          this.initializeMonitorCallback();
          
      } catch(ICxServerError serverError) {
          throw new CWICSServerException(serverError);
      }
		
		// The count rises only after every remote call above has succeeded.
		this.addRef();

		// finished connecting
		this.m_bDead = false;
		
		return true;
	}
	
	public IReposSession getIReposSession() {
		return m_reposSession;
	}

	public IEngine getIEngine() {
		return m_serverEngine;
	}
	
	public boolean isDead() {
		return m_bDead;
	}

  /**
   * Uses a repository version query as a round trip and discards the result. Returns false when
   * there is no session, for example after disconnect, or when the call fails remotely.
   */
  public boolean ping() {
		try {
		    if(this.m_reposSession != null)
		    {
			    ((IReposSessionOperations) this.m_reposSession).IgetRepositoryVersion();
			    
		          return true;
		    }
		} 
		
		catch (SystemException pingfailed) {
      		// on remote error return false
              return false;
		} 
		
        catch (ICxServerError connectionfailed) {
      		// on remote error return false
              return false;
		  }
      
      return false;    
  }

	
  public String getUserName() {
	return m_strUserName;
}

  public String getPassword() {
	return m_strPassword;
}

  public void setUserName(String strUserName) {
	m_strUserName = strUserName;
}

  public void setPassword(String strPassword) {
	m_strPassword = strPassword;
}

	/**
	 * Dispatches on type to the folder getter of that kind and returns its children. Types without
	 * a case here, such as benchmarks and schedules, give null rather than an empty array.
	 */
	public Object[] getObjects(int type, boolean bFullPopulate) throws CWCoreException {

		switch (type) {

			case CWConstants.BUSOBJ_TYPE:
				return this.getBusObjs(bFullPopulate).getChildren();

			case CWConstants.TEMPLATE_TYPE:
				return this.getCollabTemplates(bFullPopulate).getChildren();

			case CWConstants.COLLABOBJ_TYPE:
				return this.getCollabObjs(bFullPopulate).getChildren();

			case CWConstants.CONNECTOR_TYPE:
				return this.getConnectors(bFullPopulate).getChildren();
			
			case CWConstants.MAP_TYPE:
				return this.getMaps(bFullPopulate).getChildren();

			case CWConstants.DYNAMICRELATIONSHIP_TYPE:
				return this.getDynamicRelationships(bFullPopulate).getChildren();

			case CWConstants.STATICRELATIONSHIP_TYPE:
				return this.getStaticRelationships(bFullPopulate).getChildren();

			case CWConstants.DBCONNECTION_TYPE:
				return this.getDBConnections(bFullPopulate).getChildren();

			default:
				return null;
		}
}

		/**
		 * Removes local objects of one type whose names are missing from hashName and notifies
		 * listeners with code 2 for each one removed. For example, server names {A, B} and local
		 * {A, B, C} remove only C. Children that are not CWBaseObject are kept, and a
		 * CWCoreException leaves the folder unchanged.
		 */
		protected void cleanupObjects(int type, HashSet hashName) {
			try {
				CWFolder folder = this.getFolder(type, false);
				if (folder == null) {
					return;
				}
				// Copies the children into an array first, so removing entries from the folder
				// does not disturb the loop.
				Object[] children = folder.values().toArray();
				for (int i=0; i<children.length; i++) {
					if (children[i] instanceof CWBaseObject) {
						if (!hashName.contains(((CWBaseObject)children[i]).getName())) {
							// remove object
							folder.remove(((CWBaseObject)children[i]).getName());
							// notify listeners
							getDataManager().notifyListeners(2, (ICWResource)children[i]);
						}
					}
				}
			} catch (CWCoreException ce) {}
		}
		
		/**
		 * All synchronized refresh methods follow this pattern: they return false when dead, and a
		 * partial refresh returns true once the per-type flag is set. Otherwise they set the flag,
		 * fetch the server's artifacts, add local objects for new names, and on a full refresh
		 * prune names the server no longer lists.
		 */
		public synchronized boolean refreshTemplates(boolean bFullPopulate) throws CWCoreException {
			
			if (m_bDead)
				return false;

			if (!bFullPopulate && m_bTemplateRefresh) {
				return true;
			}

			m_bTemplateRefresh = true;
				
			HashSet hashName = new HashSet();
			List templates = this.getAllObjects(CWConstants.TEMPLATE_TYPE);
			for (int x = 0; x < templates.size(); x++) {
				Artifact t = (Artifact) templates.get(x);
				String strName = t.getName();
				CWCollabTemplate templ = this.getCollabTemplate(strName, false);
				if (templ == null) {
					// New templates go into the "Templates" folder and are given a server-backed
					// implementation before addObject registers them.
					templ = new CWCollabTemplate((CWFolder) m_hashFolders.get("Templates"), strName, "");
					templ.setObjConnection(new CWICSTemplateImpl(strName, this));
					addObject(templ);
				}
				// Runs for both new and existing templates, so a local entry picks up a changed
				// structure version on every refresh.
				templ.setStructuredVersion(t.getStructureVersion());	
				hashName.add(strName);
			}

			if (bFullPopulate)
				cleanupObjects(CWConstants.TEMPLATE_TYPE, hashName);

			hashName = null;
			return true;
    }

		public synchronized boolean refreshCollaborations(boolean bFullPopulate) throws CWCoreException {
			
			if (m_bDead)
				return false;

			if (!bFullPopulate && m_bCollabObjRefresh) {
				return true;
			}

			m_bCollabObjRefresh = true;	

			HashSet hashName = new HashSet();
			List collabs = this.getAllObjects(CWConstants.COLLABOBJ_TYPE);
			for (int y = 0; y < collabs.size(); y++) {
				Artifact a = (Artifact)collabs.get(y);
				String strName = a.getName();
				// The name is compared ignoring case and skipped before it reaches hashName, so a
				// full refresh would also prune a local object of that name.
				if (strName.equalsIgnoreCase("EmailCollaboration")) continue;
				CWCollabObj collab = this.getCollabObj(strName, false);
				if (collab == null) {
					collab = new CWCollabObj((CWFolder)m_hashFolders.get("Collaborations"), strName);
					// Monitor and connection are attached only when the object is first created;
					// objects that already exist keep theirs.
					collab.setMonitor(new CWICSCollabMonitor(strName, m_monitorManager));
					collab.setObjConnection(new CWICSCollabImpl(strName, this));

					addObject(collab);				
				}	
				hashName.add(strName);
			}

			if (bFullPopulate)
				cleanupObjects(CWConstants.COLLABOBJ_TYPE, hashName);

			hashName = null;
			return true;
		}

		public synchronized boolean refreshMaps(boolean bFullPopulate) throws CWCoreException 
		{
			if (m_bDead)
				return false;

			if (!bFullPopulate && m_bMapRefresh) {
				return true;
			}

			HashSet hashName = new HashSet();
			m_bMapRefresh = true;

			List maps = this.getAllObjects(CWConstants.MAP_TYPE);
			for (int m=0; m<maps.size();m++){
				Artifact a = (Artifact) maps.get(m);
				String strName = a.getName();
				CWMap map = this.getMap(strName, false);
				if (map == null) {
					map = new CWMap((CWFolder)m_hashFolders.get("Maps"), strName);
					// identify the map by name and versions
					NativeMapId id = new NativeMapId();
					id.name = strName;
					id.version = a.getVersion();
					id.structureVersion = a.getStructureVersion();
					map.setObjConnection(new CWICSMapImpl(id, this));
				
					addObject(map);
				}
				map.setStructuredVersion(a.getStructureVersion());
				hashName.add(strName);
			}

			if (bFullPopulate)
				cleanupObjects(CWConstants.MAP_TYPE, hashName);


			hashName = null;
			return true;
		}

		public synchronized boolean refreshBOs(boolean bFullPopulate) throws CWCoreException{
			
			if (m_bDead)
				return false;

			if (!bFullPopulate && m_bBusObjRefresh) {
				return true;
			}

			HashSet hashName = new HashSet();
			m_bBusObjRefresh = true;
		
			List bos = this.getAllObjects(CWConstants.BUSOBJ_TYPE);
			for (int b=0; b<bos.size();b++){
				Artifact a = (Artifact) bos.get(b);
				String strName = a.getName();
				// Business objects carry no version data, so an existing local object is left
				// untouched and only its name is recorded.
				if (this.getBusObj(strName, false) == null) {
					CWBaseObject bo = new CWBusObj((CWFolder)m_hashFolders.get("BusinessObjects"), strName);
					bo.setObjConnection(new CWICSBusObjImpl(strName, this));

					addObject(bo);
				}	
				hashName.add(strName);
			}
		
			if (bFullPopulate)
				cleanupObjects(CWConstants.BUSOBJ_TYPE, hashName);


			hashName = null;
			return true;
		}
		
		public synchronized boolean refreshConnectors(boolean bFullPopulate) throws CWCoreException {
			
			if (m_bDead)
				return false;

			if (!bFullPopulate && m_bConnectorRefresh) {
				return true;
			}

			HashSet hashName = new HashSet();
			m_bConnectorRefresh = true;
			List connectors = this.getAllObjects(CWConstants.CONNECTOR_TYPE);	
			for (int b=0; b<connectors.size();b++){
				Artifact a = (Artifact) connectors.get(b);
				String strName = a.getName();
				CWConnector con = this.getConnector(strName, false);
				if (con == null) {
					con = new CWConnector((CWFolder)m_hashFolders.get("Connectors"), strName);
					con.setMonitor(new CWICSConnectorMonitor(strName, m_monitorManager));
					con.setObjConnection(new CWICSConnectorImpl(strName, this));

					addObject(con);
				}	
				hashName.add(strName);
			}

			if (bFullPopulate)
				cleanupObjects(CWConstants.CONNECTOR_TYPE, hashName);

			// Runs on every refresh that gets past the early return, so agent status is brought up
			// to date right after the connector list.
			refreshConnectorAgents();		
		

			hashName = null;
			return true;
		}

		/**
		 * Copies each agent member's status, through convertObjectState, onto the monitor of the
		 * connector with the same name. Agents with no local connector or no monitor are skipped,
		 * and CORBA failures are wrapped.
		 */
		public synchronized void refreshConnectorAgents() throws CWCoreException{
					
			try {
				// 3 is the agent member type
				IDomainMemberDef[] agents = m_domain.IgetMembers(3);
				for (int a=0; a<agents.length; a++) {
					// Members of any other type returned by the query are skipped, so only agent
					// entries change connector status.
					if (agents[a].type != 3) 
						continue;			
					CWConnector con =  this.getConnector(agents[a].name, false);
					if (con!= null) {
						ICWConnectorMonitor monitor = con.getMonitor();
						if (monitor != null) {
							monitor.setAgentStatus(this.convertObjectState(agents[a].status)); 
						}
					}
				}

			} catch (SystemException pingfailed) {
				throw new CWCoreException(pingfailed);
			}
		}
		
		public synchronized boolean refreshDBConnections(boolean bFullPopulate) throws CWCoreException {
			
			if (m_bDead)
				return false;

			if (!bFullPopulate && m_bDBConnectionRefresh) {
				return true;
			}

			HashSet hashName = new HashSet();
			m_bDBConnectionRefresh = true;

			List dbconns = this.getAllObjects(CWConstants.DBCONNECTION_TYPE);	
			for (int b=0; b<dbconns.size();b++){
				Artifact a = (Artifact) dbconns.get(b);
				String strName = a.getName();
				if (this.getDBConnection(strName, false) == null) {
					CWDBConnection dbconn = new CWDBConnection((CWFolder)m_hashFolders.get("DBConnections"), strName);
					dbconn.setObjConnection(new CWICSDBConnImpl(strName, this));
					this.addObject(dbconn);	
				}
				hashName.add(strName);
			}

			if (bFullPopulate)
				cleanupObjects(CWConstants.DBCONNECTION_TYPE, hashName);

			hashName = null;
			return true;
		}

        /**
         * These refresh variants have no work to do for this server type and always report
         * success.
         */
        public boolean refreshIAObjects(boolean bFullPopulate)  throws CWCoreException{
            return true;
        }

        public boolean refreshHFXObjects(boolean bFullPopulate)  throws CWCoreException{
            return true;
        }

        /**
         * Only sets its flag; no objects of this kind are fetched from the server.
         */
        public boolean refreshADocObjects(boolean bFullPopulate) throws CWCoreException {
			
			if (m_bDead)
				return false;

			if (!bFullPopulate && m_bDBADocObjRefresh) {
				return true;
			}

			m_bDBADocObjRefresh = true;
			return true;
        }
        
        public boolean refreshBlmIIMMaps(boolean bFullPopulate)  throws CWCoreException{
            return true;
        }
        
        public boolean refreshBOPSObjects(boolean bFullPopulate)  throws CWCoreException{
            return true;
        }
        
        public boolean refreshScreenFlows(boolean bFullPopulate)  throws CWCoreException{
            return true;
        }
        
        public boolean refreshSolutionTemplates(boolean bFullPopulate)  throws CWCoreException{
            return true;
        }
        
        /**
         * Always reports that no database connections were created.
         */
        protected boolean createDBConnections(String strServerName){
            return false;
        }

		/**
		 * Refreshes static and then dynamic relationships under one shared flag, so a partial
		 * refresh after the first call skips both kinds.
		 */
		public synchronized boolean refreshRelationships(boolean bFullPopulate) throws CWCoreException {
			
			if (m_bDead)
				return false;

			if (!bFullPopulate && m_bRelationshipRefresh) {
				return true;
			}

			HashSet hashName = new HashSet();
			m_bRelationshipRefresh = true;	
		
			List rels = this.getAllObjects(CWConstants.STATICRELATIONSHIP_TYPE);	
			for (int b=0; b<rels.size();b++){
				Artifact a = (Artifact)rels.get(b);
				String strName = a.getName();
				CWRelationship rel = this.getRelationship(strName, false);
				if (rel == null) {
					// Static and dynamic relationships live in separate subfolders of the
					// "Relationships" folder.
					CWFolder folder = ((CWRelationshipFolder)m_hashFolders.get("Relationships")).getStaticFolder();
					rel = new CWRelationship(folder, strName, CWConstants.STATICRELATIONSHIP_TYPE);
					rel.setObjConnection(new CWICSRelationshipImpl(strName, a.getVersion(), this));
					addObject(rel);			
				}
				// The version is refreshed on every pass, while the connection object keeps the
				// version it was created with.
				rel.setVersion(a.getVersion());
				hashName.add(strName);
			}

			if (bFullPopulate)
				cleanupObjects(CWConstants.STATICRELATIONSHIP_TYPE, hashName);
		
			// Cleared so that the dynamic pass prunes only against dynamic names; otherwise static
			// names would shield stale dynamic objects.
			hashName.clear();
			rels = this.getAllObjects(CWConstants.DYNAMICRELATIONSHIP_TYPE);	
			for (int b=0; b<rels.size();b++){
				Artifact a = (Artifact)rels.get(b);
				String strName = a.getName();
				CWRelationship rel = this.getRelationship(strName, false);
				if (rel == null) {
					CWFolder folder = ((CWRelationshipFolder)m_hashFolders.get("Relationships")).getDynamicFolder();
					rel = new CWRelationship(folder, strName, CWConstants.DYNAMICRELATIONSHIP_TYPE);
					rel.setObjConnection(new CWICSRelationshipImpl(strName, a.getVersion(), this));
					addObject(rel);			
				}
				rel.setVersion(a.getVersion());
				hashName.add(strName);
			}

			if (bFullPopulate)
				cleanupObjects(CWConstants.DYNAMICRELATIONSHIP_TYPE, hashName);
		
			hashName = null;
			return true;
		}


		/**
		 * This project type serves no files and always returns null.
		 */
		public InputStream getFileReader(String strFileName, int ftpMode) {
			return null;
		}


		/**
		 * Refreshes every kind in a fixed order and stops at the first false. Each step returns
		 * false only when the project is dead, so that happens only if a disconnect lands between
		 * steps. An exception leaves the later kinds unrefreshed while the project flag stays set.
		 */
		public boolean refreshProject(boolean bFullPopulate) throws CWCoreException {
			
			if (m_bDead)
				return false;
		
			if (!bFullPopulate && m_bProjectRefresh) {
				return true;
			}

			m_bProjectRefresh = true;

			if (!refreshTemplates(bFullPopulate))
				return false;

			if (!refreshCollaborations(bFullPopulate))
				return false;

			if (!refreshBOs(bFullPopulate))
				return false;

			if (!refreshMaps(bFullPopulate))
				return false;

			if (!refreshConnectors(bFullPopulate))
				return false;

			if (!refreshRelationships(bFullPopulate))
				return false;

			if (!refreshDBConnections(bFullPopulate))
				return false;
            
            if (!refreshBenchMarks(bFullPopulate))
                return false;
            
            if (!refreshSchedules(bFullPopulate))
                return false;
        	
			return true;
		}
        
        public int getType() {
            return CWConstants.ICSSERVER_TYPE;
        }
        
        /**
         * Every schedule artifact maps to the single local name "JobSchedule", so at most one
         * schedule object is created, and it is added through addSchedules rather than addObject.
         */
        public synchronized boolean refreshSchedules(boolean bFullPopulate) throws CWCoreException {
			
			if (m_bDead)
				return false;

			if (!bFullPopulate && m_bScheduleRefresh) {
				return true;
			}

			HashSet hashName = new HashSet();
			m_bScheduleRefresh = true;
			List schedules = this.getAllObjects(CWConstants.JOBSCHEDULES_TYPE);	
			for (int b=0; b<schedules.size();b++){
				Artifact a = (Artifact)schedules.get(b);
				String strName = "JobSchedule"; // the system-defined Schedule artifact is the project's JobSchedule
				if (this.getSchedules(strName, false) == null) {
					CWBaseObject schedule = new CWJobSchedules((CWFolder)m_hashFolders.get("Schedules"));
					schedule.setObjConnection(new CWICSScheduleImpl(strName, this));
					addSchedules(schedule);
				}
				hashName.add(strName);
			}

			if (bFullPopulate)
				cleanupObjects(CWConstants.JOBSCHEDULES_TYPE, hashName);
		
			hashName = null;
			return true;
		}

    	
		/**
		 * Benchmarks are registered through addBenchMark and otherwise follow the usual refresh
		 * pattern.
		 */
		public synchronized boolean refreshBenchMarks(boolean bFullPopulate) throws CWCoreException {
			
			if (m_bDead)
				return false;

			if (!bFullPopulate && m_bBenchmarkRefresh) {
				return true;
			}

			HashSet hashName = new HashSet();
			m_bBenchmarkRefresh = true;
			List benchmarks = this.getAllObjects(CWConstants.BENCHMARK_TYPE);	
			for (int b=0; b<benchmarks.size();b++){
				Artifact a = (Artifact)benchmarks.get(b);
				String strName = a.getName();
				if (this.getBenchMark(strName, false) == null) {
					CWBaseObject bench = new CWBenchMark((CWFolder)m_hashFolders.get("BenchMarks"), strName);
					bench.setObjConnection(new CWICSBenchMarkImpl(strName, this));
					addBenchMark(bench);
				}
				hashName.add(strName);
			}

			if (bFullPopulate)
				cleanupObjects(CWConstants.BENCHMARK_TYPE, hashName);
		
			hashName = null;
			return true;
		}

		/**
		 * Works out the object kind from the folder's name and runs only that refresh. Any of the
		 * four relationship kinds refreshes both relationship subfolders. Schedules and unknown
		 * folders return false, the same value a dead project gives.
		 */
		public boolean refreshFolder(CWFolder folder, boolean bFullPopulate) throws CWCoreException {
		
			switch (CWProject.getFolderType(folder.getName())) {

				case CWConstants.BUSOBJ_TYPE:
					return this.refreshBOs(bFullPopulate);
				case CWConstants.TEMPLATE_TYPE:
					return this.refreshTemplates(bFullPopulate);
				case CWConstants.COLLABOBJ_TYPE:
					return this.refreshCollaborations(bFullPopulate);
				case CWConstants.CONNECTOR_TYPE:
					return this.refreshConnectors(bFullPopulate);
				case CWConstants.MAP_TYPE:
					return this.refreshMaps(bFullPopulate);
				case CWConstants.RELATIONSHIP_TYPE:
				case CWConstants.DYNAMICRELATIONSHIP_TYPE:
				case CWConstants.STATICRELATIONSHIP_TYPE:
				case CWConstants.GLOBALRELATIONSHIP_TYPE:
					return this.refreshRelationships(bFullPopulate);
				case CWConstants.DBCONNECTION_TYPE:
					return this.refreshDBConnections(bFullPopulate);
                case CWConstants.BENCHMARK_TYPE:
                    return this.refreshBenchMarks(bFullPopulate);
				default:
					return false;

			}
		}

		/**
		 * Resource editing is not supported on this project type; these methods return false or
		 * null and change nothing.
		 */
		public boolean addResource(ICWResource resource) throws CWCoreException {
			return false;
		}

		public boolean deleteResource(ICWResource resource) throws CWCoreException {
			return false;
		}

		public ICWResource findResource(String strQuery) {
			return null;
		}
		public boolean addResource(ICWResource resource, ICWResource parent) throws CWCoreException {
			return false;
		}

		public boolean deleteResource(ICWResource resource, ICWResource parent) throws CWCoreException {
			return false;
		}

		public boolean copyResource(ICWResource resource, ICWResource destination) throws CWCoreException {
			return false;
		}

		public boolean delete() throws CWCoreException {
			return false;
		}
			
		public boolean copyResource(ICWResource resource) throws CWCoreException {
			return false;
		}


    /**
     * Static, so it can list servers before any project exists. It asks the location service agent
     * for every registered instance of the engine interface and returns their instance names, the
     * names connect binds with. It returns an empty array when ORB setup fails, and any lookup
     * failure is wrapped.
     */
    public static synchronized String[] getActiveServers() throws CWCoreException {
			
			// Call ORB.init - creates ORB and sets it for use by other code
			if (!CWOrb.initializeORB()) {
				return new String[0];
			}

      Desc[] serverDescs = null;
      
      try {
          
          // Get the service object reference
          org.omg.CORBA.Object serviceObject = CWOrb.getORB().resolve_initial_references("LocationService");
          
          // Narrow the object down to an Agent object
          AgentOperations thisAgent = AgentHelper.narrow(serviceObject);
          
          // Get all the instances of the Engine object
          serverDescs = thisAgent.all_instances_descs("IDL:PrideTia/IEngine:1.0");
          
      } catch (Exception ex) {
          throw new CWCoreException(ex);
      }
      
      // One name per descriptor in the agent's order; for example, two registered engines give a
      // two-element array.
      String[] serverNames = new String[serverDescs.length];
      
      for (int i = 0; i < serverDescs.length; i++) {
          serverNames[i] = serverDescs[i].instance_name;
      }
      
      return serverNames;
  }
  
      public String getVersion() {
			return m_strServerVersion;
      }

      /**
       * Returns 0 when no engine is bound, as after disconnect; otherwise it makes a remote call
       * on each request.
       */
      public long getTotalMemory() {
      		if (m_serverEngine == null) return 0;
      		return m_serverEngine.ItotalMemory();
      }
	  
      public long getFreeMemory() {
      		if (m_serverEngine == null) return 0;
			return m_serverEngine.IfreeMemory();
	  }
	  
      public String getStartupTime() {
			return m_strIstartupTime;
      }
      
      /**
       * Caches the manager after the first successful call; server errors and CORBA errors are
       * both wrapped in CWCoreException.
       */
      public ISubmission getSubmissionManager() throws CWCoreException {

          try {

              if (this.m_submissionManager == null)
                  this.m_submissionManager = this.getIEngine().IgetSubmissionManager();
              
          } catch (SystemException te) {

              throw new CWCoreException(te);

          }
          catch (ICxServerError e) {
              throw new CWCoreException(e);
          }
          return this.m_submissionManager;
      }

      /**
       * Any failure, local or remote, gives an empty string instead of an exception.
       */
      public String getTimeZone() {
          
          try {
              return this.getSubmissionManager().IgetTimeZone();
          } catch (CWCoreException ce) {
              return "";
          } catch (SystemException e) {
              return "";
          }
      }

			/**
		 * Converts the state of a CWServer IObjectDef to the int used by ICWProject
		 * 
		 * @param state
		 */
		public static int convertObjectState(int state) {

			switch (state) {

				case 0:
					return 0;
				case 1:
					return 1;
				case 2:
					return 2;
				case 3:
					return 3;
				case 4:
					return 4;
				case 5:
					return 5;
				case 6:
					return 6;
				case 7:
					return 7;
				case 8:
					return 8;
				case 9:
					return 9;
				case 10:
					return 10;
				case 12:
					return 12;
					default:
						break;
			}
			
			// unknown state
			return 11;
	}

    public ICWServerMonitor getMonitor() {
        return m_serverMonitor;
    }
    
    /**
     * Works like disconnect but then asks the engine to stop, immediately or gracefully, and
     * returns true even when a CORBA call fails. The session and engine fields are cleared only
     * once the calls before them succeed, so after a failure the rest keep their old values.
     */
    public boolean shutdown(boolean bGraceful) throws CWCoreException {

	    this.doCleanup();
		
		// If the project has already been closed, then we don't need to do anything.
		if (this.m_bDead)
			return true;
		
		this.m_bDead = true;

	      try {

			try { m_domainstateCallback.removeListener(); } catch (RuntimeException listenerGone) { }
			
	        ((IReposSessionOperations) this.m_reposSession).Iclose();

	        ((org.omg.CORBA.Object) this.m_reposSession)._release();
		    this.m_reposSession = null;

		    if (!bGraceful)
 		        ((IEngineOperations) this.m_serverEngine).IshutdownImmediate();
		    else
 		        ((IEngineOperations) this.m_serverEngine).IshutdownGraceful();


	        this.m_serverEngine = null;

	      } catch (SystemException e) {

	          // a failing shutdown call can be safely ignored

	      }
	      

	      return true;
        
    }
    
    /**
     * Fetches a repository blob by component type and key and returns its bytes. Server-side
     * errors become CWICSServerException and CORBA failures become CWCoreException.
     */
    public byte[] getReposBlob(String type, String key) throws CWCoreException{

        try {
            
            IReposBlob blob = ((IReposSessionOperations) this.m_reposSession).IretrieveReposBlob(type, key);
            return ((IReposBlobOperations) blob).IgetBlob();

        } catch (ICwServerException e) {
            throw new CWICSServerException(e);
        } catch (SystemException e) {
            throw new CWCoreException(e);
		}
    }


    /**
     * Same lookup as above but returns the blob object itself, which getReposBlobs and
     * refreshProbeData read later.
     */
    public IReposBlob getIReposBlob(String type, String key) throws CWCoreException {
        try {

            return ((IReposSessionOperations) this.m_reposSession).IretrieveReposBlob(type, key);

        } catch (ICwServerException e) {
            throw new CWICSServerException(e);
        } catch (SystemException e) {
            throw new CWCoreException(e);
		}
	}

	/**
	 * Uses the fixed component type "CSM", the same one setReposBlob and deleteReposBlob use, so
	 * all three address the same set of blobs.
	 */
	public byte[] getReposBlob(String key) throws CWCoreException {
        try {
            IReposBlob blob = ((IReposSessionOperations) this.m_reposSession).IretrieveReposBlob("CSM", key);
            return ((IReposBlobOperations) blob).IgetBlob();
        } catch (ICwServerException e) {
            throw new CWICSServerException(e);
        } catch (SystemException e) {
            throw new CWCoreException(e);
		}
    }
    
    /**
     * Writes bytes under a key, creating the blob or updating the one already there. If creating
     * or naming the new blob throws a server exception, the existing blob is retrieved by key and
     * saved with Iupdate instead of Isave.
     */
    public void setReposBlob(String key, byte[] blobData) throws CWCoreException {
        
        IReposBlobOperations blob = null;
        boolean blobExists = false;
        
        try {
            
            blob = ((IReposSessionOperations) this.m_reposSession).IcreateReposBlob("CSM");
            blob.IsetId(key);

        } catch (ICwServerException e) {
            
            // creation failed, so update the existing blob instead
            try {
                // Set before the retrieval, so the later step chooses the update path whenever
                // this branch runs.
                blobExists = true;
                blob = (IReposBlobOperations) ((IReposSessionOperations) this.m_reposSession).IretrieveReposBlob("CSM", key);
            } catch (ICwServerException e2) {
                throw new CWICSServerException(e2);
            } catch (SystemException e2) {
                throw new CWCoreException(e2);
            }
            
        } catch (SystemException e) {
            throw new CWCoreException(e);
		}
        
        try {
            
            blob.IsetBlob(blobData); 
            
            if (blobExists)
                blob.Iupdate();
            else
                blob.Isave();
            
        } catch (ICwServerException e) {
            throw new CWICSServerException(e);
        } catch (SystemException e) {
            throw new CWCoreException(e);
		}
    }
    
    /**
     * Looks up the blob under the same fixed component type and deletes it; a missing key surfaces
     * as a wrapped server exception.
     */
    public void deleteReposBlob(String key) throws CWCoreException {
        
        try {
            
            IReposBlobOperations blob = null;
            blob = (IReposBlobOperations) ((IReposSessionOperations) this.m_reposSession).IretrieveReposBlob("CSM", key);

            blob.Idelete();
            
        } catch (ICwServerException e) {
            throw new CWICSServerException(e);
        } catch (SystemException e) {
            throw new CWCoreException(e);
		}
    }
    
    
    /**
     * Each call starts a new listener thread that holds this project. disconnect and shutdown
     * remove the listener, and the method always returns true.
     */
    public boolean initializeMonitorCallback() {
      // add callbacks that listen to the state changes of the domain objects
      // and generate appropriate events
      m_domainstateCallback = new CWICSDomainStateCallback(this);

     Thread objectThread = new Thread(m_domainstateCallback);
     objectThread.start(); 

 		return true;
	}

    /**
     * Applies one domain member's new status to the matching local object and notifies listeners
     * with code 1. Member types that getObjectType does not know, and names with no local object,
     * are ignored. For example, type 3 sets the connector's agent status, while types 2 and 4 set
     * its callback state.
     */
    protected synchronized void callbackNotification(IDomainMemberDef member) {

        int nType = this.getObjectType(member.type);

        if (nType == 255)
            return;

        CWBaseObject object = null;

        try {

            object = this.getObject(member.name, nType, false);
            if (object == null)
                return;

            // 3 is the agent member type
            if (member.type == 3) {

                // For agent members the object comes from the connector folder, because
                // getObjectType maps type 3 to CONNECTOR_TYPE.
                ICWConnectorMonitor monitor = ((CWConnector)object).getMonitor();

                if (monitor != null)
                    monitor.setAgentStatus(this.convertObjectState(member.status));
                
            } else {
            
                object.setCallbackState(this.convertObjectState(member.status));                

            }
        

        } catch(CWCoreException ce) {
            return;
        }
                
        this.getDataManager().notifyListeners(1, object);
        
    }
    
    /**
     * Changes the password on the server only; m_strPassword is not updated, so later sessions
     * opened by this project still use the stored value.
     */
    public void changePassword(String strUserId, String strOldPassword, String strNewPassword) throws CWCoreException {
        try {
            
            ((IReposSessionOperations) this.m_reposSession).IchangePassword(strUserId, strOldPassword, strNewPassword);
            
        } catch (ICxServerError e) {
            throw new CWICSServerException(e);
        } catch (SystemException e) {
            throw new CWCoreException(e);
		}
    }
    
    /**
     * Converts a server member type to a local object type and returns 255 for anything unlisted.
     * For example, 2, 3 and 4 all give CONNECTOR_TYPE, and 5 gives 255.
     */
    protected int getObjectType(int nType) {

        switch (nType) {
            
            case 0:
                return CWConstants.ICSSERVER_TYPE;                
            case 1:
                return CWConstants.COLLABOBJ_TYPE;
            case 2:
            case 3:
            case 4:
                return CWConstants.CONNECTOR_TYPE;
            case 6:
                return CWConstants.MAP_TYPE;                
            case 7:
                return CWConstants.RELATIONSHIP_TYPE;                
            case 10:
                return CWConstants.TEMPLATE_TYPE;                
            case 12:
                return CWConstants.BUSOBJ_TYPE;                
            default:
                return 255;
        }


    }  
    
    // escapes text for use in XML element content and attribute values
    private static String escapeXml(String text) {
        // A null input returns null; string concatenation then writes the text "null" into the
        // query element.
        if (text == null)
            return null;
        // Replaces the five XML special characters with entities. For example, a<b&"c" becomes
        // a&lt;b&amp;&quot;c&quot;.
        StringBuffer escaped = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': escaped.append("&amp;"); break;
                case '<': escaped.append("&lt;"); break;
                case '>': escaped.append("&gt;"); break;
                case '"': escaped.append("&quot;"); break;
                case '\'': escaped.append("&apos;"); break;
                default: escaped.append(c);
            }
        }
        return escaped.toString();
    }
    
    /**
     * Builds an XML runtime-entity query that asks the server to validate a JDBC URL and
     * credentials. The reply is ignored: success means no exception, so the method returns true or
     * throws.
     */
    public boolean validateDBConnection(String url, String user, String password) throws CWCoreException{
        StringBuffer strbuf = new StringBuffer();
        strbuf.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        strbuf.append("<RuntimeEntitiesQuery>\n");
        strbuf.append("   <DatabaseURLQuery request=\"validate\">\n");
        strbuf.append("     <ConnectionConfig>\n");
        // Each value is escaped so that characters such as & or < in a URL or password cannot
        // break the query document.
        strbuf.append("       <JdbcUrl>" + escapeXml(url) + "</JdbcUrl>\n");
        strbuf.append("       <Username>" + escapeXml(user) + "</Username>\n");
        strbuf.append("       <Password>" + escapeXml(password) + "</Password>\n");
        strbuf.append("     </ConnectionConfig>\n");
        strbuf.append("   </DatabaseURLQuery>\n");
        strbuf.append("</RuntimeEntitiesQuery>");
        	   
        try {
            ((IReposSessionOperations) this.m_reposSession).IgetRuntimeEntityConfig(strbuf.toString());
            return true;
         } catch (ICwServerException e) {
            throw new CWICSServerException(e);
        } catch (SystemException e) {
            throw new CWCoreException(e);
		}
    }
   
    /**
     * Delegates with the connection object's URL, user and password.
     */
    public boolean validateDBConnection(CWDBConnection dbconn) throws CWCoreException{  
        return this.validateDBConnection(dbconn.getURL(), dbconn.getUser(), dbconn.getPassword());        
    }
	 
    /**
     * Asks the server to validate a named connection pool, with the same rule as above: true or an
     * exception.
     */
    public boolean validateServerDBConnection(String poolName) throws CWCoreException{
        StringBuffer strbuf = new StringBuffer();
         strbuf.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
         strbuf.append("<RuntimeEntitiesQuery>\n");
         strbuf.append("  <UserConnectionPoolQuery name=\""+escapeXml(poolName)+"\" request=\"validate\"/>\n");
         strbuf.append("</RuntimeEntitiesQuery>");
        	   
         try {
             ((IReposSessionOperations) this.m_reposSession).IgetRuntimeEntityConfig(strbuf.toString());
             return true;
          } catch (ICwServerException e) {
            throw new CWICSServerException(e);
        } catch (SystemException e) {
            throw new CWCoreException(e);
		}        
    }


    /**
     * Builds the probe cache on first call and returns its "collaboration:businessObject" keys.
     */
    public synchronized Object[] getProbes() { 

        if (this.m_hashProbes == null)
            this.initializeProbes();
        
        return this.m_hashProbes.keySet().toArray();        
    }
        
    /**
     * For each collaboration, finds its template as named by the server and, unless the template
     * is missing or old, stores each business-object probe's configuration under "collab:bo". A
     * failure in one collaboration skips only that one; a failure listing collaborations leaves
     * the cache empty.
     */
    protected void initializeProbes() {

        this.m_hashProbes = new HashMap();

        try {

            Object[] collabObjs = this.getCollabObjs(false).getChildren();

            for (int i = 0; i < collabObjs.length; i++) {

                try {
                    if (collabObjs[i] instanceof CWCollabObj) {

                        CWCollabObj collabObj = (CWCollabObj) collabObjs[i];
                        
                        String strTemplateName = "";
                        
                        // If the server lookup fails, the empty template name is used for the
                        // lookup below.
                        try {
                            strTemplateName = collabObj.getTemplateNameFromServer();
                        } catch (CWCoreException ce) {
                            // ignore
                        }

                        CWCollabTemplate template = this.getCollabTemplate(strTemplateName, false);
    
    			        // could have no template, eg a Client collaboration or a lost collaboration                        
                        if (template == null || template.isOldTemplate())
                            continue;
    
                        String[] names = collabObj.getBOProbes();
    
                        for (int j = 0; j < names.length; j++) {
    
                            Vector probeData = template.getProbeConfig(names[j]);
    
                            this.m_hashProbes.put(collabObj.getName() + ":" + names[j], probeData);
                            
                        }
    					}
                } catch (CWCoreException e) {
                    continue;
                }

            }

        } catch (CWCoreException e) {
            
        }

    }
    
    /**
     * Fills the cache for one probe name, but loads every probe of that name's collaboration in
     * the same pass. A cached null value does not count as loaded, so it is fetched again on the
     * next call.
     */
    protected void initializeProbeConfig(String strProbeName) {
       
	    if (this.m_hashProbes == null)
	        this.m_hashProbes = new HashMap();
	    	    
	    Vector probeData = (Vector) this.m_hashProbes.get(strProbeName);

	    // probe in cache, already initialized
	    if (probeData != null)
	        return;
	    
	    // Splits at the first colon. For example, "Order:Customer" gives collaboration "Order" and
	    // business object "Customer", and "A:B:C" gives "A" and "B:C".
	    int pos = strProbeName.indexOf(":");
	    
	    // "bad" name
	    if (pos == -1)
	        return;
	    
	    String collabName = strProbeName.substring(0, pos);
	    String boName = strProbeName.substring(pos + 1, strProbeName.length());

        try {
		    CWCollabObj collabObj = this.getCollabObj(collabName, false);
		    if (collabObj == null)
		        return;

            String strTemplateName = "";
            
			try {
				strTemplateName = collabObj.getTemplateNameFromServer();
			} catch (CWCoreException ce) {
				// ignore
			}
			
			CWCollabTemplate template = this.getCollabTemplate(strTemplateName, false);
			
			// could have no template, eg a Client collaboration or a lost collaboration                        
		    if (template == null || template.isOldTemplate())
		        return;
		    
		    String[] names = collabObj.getBOProbes();

		    for (int i = 0; i < names.length; i++) {
		        
			    probeData = template.getProbeConfig(names[i]);

                this.m_hashProbes.put(collabObj.getName() + ":" + names[i], probeData);
		        
		    }
        } catch (CWCoreException ce) {
        }
    }
    
    /**
     * Never returns null; an unknown or bad name gives an empty array.
     */
    public synchronized Object[] getProbeConfig(String strProbeName) { 

        this.initializeProbeConfig(strProbeName);
        
        Vector probeData = (Vector) this.m_hashProbes.get(strProbeName);
        
        if (probeData != null)
            return probeData.toArray();
        
        return ArrayUtility.getEmptyArray();
    	
    }
    
    /**
     * Always forces a reload first. Returns null if the reload stopped early, for example when the
     * name has no colon.
     */
    public synchronized CWMonitorValue getProbeData(String strProbeName) throws CWCoreException { 

        this.refreshProbeData(strProbeName, true);

        return (CWMonitorValue) this.m_hashProbeData.get(strProbeName);
    	
    }
    
    
    
    /**
     * Reads every repository blob for "collab.bo" and builds one row per blob, with one cell per
     * configured probe field. For example, 2 blobs and 3 fields give a 2-by-3 grid. A field
     * missing from a blob's parsed values gets an empty string.
     */
    public void refreshProbeData(String strProbeName, boolean forceRefresh) throws CWCoreException { 

        // no need to refresh
        if (this.m_hashProbeData.get(strProbeName) != null && !forceRefresh)
            return;
        
        Object[] names = this.getProbeConfig(strProbeName);
        
        if (names == null)
            return;
        
        int pos = strProbeName.indexOf(":");
        
        if (pos == -1)
            return;
        
        String collabName = strProbeName.substring(0, pos);
        String boName = strProbeName.substring(pos+1, strProbeName.length());
        
        // Blob ids are looked up under the "Collaboration" component type using the key
        // "collaboration.businessObject".
        IReposBlob[] blobs = this.getReposBlobs("Collaboration", collabName + "." + boName);
        
        if (blobs == null)
            return;
    		
    	CWMonitorValue monitor = new CWMonitorValue();
        monitor.m_MonitorElements = new CWMonitorValue[blobs.length];
        // The entry is stored before its rows are filled, so a failure later in the loop leaves a
        // partly filled grid in the cache.
        this.m_hashProbeData.put(strProbeName, monitor);

        for (int i = 0; i < blobs.length; i++) {    	
            
            String strData = ((IReposBlobOperations) blobs[i]).IgetText();

    		StringBuffer data = new StringBuffer();
    		data.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
    		// Wraps the blob text in a single root element so that a fragment made of several
    		// elements parses as one document.
    		data.append("<SourceNode>");
    		data.append(strData);			
    		data.append("</SourceNode>");

    		BOProbeSerializer deSerial = new BOProbeSerializer();
    		InputStream inStream = null;
    		
    		try {
    			try {
    				inStream = new ByteArrayInputStream(data.toString().getBytes("UTF-8"));

    			} catch (UnsupportedEncodingException e) {
    				// Falls back to the platform default encoding if UTF-8 is rejected.
    				inStream = new ByteArrayInputStream(data.toString().getBytes());
    			}
    		
    		deSerial.deserialize(inStream);
    		
    	} catch (Exception e) {
    		// on parse errors the values stay empty
    	}
    		
    		HashMap dataMap = deSerial.getBOProbeValues();
    		
    		monitor.m_MonitorElements[i] = new CWMonitorValue();
    		CWMonitorValue value = monitor.m_MonitorElements[i];
    		value.m_MonitorElements = new CWMonitorValue[names.length];

            for (int j = 0; j < names.length; j++) {    		

    		    value.m_MonitorElements[j] = new CWMonitorValue();
    		    CWMonitorValue monitorElement = value.m_MonitorElements[j];
    		    monitorElement.m_strName = (String) names[j];
                
                String strValue = (String) dataMap.get(monitorElement.m_strName);
                
                if (strValue != null)
                   monitorElement.m_strValue = strValue;
                else 
                   monitorElement.m_strValue = ""; 
                
            }
		
            
        }
    }

    /**
     * Copies the fields one by one into a Calendar. Calendar.MONTH counts from zero, so the month
     * value is used as it comes. An unknown zone id gives GMT, as TimeZone.getTimeZone does.
     */
    public static Calendar getCalendar(CWDateDef date) {
        
        Calendar cal = Calendar.getInstance();

        cal.set(Calendar.YEAR, date.m_nYear);
        cal.set(Calendar.MONTH, date.m_nMonth);
        cal.set(Calendar.DATE, date.m_nDay);

        cal.set(Calendar.HOUR_OF_DAY, date.m_nHour);
        cal.set(Calendar.MINUTE, date.m_nMinute);
        cal.set(Calendar.SECOND, date.m_nSecond);
        cal.set(Calendar.MILLISECOND, date.m_nMilliSeconds);                    

        cal.setTimeZone(TimeZone.getTimeZone(date.m_strTimeZone));
        
        return cal;    
        
    }
    
    /**
     * Deletes, through direct JDBC, the CxReposBlobs rows for this collaboration's business object
     * whose modification time lies between the two dates. It does nothing when the name has no
     * colon or no repository database connection is available.
     */
    public synchronized void deleteBOProbesForDuration(String strProbeName, CWDateDef from, CWDateDef to) throws CWCoreException {

        int pos = strProbeName.indexOf(":");
        
        if (pos == -1)
            return;
        
        String collabName = strProbeName.substring(0, pos);
        String boName = strProbeName.substring(pos + 1, strProbeName.length());

        DBConnectorUtil dbUtil = this.getDBConnectionToRepository();
        
        if (dbUtil == null)
            return;
	    
        Timestamp fromTime = DBConnectorUtil.getTimeStamp(getCalendar(from));
        Timestamp toTime = DBConnectorUtil.getTimeStamp(getCalendar(to));

        try {

           dbUtil.deleteRowsForDuration("CxReposBlobs", "componentType", "Collaboration", "id", collabName + "." + boName, "modificationTime", fromTime, toTime);
           
        } catch(Exception e) {
            throw new CWCoreException(e);
        }    
    }

	/**
	 * Gets the ids from the database and then fetches each blob over the repository session. Ids
	 * that fail to load are skipped, so the result is never null but may be shorter than the id
	 * list.
	 */
	public IReposBlob[] getReposBlobs(String componentType, String keyName) throws CWCoreException {
		
		ArrayList arrayList = new ArrayList();
		
		String[] blobIds = this.getReposBlobIds(componentType, keyName);
		
		for(int i = 0; i < blobIds.length; i++) {
			try {
				IReposBlob blob = this.getIReposBlob(componentType, blobIds[i]);
				if(blob != null) {
					arrayList.add(blob);
				}
			} catch (CWCoreException e) {
				continue;
			}
		}		
		
		return (IReposBlob[]) arrayList.toArray(new IReposBlob[0]); 
		
	}

    /**
     * Queries the CxReposBlobs table directly for ids matching keyName. It returns an empty array
     * when the database connection is unavailable, and wraps any SQL error.
     */
    public String[] getReposBlobIds(String componentType, String keyName) throws CWCoreException {

        ArrayList arrayList = new ArrayList();
	    
        DBConnectorUtil dbUtil = this.getDBConnectionToRepository();
        
        if (dbUtil == null)
            return new String[0]; 
	    
        try {

           ResultSet rs = dbUtil.selectRows("CxReposBlobs", "componentType", "Collaboration", "id", "id", keyName);
           
           if (rs != null) {
  	        
    	        while(rs.next()) {
    	            // Converts each id value to text, because the column is read as a plain
    	            // object.
    	            arrayList.add(rs.getObject("id").toString());
	        }
           }
           
        } catch(Exception e) {
            throw new CWCoreException(e);
        }    
           
        return (String[]) arrayList.toArray(new String[0]); 
    	
    }


    /**
     * Stages objects in the wrapper; nothing reaches the server until Deploy is called.
     */
    public void addDeploymentObject(ICWResource resource) {
        
		this.mmsClientWrapper.addObject(resource);
		
    	return;
        }

    public void addDeploymentObjects(ICWResource[] resourceArray) {
        
		this.mmsClientWrapper.addObjects(resourceArray);
        
    	return;

    }
    
    /**
     * After deploying the staged objects, a full refresh brings new artifacts into the local
     * folders and prunes removed ones.
     */
    public void Deploy(ProcessingInstructions processingInstructions) throws CWCoreException {

        this.mmsClientWrapper.Deploy(processingInstructions);
		// refresh the project after deploying
		this.refresh(true);
		return ;
    }	
        
    
    
    
    /**
     * Serializes the configuration in memory, then streams only the first size() bytes, the bytes
     * actually written, to the wrapper.
     */
    public void DeployServerConfiguration(CWServerConfig serverConfig) throws CWCoreException {
    	MyByteArrayOutputStream outStream = new MyByteArrayOutputStream();
        
    	serverConfig.saveConfig(outStream);
    		
    	InputStream inStream = new ByteArrayInputStream(outStream.getByteArray(), 0, outStream.size());
        
    	this.mmsClientWrapper.DeployServerConfiguration(inStream);
    	return;
    }	
    
    /**
     * Always returns a new configuration object filled from the server's stream.
     */
    public CWServerConfig getConfigurationFromServer() throws CWCoreException   {
    	InputStream inStream = mmsClientWrapper.getConfigurationFromServer();
		CWServerConfig serverConfig = new CWServerConfig("ServerConfig");
        
		serverConfig.readConfig(inStream);
    	return serverConfig;
    }

    /**
     * Both overloads request the same listing; the elements are the Artifact values that the
     * refresh methods cast and read.
     */
    public List getAllObjectNames(int  objectType) throws CWCoreException  {
        List allObjectList = this.mmsClientWrapper.getAllObjects(CWICSServerProject.convertIntTypeToString_Query(objectType));
        return allObjectList; 
    }


    /**
     * Uses the query type names, so static and dynamic relationships are listed separately.
     */
    public List getAllObjects(int  objectType) throws CWCoreException  {
        List allObjectList = this.mmsClientWrapper.getAllObjects(CWICSServerProject.convertIntTypeToString_Query(objectType));
        return allObjectList; 
    }


    public List getAllObjectNames() throws CWCoreException  {
        List all= this.mmsClientWrapper.getAllObjects();
        return all;
    }


    public RepositorySummary getSummary() throws CWCoreException {
      
        RepositorySummary summary = this.mmsClientWrapper.getSummary();

        return summary;

    }

    /**
     * Uses the non-query type names, so both relationship kinds are sent as "Relationship", and
     * then runs a full refresh so that local folders drop what was deleted.
     */
    private void deleteObject(String objName, int objType, boolean deleteReferencedObjects, boolean deleteSelective) throws CWCoreException{
	this.mmsClientWrapper.deleteObject(objName, CWICSServerProject.convertIntTypeToString(objType), deleteReferencedObjects, deleteSelective);
	this.refresh(true);
	}


    public void deleteObject(ICWResource resource, boolean deleteReferencedObjects, boolean deleteSelective) throws CWCoreException{
     deleteObject(resource.getName(), resource.getType(), deleteReferencedObjects, deleteSelective);
   }


    public void deleteObjects(ICWResource[] arrayOfWResources, boolean deleteReferencedObjects, boolean deleteSelective) throws CWCoreException{

     List objList= new ArrayList();
     // The loop stops at the first null entry; for example, [a, null, b] sends only a. The other
     // array-building loops below use the same rule.
     for(int i = 0; i < arrayOfWResources.length && arrayOfWResources[i]!= null; i++){
          objList.add(new Artifact(arrayOfWResources[i].getName(), CWICSServerProject.convertIntTypeToString(arrayOfWResources[i].getType())));
     }
     this.mmsClientWrapper.deleteObjects(objList, deleteReferencedObjects, deleteSelective);
     this.refresh(true);
    }


  /**
   * Removes everything from the server and then refreshes fully.
   */
  public void deleteEntireRepository() throws CWCoreException{
	this.mmsClientWrapper.deleteEntireRepository();
	this.refresh(true);
	}


    /**
     * Static; packages the given objects into the named archive through the wrapper.
     */
    public void exportReposCopyFile(Object[] arrayOfWResources, java.lang.String arcFileName) throws CWCoreException{
          MMSClientWrapper.createJarPackageFile(arrayOfWResources, arcFileName);
    }

    /**
     * Requests the given artifacts from the repository and converts the returned jar stream into
     * objects. It returns null when the wrapper gives no stream, and a failure closing the stream
     * is wrapped.
     */
    public List getImportedObjectsFromRepository(ICWResource[] arrayOfWResources, boolean resolve) throws CWCoreException{
       List objList= new ArrayList();
       boolean bReferenceBO = false;
       java.util.jar.JarInputStream stream = null;

       for(int i = 0; i < arrayOfWResources.length && arrayOfWResources[i]!= null; i++){
        // Special handling for system defined object: Schedule
          if (arrayOfWResources[i].getType() == CWConstants.JOBSCHEDULES_TYPE)
              objList.add(new Artifact("Schedule", CWICSServerProject.convertIntTypeToString(arrayOfWResources[i].getType())));
               else
                     objList.add(new Artifact(arrayOfWResources[i].getName(), CWICSServerProject.convertIntTypeToString(arrayOfWResources[i].getType())));

        if(arrayOfWResources[i] instanceof CWRelationship)
           bReferenceBO = true;
        
       }

       // If any relationship is requested, one extra artifact of type SystemRelationshipDefault is
       // added to the request.
       if(bReferenceBO == true) //special rule
          objList.add(new Artifact("*n", "SystemRelationshipDefault"));

        stream = mmsClientWrapper.getFromRepository(objList, resolve);
        
        if(stream != null) {
            List refList = MMSClientWrapper.populateObjectsFromJarStream(stream);
            
            try {
                stream.close(); // clean up
            } catch(Exception e) {
                throw new CWCoreException(e);
            }
            return refList;
        }
        return null;
    }



    /**
     * Fetch by name and non-query type; the caller owns the returned jar stream and must close it.
     */
    public JarInputStream getFromRepository(ICWResource resource, boolean resolve) throws CWCoreException{
        return mmsClientWrapper.getFromRepository(resource.getName(), CWICSServerProject.convertIntTypeToString(resource.getType()), resolve);
    }

    public JarInputStream getFromRepository(Object[] arrayOfWResources, boolean resolve) throws CWCoreException{

       List objList= new ArrayList();
       for(int i = 0; i < arrayOfWResources.length && arrayOfWResources[i]!= null; i++){
          objList.add(new Artifact(((ICWResource)arrayOfWResources[i]).getName(), CWICSServerProject.convertIntTypeToString(((ICWResource)arrayOfWResources[i]).getType())));
       }
       return mmsClientWrapper.getFromRepository(objList, resolve);
    }

    public JarInputStream getFullRepository() throws CWCoreException{

        return mmsClientWrapper.getFullRepository();
    }

    public String getServerMode() throws CWCoreException{
		return mmsClientWrapper.getServerMode();
    }

    public void validateRepository()  throws CWCoreException{
         mmsClientWrapper.validateRepository();
    }


    /**
     * Compiles the listed artifacts; includeReferencedObjects is passed to the wrapper unchanged.
     */
    public void compileObjects(ICWResource[] arrayOfWResources, boolean includeReferencedObjects) throws CWCoreException{
       List objList= new ArrayList();
       for(int i = 0; i < arrayOfWResources.length && arrayOfWResources[i]!= null; i++){
          objList.add(new Artifact(arrayOfWResources[i].getName(), CWICSServerProject.convertIntTypeToString(arrayOfWResources[i].getType())));
       }
       mmsClientWrapper.compileObjects(objList, includeReferencedObjects);
    }

    //area for Compile a particular Map / All Collabs / All Maps, etc
    public void compileAllCollabs(boolean includeDependentMaps) throws CWCoreException{
       mmsClientWrapper.compileAllCollabs(includeDependentMaps);
    }

    public void compileAllMaps(boolean includeDependentTemplates) throws CWCoreException{
	mmsClientWrapper.compileAllMaps(includeDependentTemplates);

    }

    public void compileAll(boolean recompileAll) throws CWCoreException{
	mmsClientWrapper.compileAll(recompileAll);

    }

    /**
     * Relationships are not sent to the server: only the cached flag of the local object with the
     * same name and type is copied from the given object. Everything else goes to the wrapper in
     * one call. Unlike the other loops, a null entry does not end this one.
     */
    public void updateProperties(ICWResource[] arrayOfWResources) throws CWCoreException {
        // relationships only update the cached property of the local object
        List others = new ArrayList();
        for (int i = 0; i < arrayOfWResources.length; i++) {
            if (arrayOfWResources[i] instanceof CWRelationship) {
                CWRelationship rel = (CWRelationship) arrayOfWResources[i];
                CWRelationship tmp = (CWRelationship)this.getObject(rel.getName(), rel.getType(), false);
                tmp.setIsCachedProperty(rel.getIsCachedProperty());
                continue;
            }
            others.add(arrayOfWResources[i]);
        }
        
        //others
       mmsClientWrapper.updateProperties((ICWResource[]) others.toArray(new ICWResource[0]));
    }

    /**
     * Sends a property document for one named resource straight to the wrapper.
     */
    public void updateProperties(String resName, int resType, InputStream inXmlData) throws CWCoreException{
	mmsClientWrapper.updateProperties(resName, resType, inXmlData);
    }

	public String  getServerLocale() {
		return mmsClientWrapper.getServerLocale();
	}

	 /**
	  * Hands an older-format package stream and its instructions to the wrapper for deployment.
	  */
	 public void deployPreSapphirePackage(InputStream jarInputStream,  ProcessingInstructions processingInstructions) throws CWCoreException{
     mmsClientWrapper.deployPreSapphirePackage(jarInputStream, processingInstructions);
	 }

	 public MMSClientWrapper getMMSClientWrapper(){
	   return mmsClientWrapper;
	 }

  /**
   * Type names used for fetch, delete and compile requests. Both relationship kinds map to
   * "Relationship", and unlisted types map to null.
   */
  public static String convertIntTypeToString(int type) {
    switch (type) {
        case CWConstants.BUSOBJ_TYPE:
          return "BusinessObject"; 
        case CWConstants.TEMPLATE_TYPE:
          return "CollaborationTemplate";
        case CWConstants.COLLABOBJ_TYPE:
          return "Collaboration";
        case CWConstants.CONNECTOR_TYPE:
          return "Connector";
        case CWConstants.MAP_TYPE:
          return "NativeMap";
        case CWConstants.DYNAMICRELATIONSHIP_TYPE:
          return "Relationship";    
        case CWConstants.STATICRELATIONSHIP_TYPE:
          return "Relationship";
        case CWConstants.GLOBALRELATIONSHIP_TYPE:
          return "SystemRelationshipDefault";
		case CWConstants.DBCONNECTION_TYPE:
		  return "DBConnection";
        case CWConstants.JOBSCHEDULES_TYPE:
          return "Schedule";

        case CWConstants.BENCHMARK_TYPE:
          return "Benchmark";

        default:
          return null;
    }
  }

  /**
   * Type names used for listing queries; unlike the mapping above, these keep the static and
   * dynamic relationship kinds apart.
   */
  public static String convertIntTypeToString_Query(int type) {
    switch (type) {
        case CWConstants.BUSOBJ_TYPE:
          return "BusinessObject";
        case CWConstants.TEMPLATE_TYPE:
          return "CollaborationTemplate";
        case CWConstants.COLLABOBJ_TYPE:
          return "Collaboration";
        case CWConstants.CONNECTOR_TYPE:
          return "Connector";
        case CWConstants.MAP_TYPE:
          return "NativeMap";
        case CWConstants.DYNAMICRELATIONSHIP_TYPE:
          return "DynamicRelationship";
        case CWConstants.STATICRELATIONSHIP_TYPE:
          return "StaticRelationship";
        case CWConstants.GLOBALRELATIONSHIP_TYPE:
          return "SystemRelationshipDefault";
		case CWConstants.DBCONNECTION_TYPE:
		  return "DBConnection";
        case CWConstants.JOBSCHEDULES_TYPE:
          return "Schedule";
        case CWConstants.BENCHMARK_TYPE:
          return "Benchmark";
        default:
          return null;
    }
  }


  /**
   * Case-insensitive reverse of convertIntTypeToString, returning 255 for unknown names. The first
   * matching branch wins, so "Relationship" gives DYNAMICRELATIONSHIP_TYPE.
   */
  public static int convertStringTypeToInt(String type) {

    if(type.equalsIgnoreCase("BusinessObject"))
       return  CWConstants.BUSOBJ_TYPE;

    else if(type.equalsIgnoreCase("CollaborationTemplate"))
       return  CWConstants.TEMPLATE_TYPE;

    else if(type.equalsIgnoreCase("Collaboration"))
       return  CWConstants.COLLABOBJ_TYPE;

    else if(type.equalsIgnoreCase("Connector"))
       return  CWConstants.CONNECTOR_TYPE;

    else if(type.equalsIgnoreCase("NativeMap"))
       return  CWConstants.MAP_TYPE;

    else if(type.equalsIgnoreCase("Relationship"))
       return  CWConstants.DYNAMICRELATIONSHIP_TYPE;

    else if(type.equalsIgnoreCase("Relationship"))
       return  CWConstants.STATICRELATIONSHIP_TYPE;

    else if(type.equalsIgnoreCase("Benchmark"))
       return  CWConstants.BENCHMARK_TYPE;

    else if(type.equalsIgnoreCase("DBConnection"))
        return CWConstants.DBCONNECTION_TYPE;

    else if(type.equalsIgnoreCase("Schedule"))
        return CWConstants.JOBSCHEDULES_TYPE;

    else if(type.equalsIgnoreCase("SystemRelationshipDefault"))
       return  CWConstants.GLOBALRELATIONSHIP_TYPE;

    else
        return 255;
    }


  /**
   * Reverse of the query mapping, so "StaticRelationship" and "DynamicRelationship" give their own
   * types; unknown names give 255.
   */
  public static int convertStringTypeToInt_Query(String type) {

    if(type.equalsIgnoreCase("BusinessObject"))
       return  CWConstants.BUSOBJ_TYPE;

    else if(type.equalsIgnoreCase("CollaborationTemplate"))
       return  CWConstants.TEMPLATE_TYPE;

    else if(type.equalsIgnoreCase("Collaboration"))
       return  CWConstants.COLLABOBJ_TYPE;

    else if(type.equalsIgnoreCase("Connector"))
       return  CWConstants.CONNECTOR_TYPE;

    else if(type.equalsIgnoreCase("NativeMap"))
       return  CWConstants.MAP_TYPE;

    else if(type.equalsIgnoreCase("DynamicRelationship"))
       return  CWConstants.DYNAMICRELATIONSHIP_TYPE;

    else if(type.equalsIgnoreCase("StaticRelationship"))
       return  CWConstants.STATICRELATIONSHIP_TYPE;

    else if(type.equalsIgnoreCase("Benchmark"))
       return  CWConstants.BENCHMARK_TYPE;

    else if(type.equalsIgnoreCase("DBConnection"))
        return CWConstants.DBCONNECTION_TYPE;

    else if(type.equalsIgnoreCase("Schedule"))
        return CWConstants.JOBSCHEDULES_TYPE;

    else if(type.equalsIgnoreCase("SystemRelationshipDefault"))
		return  CWConstants.GLOBALRELATIONSHIP_TYPE;

    else
        return 255;
    }

  
	/**
	 * Runs the start script under the install directory, then reads its output until the first
	 * line containing "echo". The text after that "echo" is appended to the javaw path and run,
	 * and that second process's output stream is returned; null means no such line appeared. For
	 * example, the line "echo -cp x Main" runs serverId\bin\javaw -cp x Main.
	 */
	public static InputStream startServer(String serverName, String user, String passwd, String serverId) throws IOException {
		String command = serverId+ "\\bin\\start_testserver.bat "+ serverName+" -u"+user+" -p"+passwd;

		InputStream bootStrapResult = null;
		final Runtime runTime = Runtime.getRuntime();
		bootStrapResult = runTime.exec(command).getInputStream();

		//read shell and get the java argument first
		BufferedReader in = new BufferedReader(new InputStreamReader(bootStrapResult));
		String line = in.readLine();
		int a;
		while(line != null){
			a = line.indexOf("echo");
			if (a != -1){
			   String sub = "echo";
			   int subLength = sub.length();
			   line = line.substring(a + subLength,line.length());
			   bootStrapResult = runTime.exec(serverId+ "\\bin\\javaw"+line).getInputStream();
			   return bootStrapResult;
			}
            line = in.readLine();
		}

		return null;
  } 

    /**
     * Compiles the named map together with its referenced objects. Returns null whether or not the
     * map exists, so errors arrive only as exceptions.
     */
    public String[] compileMap(String strMapName) throws Exception {
        CWMap map = this.getMap(strMapName, false);
        if (map == null)
            return null;
        ICWResource[] resources = new ICWResource[1];
        resources[0] = map;
        this.compileObjects(resources, true);
        return null;
    }

    /**
     * Same as compileMap, for a collaboration template.
     */
    public String[] compileTemplate(String strTemplateName) throws Exception {
        CWCollabTemplate template = this.getCollabTemplate(strTemplateName, false);
        if (template == null)
            return null;
        ICWResource[] resources = new ICWResource[1];
        resources[0] = template;
        this.compileObjects(resources, true);
        return null;
    }

    /**
     * Every adapter this project returns answers null for any requested class.
     */
    public ICWAdaptable getAdaptable(ICWResource resource) {
        return new ICWAdaptable() {
            public Object getAdapter(Class theClass) {
                return null;
            }
        };
    }  
    
    /**
     * Gets the repository's benchmark service; server errors and CORBA errors are wrapped
     * separately.
     */
    public IReposBenchmark getReposBenchMark() throws CWCoreException {
        try {
            return ((IReposSessionOperations) this.getIReposSession()).IgetBenchmark();
        } catch(SystemException e) {
            throw new CWCoreException(e);
        } catch (ICwServerException e) {
            throw new CWICSServerException(e);
		}
    }
    
    /**
     * Returns the file contents of the named benchmark's output, or an empty string when no
     * benchmark service is returned.
     */
    public String getBenchMarkResult(String name) throws CWCoreException {
        
        IReposBenchmarkOperations bench = this.getReposBenchMark();
        
        if (bench == null)
            return "";
        
        BenchmarkResultProperty res = null;
        
        try {
            
            res = bench.IgetBenchOutputFile(name);
            
        } catch(SystemException e) {
            throw new CWCoreException(e);
        } catch (ICwServerException e) {
            throw new CWICSServerException(e);
		}            

        return res.filecontents;
        
    }
    
    /**
     * Copies each component and file pair into the server's workload structure and asks for the
     * workload to be generated. Returns false only when no benchmark service is available;
     * failures throw.
     */
    public boolean generateWorkload(java.lang.String benchName, BMWorkLoadGen[] workLoadGen) throws CWCoreException {
         
        IReposBenchmarkOperations bench = this.getReposBenchMark();
        
        if (bench == null)
            return false;
         
		try {

			BenchWorkloadGen[] workLoadGens = new BenchWorkloadGen[workLoadGen.length];
            
            for (int i = 0; i < workLoadGen.length; i++) {
                
                workLoadGens[i] = new BenchWorkloadGen();
                
                workLoadGens[i].componentName = workLoadGen[i].m_strComponentName;
                workLoadGens[i].filename = workLoadGen[i].m_strFileName;
                
            }
                        
            bench.IgenerateWorkload(benchName, workLoadGens);
			
		} catch(SystemException e) {
			throw new CWCoreException(e);
		} catch (ICwServerException e) {
			throw new CWICSServerException(e);
		}
         
		return true;
    }
    

	/**
	 * Builds the JDBC helper once from the server's configuration and caches it only after it is
	 * created successfully, so a failed attempt is retried on the next call.
	 */
	public DBConnectorUtil getDBConnectionToRepository() throws CWCoreException {
		
		if (this.m_dbUtil != null)
			return this.m_dbUtil;
		
		CWServerConfig config = this.getConfigurationFromServer();
		
		if (config == null)
			return null;

		// connection pool of the repository database
		Vector pool = config.getConnectionInfo(3);

		
		String strUserName = "";
		String strPassword = "";
		
		// Entries at index 3 and 4 of the pool vector are taken as the user name and password;
		// without a pool, both stay empty.
		if (pool != null) {
			strUserName = (String)pool.get(3);
			strPassword = (String)pool.get(4);
		} 

		try {
		
		String strDriver = CWDBConnection.getDriverFromDBType(config.getDatabaseDriver());
		this.m_dbUtil = new DBConnectorUtil(config.getURL(3), 
											strDriver, 
											strUserName, 
											strPassword);		
		} catch (Exception e) {
			throw new CWCoreException(e);
		}
		
		return this.m_dbUtil;
		
		
	}
    
    /**
     * Asks the server to reload its cache for one relationship; does nothing if no relationship
     * services are returned.
     */
    public void reloadRelationship(String strRelationshipName) throws CWCoreException {
        
        IRelationshipServicesOperations irs = this.getRelationshipServices();
        
        if (irs == null)
            return;
        
        try {
            
            irs.IreloadRelationshipCache(strRelationshipName);
            
        } catch(SystemException e) {
            throw new CWCoreException(e);
        } catch (ICwServerException e) {
            throw new CWICSServerException(e);
		}            

    }
    
    /**
     * Opens the relationship services with the project's credentials on first use and caches them;
     * disconnect releases them.
     */
    IRelationshipServices getRelationshipServices() throws CWCoreException {
            
        if (this.m_relServices != null)
            return this.m_relServices;
            
        try {
            this.m_relServices = ((IEngineOperations) this.m_serverEngine).IgetRelationshipServices(this.m_strUserName, this.m_strPassword);            
        } catch(SystemException e) {
            throw new CWCoreException(e);
        } catch (ICwServerException e) {
            throw new CWICSServerException(e);
		}
            
        return this.m_relServices;

    }  
        
    /**
     * Gets the map service from the engine once and reuses it on later calls.
     */
    public IMapService getMapService() throws CWCoreException {
    
        if (this.m_mapService != null)
            return this.m_mapService;

        IMapService imapservice = null;
        
        try {
            
            imapservice = this.getIEngine().IgetMapService();
            
		} catch(SystemException e) {
			throw new CWCoreException(e);
	    } catch (ICxServerError e) {
	        throw new CWICSServerException(e);
		}
        
        this.m_mapService= imapservice;
        
        return this.m_mapService;
    }
        
    /**
     * Returns the names of maps whose source business object is strBOName, leaving out empty
     * names. Any failure gives an empty array.
     */
    public String[] getAssociatedMaps(String strBOName, String[] saInterestingMaps) {
        
        try {
            
		ArrayList strMapList = new ArrayList();

		DtpMapAttributes[] mapattributes = ((IMapServiceOperations) this.getMapService()).IgetSameSrcBOsMaps(new String[]{strBOName});

		for (int m = 0; m < mapattributes.length; m++) {
			
			if (mapattributes[m].mapName.length() != 0) {
				strMapList.add(mapattributes[m].mapName);
			}
		}

		return (String[])strMapList.toArray(new String[0]);

        } catch(SystemException e) {
            return new String[0];
        } catch (ICxServerError e) {
            return new String[0];
        } catch(CWCoreException e) {
            return new String[0];
        }

    }
    
    /**
     * Maps are compiled with dependent templates and templates through the collaboration compile.
     * Other types do nothing, and the result is always null.
     */
    public String[] compileAll(int type) throws CWCoreException {
        if (type == CWConstants.MAP_TYPE)
            this.compileAllMaps(true);
        else if (type == CWConstants.TEMPLATE_TYPE)
            this.compileAllCollabs(true);
        
        return null;
    }
  
}
