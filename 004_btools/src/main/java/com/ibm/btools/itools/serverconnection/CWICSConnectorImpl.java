package com.ibm.btools.itools.serverconnection;

import PrideTia.DtpMapAttributes;
import PrideTia.IConnStatusOperations;
import PrideTia.IConnector;
import PrideTia.IConnectorAgentOperations;
import PrideTia.IConnectorOperations;
import PrideTia.ICwServerException;
import PrideTia.ICxServerError;
import PrideTia.IEngineOperations;
import PrideTia.IMapServiceOperations;
import PrideTia.IReposConnector;
import PrideTia.IReposConnectorOperations;
import PrideTia.IReposSessionOperations;
import PrideTia.IReposStringEnumOperations;

import com.ibm.btools.itools.common.exceptions.CWCoreException;
import com.ibm.btools.itools.common.exceptions.CWICSServerException;
import com.ibm.btools.itools.datamanager.CWConstants;
import com.ibm.btools.itools.datamanager.connectionobjs.ICWConnectorImpl;
import com.ibm.btools.itools.datamanager.objects.CWBaseObject;
import com.ibm.btools.itools.datamanager.objects.CWConnector;
import com.ibm.btools.itools.mms.CWImportedObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.omg.CORBA.SystemException;

/**
 * Implementation of the CWConnectorImpl for the ICS server support
 */
public class CWICSConnectorImpl implements ICWConnectorImpl {


	/**
	 * 
	 * MapInfo structure
	 */
	public class CWAssocMapInfo {
		/**
		 * MapName
		 */
		public String m_strMap;
		/**
		 * Whether its explicitly bound or not
		 */
		public boolean m_bExplicit;
		
		CWAssocMapInfo(String strM,boolean bE)
		{
			m_strMap = "";
			m_bExplicit = false;
			m_strMap = strM;
			m_bExplicit = bE;
		}
	}
	protected HashMap m_hashMaps = null;
	protected String[] m_supportedBOs = null;
	private static final String copyright = "(C) Copyright Sample Vendor 1997, 2003."; //$NON-NLS-1$
	/**
	 * name of the connector
	 */
	protected String m_strName = ""; //$NON-NLS-1$
	/**
	 * instance of the CWICSServerProject that creates the instance of the CWICSConnectorImpl
	 */
	protected CWICSServerProject m_icsServerProject = null;
	/**
     * Holding the IConnector instance
	 */
	protected IConnector m_connector = null;
	/**
     * Holding the IReposConnector instance
	 */
	protected IReposConnector m_reposConnector = null;
	/**
	 * state of the connector
	 */
	int m_nState = 255;

	/**
	 * Constructor
	 * 
	 * @param strName
	 *            Name of the CWConnector
	 * @param icsServerProject
	 *            The CWICSServerProject instance
	 */
	public CWICSConnectorImpl(String strName, CWICSServerProject icsServerProject) {
		m_strName = strName;
		m_icsServerProject = icsServerProject;
	}

	/**
	 * Returns an input stream containing the object definition
	 * 
	 * @return The InputStream, null if it doesn't exist
	 * @throws CWCoreException
	 *             if there is an exception in retrieving the object stream
	 */
	public InputStream getInputStream() throws CWCoreException {
		// A connector the project does not know yields null, not an exception.
		CWConnector connectorp = m_icsServerProject.getConnector(m_strName, false);
		if (connectorp == null) {
			return null;
		}
		CWBaseObject[] objects = new CWBaseObject[1];
		objects[0] = connectorp;
		List imports = m_icsServerProject.getImportedObjectsFromRepository(objects, false);
		// Only a single match is usable. No match, or more than one, yields null instead of
		// picking one.
		if ((imports.size() == 0) || (imports.size() > 1)) {
			return null;
		}
		CWImportedObject importedObject = (CWImportedObject) imports.get(0);
		return importedObject.getXMLInputStream();
	}

	/**
	 * Saving is not supported for this connector.
	 * 
	 * @return always false
	 * @param inputStream
	 *            InputStream from which the object would be saved.
	 * @throws CWCoreException
	 *             if there is an exception in saving the object
	 */

	public boolean saveObj(InputStream inputStream) throws CWCoreException {
		return false;
	}

	/**
	 * Updates the properties of the CWConnector given an input stream
	 * 
	 * @param inputStream
	 *            InputStream containing the properties
	 * @throws CWCoreException
	 *             if there is an exception in updating the properties .
	 */
	public void updateProperties(InputStream inputStream) throws CWCoreException {
	
		m_icsServerProject.updateProperties(m_strName, CWConstants.CONNECTOR_TYPE, inputStream);
	}

