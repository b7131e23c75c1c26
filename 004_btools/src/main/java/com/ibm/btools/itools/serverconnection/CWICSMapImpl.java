package com.ibm.btools.itools.serverconnection;

import PrideTia.ICwServerException;
import PrideTia.ICxServerError;
import PrideTia.IReposNativeMapDefinition;
import PrideTia.IReposNativeMapDefinitionOperations;
import PrideTia.IReposSessionOperations;
import PrideTia.NativeMapId;

import com.ibm.btools.itools.common.exceptions.CWCoreException;
import com.ibm.btools.itools.common.exceptions.CWICSServerException;
import com.ibm.btools.itools.datamanager.CWConstants;
import com.ibm.btools.itools.datamanager.connectionobjs.ICWMapImpl;
import com.ibm.btools.itools.datamanager.objects.CWBaseObject;
import com.ibm.btools.itools.datamanager.objects.CWMap;
import com.ibm.btools.itools.mms.CWImportedObject;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * The class implement the ICWMapImpl interface for a native map on the server
 */
public class CWICSMapImpl implements ICWMapImpl {
	private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003."; //$NON-NLS-1$

	protected CWICSServerProject m_icsServerProject = null;
	protected IReposNativeMapDefinition m_mapDef = null;
	/**
	 * Its name is the key for looking the map up in the server project. The whole id is used to
	 * fetch the repository definition.
	 */
	protected NativeMapId m_nativeMapId;
	// 255 marks the state as not yet known
	int m_nState = 255;

	/**
	 * CWICSMapImpl constructor
	 * @param mapId id of the NativeMap
	 * @param serverProject the object containing this map
	 */
	public CWICSMapImpl(NativeMapId mapId, CWICSServerProject serverProject) {
		m_nativeMapId = mapId;
		m_icsServerProject = serverProject;
	}

	/**
	 * Return an inputstream of the map's metadata
	 * 
	 * @return inputstream with the map's metadata
	 */
	public InputStream getInputStream() throws CWCoreException {
		// Returns null when the project holds no map of this name.
		CWMap cwMap = m_icsServerProject.getMap(m_nativeMapId.name, false);

		if (cwMap == null) {
			return null;
		}

		// There are three paths. Maps that are not old maps come from a repository export. Old
		// maps with structured version 2.0.0 read XML from the map definition. Any other old map
		// yields null.
		if (!cwMap.isOldMap()) {
			CWBaseObject[] mapArray = new CWBaseObject[1];
			mapArray[0] = cwMap;
			List list = m_icsServerProject.getImportedObjectsFromRepository(
				mapArray,
				false);

			// Exactly one imported object is expected. None or several gives null rather than
			// choosing one.
			if (list.size() == 0 || list.size() > 1) {
				return null;
			}
			CWImportedObject cwObj = (CWImportedObject) list.get(0);
			InputStream inStream = cwObj.getXMLInputStream();
			return inStream;
		} else 
			if (cwMap.getStructuredVersion().equals("2.0.0")) { //$NON-NLS-1$
	//		This is a version 2 map so use the XML on the repository

			IReposNativeMapDefinitionOperations mapOps = null;
			try { mapOps = (IReposNativeMapDefinitionOperations) getMapDef(); 
			} catch (org.omg.CORBA.SystemException e) { throw new CWCoreException(e); }
			String xml = null;
			try { xml = mapOps.IgetXMLDoc(false); 
			} catch (org.omg.CORBA.SystemException e) { throw new CWCoreException(e);
			} catch (ICwServerException e) { throw new CWCoreException(e);}

			InputStream inStream = null;
			try {
				// The bytes are UTF-8, so readers must decode them as UTF-8. Java requires every
				// runtime to support UTF-8, so the platform-default branch is not reached.
				inStream = new ByteArrayInputStream(xml.getBytes("UTF-8")); //$NON-NLS-1$
			} catch (UnsupportedEncodingException e) {
				inStream = new ByteArrayInputStream(xml.getBytes());
			}
			return inStream;
		} 
		return null;
	}

	/**
	 * Saving a map definition is not supported. Always returns false.
	 * 
	 * @param contents contents of map definition
	 */
	public boolean  saveObj(InputStream contents) throws CWCoreException
	{	
		return false;
	}
	
	/**
	 * Update the map's properties on the server
	 *
	 */
	public void updateProperties(InputStream contents) throws CWCoreException
	{
		m_icsServerProject.updateProperties(m_nativeMapId.name, CWConstants.MAP_TYPE, contents);
		return;
	}  // updateProperties()

	/**
	 *	Start the ServerLogic Map
	 * 
	 * @exception CWCoreException
	 */
	public void start() throws CWCoreException {
		IReposNativeMapDefinitionOperations mapOps =
			(IReposNativeMapDefinitionOperations) getMapDef();

		try {
			mapOps.IloadMap(m_nativeMapId);
			// Resetting to 255 makes the next getState() ask the server rather than return the
			// state from before the start.
			m_nState = 255; // the state is read again from the server
		} catch (org.omg.CORBA.SystemException e) {
			throw new CWCoreException(e);
		} catch (ICxServerError e) {
			throw new CWICSServerException(e);
		}
	}

	/**
	 * Stop the ServerLogic Map
	 * @exception CWCoreException
	 */
	public void stop() throws CWCoreException {
		IReposNativeMapDefinitionOperations mapOps =
			(IReposNativeMapDefinitionOperations) getMapDef();

		try {
			mapOps.IunloadMap(m_nativeMapId);
			m_nState = 255;
		} catch (org.omg.CORBA.SystemException e) {
			throw new CWCoreException(e);
		} catch (ICxServerError e) {
			throw new CWICSServerException(e);
		}

	}

	/**
	 * Pause the ServerLogic Map
	 */
	public void pause() throws CWCoreException {
	}

	/**
	 * A cached value is returned without a server call. It may have been pushed by
	 * setCallbackState.
	 */
	public int getState() throws CWCoreException {
		if (m_nState != 255) {
			return m_nState;
		}

		try {
			// The server status is converted to the project's state codes and cached. If the
			// conversion yields 255, the next call asks the server again.
			m_nState = CWICSServerProject.convertObjectState
							(((IReposNativeMapDefinitionOperations)getMapDef()).IgetStatus());
		} catch (org.omg.CORBA.SystemException e) {
			throw new CWCoreException(e);
		}
		return m_nState;
	}

	/**
	 * This method is used to get the IReposNativeMapDefinition of the repository map object
	 *
	 * @return IReposNativeMapDefinition
	 */
	public IReposNativeMapDefinition getMapDef() throws CWCoreException {

		// The definition is fetched once and reused. A failed fetch leaves it null, so the next
		// call tries again.
		if (m_mapDef != null) {
			return m_mapDef;
		}

		try {
			m_mapDef =
				((IReposSessionOperations) m_icsServerProject.getIReposSession()).IgetNativeMapDefinition(
					m_nativeMapId);
		} catch (org.omg.CORBA.SystemException e) {
			throw new CWCoreException(e);
		} catch (ICwServerException e) {
			throw new CWICSServerException(e);
		}
		return m_mapDef;
	}


	/**
	 * This operation set the callback state to object
	 * @param state the new callback state
	 */
	public void setCallbackState(int state) {
		// Replaces the cached state with one pushed from a notification. Passing 255 forces the
		// next getState() to query the server.
		m_nState = state;
	}

	public void refresh() throws CWCoreException {}

}
