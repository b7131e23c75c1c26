package com.ibm.btools.itools.serverconnection;

import PrideTia.ICwServerException;
import PrideTia.ICxServerError;
import PrideTia.IReposRelationshipDefinition;
import PrideTia.IReposRelationshipDefinitionOperations;
import PrideTia.IReposSessionOperations;
import PrideTia.RelationshipDefinitionId;

import com.ibm.btools.itools.common.exceptions.CWCoreException;
import com.ibm.btools.itools.common.exceptions.CWICSServerException;
import com.ibm.btools.itools.datamanager.connectionobjs.ICWRelationshipImpl;
import com.ibm.btools.itools.datamanager.objects.CWBaseObject;
import com.ibm.btools.itools.datamanager.objects.CWRelationship;
import com.ibm.btools.itools.mms.CWImportedObject;

import java.io.InputStream;
import java.util.List;

/**
 * The class implement the ICWRelationshipImpl interface for a Relationship on the server
 */
public class CWICSRelationshipImpl implements ICWRelationshipImpl {
	private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";//$NON-NLS-1$

	/**
	 * Name and version together identify the definition in getReposDef(). Changing them after the
	 * first fetch does not fetch it again, because the definition is cached.
	 */
	protected String m_strName = "";
	protected String m_strVersion = "";
	protected CWICSServerProject m_icsServerProject = null;
	/**
	 * Cached repository definition. getIsCachedProperty and setIsCachedProperty read this field
	 * directly after getReposDef() fills it.
	 */
	public IReposRelationshipDefinition m_IReposDef = null;
	// 255 marks the state as not yet known
	int m_nState = 255;

	/**
	 * CWICSRelationshipImpl constructor
	 * @param strName name of the Relationship
	 * @param strVersion version of the Relationship
	 * @param serverProject the object containing this Relationship
	 */
	public CWICSRelationshipImpl(
		String strName,
		String strVersion,
		CWICSServerProject serverProject) {
		m_strName = strName;
		m_strVersion = strVersion;
		m_icsServerProject = serverProject;
	}

	/**
	 * Return an inputstream of the relationship metadata
	 * 
	 * @return inputstream with the relationship metadata
	 */
	public InputStream getInputStream() throws CWCoreException {
		// The lookup uses only the name. The version plays no part here.
		CWRelationship cwRelationship = m_icsServerProject.getRelationship(m_strName, false);

		if (cwRelationship == null) {
			return null;
		}
			
			CWBaseObject[] relationshipArray = new CWBaseObject[1];
			relationshipArray[0] = cwRelationship;
			List list =
				m_icsServerProject.getImportedObjectsFromRepository(
					relationshipArray,
					false);

			// Exactly one imported object is expected. None or several gives null.
			if (list.size() == 0 || list.size() > 1) {
				return null;
			}
			CWImportedObject cwObj = (CWImportedObject) list.get(0);
			InputStream inStream = cwObj.getXMLInputStream();
			return inStream;
	}

	/**
	 * Saving a relationship definition is not supported. Always returns false.
	 * 
	 * @param contents contents of relationship definition
	 */
	public boolean saveObj(InputStream contents) throws CWCoreException {
		return false;
		
	}
	
	/**
	 * Does nothing for relationships.
	 */
	public void updateProperties(InputStream s) throws CWCoreException {
		
	}
			

	/**
	 *	Start the Relationship
	 * 
	 * @exception CWCoreException
	 */
	public void start() throws CWCoreException{
		IReposRelationshipDefinitionOperations mapOps =
			(IReposRelationshipDefinitionOperations) getReposDef();

		try {
			mapOps.Istart();
			// Resetting to 255 makes the next getState() ask the server again.
			m_nState = 255; // the state is read again from the server
		} catch (org.omg.CORBA.SystemException e) {
			throw new CWCoreException(e);
		} catch (ICwServerException e){
			throw new CWICSServerException(e);
		}

	}

	/**
	 * Stop the Relationship
	 * @exception CWCoreException
	 */
	public void stop() throws CWCoreException {
		IReposRelationshipDefinitionOperations mapOps =
			(IReposRelationshipDefinitionOperations) getReposDef();

		try {
			mapOps.Istop();
			m_nState = 255;
		} catch (org.omg.CORBA.SystemException e) {
			throw new CWCoreException(e);
		} catch (ICwServerException e){ 
			throw new CWICSServerException(e);
		}

	}

	/**
	 * Pause the Relationship
	 */
	public void pause() throws CWCoreException {
	}

	/**
	 * Returns the cached value unless it is 255. Otherwise it asks the server through IgetState
	 * and caches the converted result.
	 */
	public int getState() throws CWCoreException {
		if (m_nState != 255) {
			return m_nState;
		}

		try {
			m_nState = CWICSServerProject.convertObjectState(
					((IReposRelationshipDefinitionOperations)getReposDef()).IgetState());
		} catch (org.omg.CORBA.SystemException e) {
			throw new CWCoreException(e);
		}
		return m_nState;
	}

	/**
	 * This method is used to get the IReposRelationshipDefinition of the 
	 * repository Relationship object
	 *
	 * @return IReposRelationshipDefinition
	 */
	public IReposRelationshipDefinition getReposDef()
		throws CWCoreException {
		// Fetched once per instance. A failed fetch leaves the field null, so the next call
		// retries.
		if (m_IReposDef == null) {
			RelationshipDefinitionId id = new RelationshipDefinitionId();
			id.name = m_strName;
			id.version = m_strVersion;
			
			try {
			m_IReposDef =
					((IReposSessionOperations) m_icsServerProject.getIReposSession())
							.IgetRelationshipDefinition(id);
			}
			catch (org.omg.CORBA.SystemException e) {
				throw new CWCoreException(e);
			} catch (ICxServerError e) {
				throw new CWICSServerException(e);
			}		
		}
		return m_IReposDef;
	}

	/**
	 * This method is used to get the relationship object IsCached property
	 * 
	 * @return true if the object is cached, false otherwise
	 * @exception CWCoreException forwarded exception
	 */
	public boolean getIsCachedProperty() throws CWCoreException {
		// Called only to fill m_IReposDef. A lookup failure propagates before the property is
		// read.
		getReposDef();

		return ((IReposRelationshipDefinitionOperations) m_IReposDef).IgetIsCached();
	}

	/**
	 * This method is used to set the Relationship Object IsCached property
	 * 
	 * @param isCached True to set the relationship as cached, false otherwise
	 * @exception CWCoreException forwarded exception
	 */
	public void setIsCachedProperty(boolean isCached) throws CWCoreException {
		getReposDef();

		try {
			((IReposRelationshipDefinitionOperations) m_IReposDef).IsetIsCached(isCached);
		} catch (ICxServerError e) {
			throw new CWICSServerException(e);
		}
	}

	/**
	 * This operation set the callback state to object
	 * @param state the new callback state
	 */
	public void setCallbackState(int state) {
		// Replaces the cached state with one pushed from a notification. Passing 255 forces a
		// server query.
		m_nState = state;
	}

	public void refresh() throws CWCoreException {}

}