	/**
	 * Starts the connector
	 * 
	 * @throws CWCoreException
	 *             if there is an exception in starting the connector
	 */
	public synchronized void start() throws CWCoreException {
		IConnectorOperations conn = getConnector();
		if (conn == null) {
			return;
		}
		try {
			conn.IStart();
			m_nState = 255; // the state is read again from the server
		} catch (SystemException systemException) {
			throw new CWCoreException(systemException);
		} catch (ICwServerException serverException) {
			throw new CWICSServerException(serverException);
		}
	}

	/**
	 * Stops the  connector
	 * 
	 * @throws CWCoreException
	 *             if there is an exception in stopping the connector.
	 */
	public synchronized void stop() throws CWCoreException {
		IConnectorOperations conn = getConnector();
		if (conn == null) {
			return;
		}
		try {
			conn.IStop();
			// The cached connector is dropped only after a stop succeeds, so the next getConnector
			// call fetches a fresh reference from the engine. Start and pause keep the cached one.
			m_connector = null;
			m_nState = 255;
		} catch (SystemException systemException) {
			throw new CWCoreException(systemException);
		} catch (ICwServerException serverException) {
			throw new CWICSServerException(serverException);
		}
	}

	/**
	 * Pauses the connector
	 * 
	 * @throws CWCoreException
	 *             if there is an exception in pausing the connector
	 */
	public synchronized void pause() throws CWCoreException {
		IConnectorOperations conn = getConnector();
		if (conn == null) {
			return;
		}
		try {
			conn.IPause();
			m_nState = 255;
		} catch (SystemException systemException) {
			throw new CWCoreException(systemException);
		} catch (ICwServerException serverException) {
			throw new CWICSServerException(serverException);
		}
	
	}


	/**
	 *  gets the state of the connector
	 * 
	 * @return int value specifying the state of the connector
	 * @throws CWCoreException
	 *             if there is an exception in getting the state of the
	 *             connector
	 */
	public int getState() throws CWCoreException {
		// 255 is the "unknown" marker. Start, stop and pause reset to it, and only then is the
		// server asked. Any other value, for example one pushed in by setCallbackState, is
		// returned with no remote call.
		if (m_nState != 255) {
			// event should have set the state, else only
			// do calculate-logic
			return m_nState;
		}
		IConnectorOperations connector = null;
		connector = getConnector();
		if (connector == null) {
			// When the engine gives no connector object, 11 is returned as is and not stored, so a
			// later call asks the server again.
			return (11);
		}
		try {
			IConnStatusOperations conStatus = connector.IgetStatus();
			// The converted status is cached here. It stays until a callback, start, stop or pause
			// replaces it.
			m_nState = CWICSServerProject.convertObjectState(conStatus.Status());
			return m_nState;
		} catch (SystemException systemException) {
			throw new CWCoreException(systemException);
		} catch (ICxServerError serverError) {
			throw new CWICSServerException(serverError);
		}
	}
	
	/**
	 * @see com.ibm.btools.itools.datamanager.connectionobjs.ICWConnectorImpl#getReposConnector()
	 */
	public IReposConnector getReposConnector() throws CWCoreException {
		// Same lazy caching as getConnector, but nothing in this class ever clears it.
		if (m_reposConnector != null)
			return m_reposConnector;
		try {
			m_reposConnector = ((IReposSessionOperations) m_icsServerProject.getIReposSession()).IgetConnector(m_strName);
		} catch (SystemException systemException) {
			throw new CWCoreException(systemException);
		} catch (ICxServerError serverError) {
			throw new CWICSServerException(serverError);
		}
		return m_reposConnector;
	}

	/**
	 * Returns the IConnector instance
	 * 
	 * @return IConnector instance
	 * @throws CWCoreException
	 */
	public IConnector getConnector() throws CWCoreException {
		// Fetched lazily and then reused, and only stop clears it. A null result from the engine
		// is not cached, so each call retries.
		if(m_connector != null)
			return m_connector;
		try {
			m_connector = ((IEngineOperations) m_icsServerProject.getIEngine()).IgetConnector(m_strName);
		} catch (SystemException systemException) {
			throw new CWCoreException(systemException);
		} catch (ICxServerError serverError) {
			throw new CWICSServerException(serverError);
		}
		return m_connector;
	}
	
	public boolean shutdownConnectorAgent() throws CWCoreException  {
		IConnectorOperations conn = getConnector();
		if(conn!=null)
		{
			try {			
				// Returns false without a remote call when there is no connector, and false when
				// the connector has no agent. True means only that the terminate call returned
				// without throwing.
				IConnectorAgentOperations agentOperations = conn.IgetConnectorAgent();
				if(agentOperations==null)
					return false;
				else
				{
					agentOperations.Iterminate();
					return true;
				}
			} catch (SystemException systemException) {
				throw new CWCoreException(systemException);
			} catch (ICxServerError serverError) {
				throw new CWICSServerException(serverError);
			}
		}
		return false;
	}
	public boolean restartConnectorAgent() throws CWCoreException  {
		IConnectorOperations conn = getConnector();
		if(conn!=null)
		{
			try {			
				// Same rules as shutdownConnectorAgent, but the agent is asked to restart.
				IConnectorAgentOperations agentOperations = conn.IgetConnectorAgent();
				if(agentOperations==null)
					return false;
				else
				{
					agentOperations.Irestart();
					return true;
				}
			} catch (SystemException systemException) {
				throw new CWCoreException(systemException);
			} catch (ICxServerError serverError) {
				throw new CWICSServerException(serverError);
			}
		}
		return false;
	}
	
