package com.ibm.btools.itools.serverconnection;

import PrideTia.ICwServerException;
import PrideTia.IReposCollaborationTemplate;
import PrideTia.IReposCollaborationTemplateOperations;
import PrideTia.IReposSessionOperations;

import com.ibm.btools.itools.common.exceptions.CWCoreException;
import com.ibm.btools.itools.datamanager.connectionobjs.ICWTemplateImpl;
import com.ibm.btools.itools.datamanager.objects.CWBaseObject;
import com.ibm.btools.itools.datamanager.objects.CWCollabTemplate;
import com.ibm.btools.itools.mms.CWImportedObject;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.omg.CORBA.SystemException;

/**
 * The CWICSTemplateImpl class implements the ICWTemplateImpl
 * 
 * @see com.ibm.btools.itools.datamanager.connectionobjs.ICWTemplateImpl
 */
public class CWICSTemplateImpl
	implements ICWTemplateImpl {

	private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";
		

	/**
	 * the name of the collaboration template on the ICS server
	 */
	protected String m_strName="";

	/**
	 * the CWICSServerProject that can be used to access the IReposSession.
	 */
	protected CWICSServerProject m_icsServerProject=null;  

	/**
	 * the collaboration template, fetched from the IReposSession
	 * on first use and cached afterwards.
	 */
	protected IReposCollaborationTemplate m_iTemplate=null;
	
	/**
	 * constructor
	 * 
	 * @param strName the name of the desired collaboration template
	 * from the IRepos
	 * @param icsServerProject reference to the ICS server project that
	 * provides access to the IReposSession.
	 */
	public CWICSTemplateImpl(String strName, CWICSServerProject icsServerProject) {
		m_strName = strName;
		m_icsServerProject = icsServerProject;
	}

	public InputStream getInputStream() throws CWCoreException {
		
		CWCollabTemplate ws20Template = m_icsServerProject.getCollabTemplate(m_strName, false);

		// Null means the project has no template by this name.
		if (ws20Template == null) {
			return null;
		}
		else if (!ws20Template.isOldTemplate()) {
			// Templates that are not old-style are exported through the repository import path,
			// wrapped in a one-element array.
			CWBaseObject cwObjs[] = new CWBaseObject[1];
			cwObjs[0] = ws20Template;
			List importedObjects = m_icsServerProject.getImportedObjectsFromRepository(cwObjs, false);
			// Exactly one imported object is expected for one template. None or several give null
			// rather than a guessed stream.
			if (importedObjects.size() == 0 || importedObjects.size() > 1) {
				return null;
			}
			InputStream inputStream = ((CWImportedObject)importedObjects.get(0)).getXMLInputStream();
			return inputStream;
		}
		else {
			// An old-style template is readable only when its structured version is exactly
			// "2.0.0"; any other version gives null. A null version throws NullPointerException
			// from equals.
			if (ws20Template.getStructuredVersion().equals("2.0.0")) {
				InputStream inputStream = null;
				// This reference is separate from the cached m_iTemplate and is released after the
				// read, so releasing it does not affect getIReposCollaborationTemplate.
				IReposCollaborationTemplate templateImpl = null;
				try {
					
					//Structured templates from v2.0 are supported:
					//return structured xml in UTF-8 version.
					templateImpl = ((IReposSessionOperations)m_icsServerProject.getIReposSession()).IgetCollaborationTemplate(m_strName);
					String strXmlTemplate = ((IReposCollaborationTemplateOperations)templateImpl).IgetXMLTemplate(false);
					//now convert the string version of xml into a inputStream
					
					try {
						// The XML text is encoded as UTF-8 bytes, so readers of the stream must
						// decode it as UTF-8.
						inputStream = new ByteArrayInputStream(strXmlTemplate.getBytes("UTF-8"));
					} catch (UnsupportedEncodingException e) {
						inputStream = new ByteArrayInputStream(strXmlTemplate.getBytes());
					}

				} catch (SystemException e) {
					throw new CWCoreException(e);
				} catch (ICwServerException e) {
					throw new CWCoreException(e);
				}
				((org.omg.CORBA.Object)templateImpl)._release();
				return inputStream;
			}
			else 
				return null;
		}
	}

	public boolean saveObj(InputStream anInputStream)
		throws CWCoreException {
		//User is not allowed to save InputStream back to ICS.
		return false;
	}

	public void updateProperties(InputStream anInputStream)
		throws CWCoreException {
		//doesn't update any properties of this template
	}

	public void start() throws CWCoreException {

		//cannot do anything
		//this method is supported by a process not a template
	}

	public void stop() throws CWCoreException {

		//cannot do anything
		//this method is supported by a process not a template

	}
	
	public void pause() throws CWCoreException {
		//cannot do anything
		//this method is supported by a process not a template
	}
	
	public int getState() throws CWCoreException {
		//a template has no running state; a fixed state value is returned
		return 11;
	}
	
	public void setCallbackState(int state) {
		//do nothing
	}

	/**
	 * dummy implementation
	 */
	public void refresh() throws CWCoreException {
		//do nothing
	}
	
	/**
	 * Report the minimum transaction level for an ICS Collaboration 
	 * template object.
	 *
	 */
	public int getMinTransactionLevel()
		throws CWCoreException {
				
		IReposCollaborationTemplateOperations iTemplate = (IReposCollaborationTemplateOperations)getIReposCollaborationTemplate();
		
		try {
			// An ICwServerException from the lookup is already wrapped inside
			// getIReposCollaborationTemplate, so only SystemException is caught here. The value
			// returned is what ImaxTranLevel reports.
			return iTemplate.ImaxTranLevel();
		} catch (SystemException e) {
			throw new CWCoreException(e);
		}		
	}
	
	public IReposCollaborationTemplate getIReposCollaborationTemplate()
	throws CWCoreException {

		if(m_iTemplate!=null)
		{
			return m_iTemplate;
		}
		else
		{
			try {
				// If the lookup throws, m_iTemplate stays null and the next call tries again. Once
				// set, the same remote reference is reused for the life of this object.
				m_iTemplate = ((IReposSessionOperations)m_icsServerProject.getIReposSession()).IgetCollaborationTemplate(m_strName);
			} catch (SystemException e) {
				throw new CWCoreException(e);
			} catch (ICwServerException e) {
				throw new CWCoreException(e);
			}		
			return m_iTemplate;
		}
	
	}
}
