package com.ibm.btools.itools.eclipsedatamanager;

import com.ibm.btools.itools.common.exceptions.CWCoreException;
import com.ibm.btools.itools.datamanager.ICWAdaptable;
import com.ibm.btools.itools.datamanager.ICWResource;

import org.eclipse.core.resources.IResource;

/**
 * The adaptable of a resource of an Eclipse project: adapts it to the
 * workspace resource (IResource, IFile, IFolder, IProject) that holds it.
 */
public class CWResAdaptable implements ICWAdaptable {

	private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003."; //$NON-NLS-1$

	protected ICWResource m_resource = null;

	public CWResAdaptable(ICWResource res) {
		m_resource = res;
	}

	public Object getAdapter(Class adaptorID) {
		if (adaptorID == null || !(m_resource.getProject() instanceof CWEclipseProject)) {
			return null;
		}
		if (adaptorID.isInstance(m_resource)) {
			return m_resource;
		}
		try {
			IResource iRes = ((CWEclipseProject) m_resource.getProject()).getIResource(m_resource);
			return adaptorID.isInstance(iRes) ? iRes : null;
		} catch (CWCoreException e) {
			return null;
		}
	}
}