	/**
	* in order to avoid calls to the server, we set from outside
	* the call back state as soon as we get an event
	* 
	* @param nState
	*            new state of the connector
	*/
	public void setCallbackState(int nState) {
		// Any value except 255 makes getState answer from this field without calling the server,
		// until the next start, stop or pause resets it.
		m_nState = nState;
	}
	/**
	 * @see com.ibm.btools.itools.datamanager.connectionobjs.ICWConnectorImpl#refresh()
	 */
	public void refresh() throws CWCoreException {
		
	}
	
	/**
	 * @see ICWConnectorImpl#getAllSupportedBOs()
	 */
	public String[] getAllSupportedBOs() throws CWCoreException {
		// Cached after the first successful fetch, including an empty array. Nothing here clears
		// it, and refresh does not touch it.
		if (m_supportedBOs != null)
			return m_supportedBOs;
		try {
			ArrayList list = new ArrayList();
			IReposStringEnumOperations op = ((IReposConnectorOperations) getReposConnector())
					.IgetAllSupportedBusObjSpecs();
			// Drains the remote enumeration in server order and keeps any duplicates.
			while (op.IhasMoreElements())
				list.add(op.InextElement());
			m_supportedBOs = (String[])list.toArray(new String[0]);
		} catch (SystemException systemException) {
			throw new CWCoreException(systemException);
		} catch (ICxServerError serverError) {
			throw new CWICSServerException(serverError);
		}
		return m_supportedBOs;
	}
	/**
	 * @see com.ibm.btools.itools.datamanager.connectionobjs.ICWConnectorImpl#getImplicitlyBoundAssociatedMap(java.lang.String)
	 */
	public String getImplicitlyBoundAssociatedMap(String strBO)
		throws CWCoreException
	{
		try {
			DtpMapAttributes mapAttr;
			
			// The full supported-BO list is sent along with the single requested BO, so the first
			// call here also fills that cache.
			mapAttr=((IMapServiceOperations)m_icsServerProject.getMapService()).IgetImplicitMap(m_strName,getAllSupportedBOs(),new String[] { strBO });
	
			// An empty name and an explicitly bound result both give "". Callers cannot tell "no
			// map" apart from "only an explicit map".
			if(mapAttr.mapName.length() ==0 || mapAttr.explicitlyBound) 
			{
				return "";
			}
			else
				return mapAttr.mapName;
			
		} catch (SystemException systemException) {
			throw new CWCoreException(systemException);
		} catch (ICxServerError serverError) {
			throw new CWICSServerException(serverError);
		}
	}
	
	/**
	 * Returns the map associated with the given BO on this connector,
	 * either the implicitly or the explicitly bound one
	 */
	public String getAssociatedMap(String strBO,boolean bExplicitlyBound) throws CWCoreException {
		if(!bExplicitlyBound)
			return getImplicitlyBoundAssociatedMap(strBO);
		else
		{
			// Rebuilt from the server on every call, with no caching.
			CWAssocMapInfo assocMapInfo =(CWAssocMapInfo) getAssociatedMaps().get(strBO);
			if( assocMapInfo == null)
				return "";
			else
			{
				// Entries that are bound implicitly are rejected here, so this branch returns
				// either an explicitly bound map or "".
				if(assocMapInfo.m_bExplicit != bExplicitlyBound)
					return "";
				return assocMapInfo.m_strMap;
			}
		}
	}
	private HashMap getAssociatedMaps() throws CWCoreException {
		try {
			HashMap  hashAttr = new HashMap();
			DtpMapAttributes[] mapAttr;
			mapAttr=((IMapServiceOperations)m_icsServerProject.getMapService()).IgetAllToBeDeployedMaps(m_strName);
	
			for(int i=0;i<mapAttr.length;i++)
			{
				// Maps with an empty name are left out, so their BO reads as having no map.
				if(mapAttr[i].mapName.length() !=0)
				{
					CWAssocMapInfo mapInfo = new CWAssocMapInfo(mapAttr[i].mapName,mapAttr[i].explicitlyBound);
					// Keyed by source BO. When two maps share one, the later one in the server's
					// array wins.
					hashAttr.put(mapAttr[i].srcBO,mapInfo );
				}
			}
			return hashAttr;
			
		} catch (SystemException systemException) {
			throw new CWCoreException(systemException);
		} catch (ICxServerError serverError) {
			throw new CWICSServerException(serverError);
		}
	}
}
