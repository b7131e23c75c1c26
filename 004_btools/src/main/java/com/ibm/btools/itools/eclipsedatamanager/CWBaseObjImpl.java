package com.ibm.btools.itools.eclipsedatamanager;

import com.ibm.btools.itools.common.exceptions.CWCoreException;
import com.ibm.btools.itools.datamanager.ICWResource;
import com.ibm.btools.itools.datamanager.connectionobjs.ICWObjImpl;

import java.io.InputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;

/**
 * The implementation of an object of an Eclipse project: the object is the
 * workspace file of the given name in the container of its parent resource.
 * Workspace objects have no run state.
 */
public class CWBaseObjImpl implements ICWObjImpl {

	private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003."; //$NON-NLS-1$

	protected String m_strFileName;
	protected ICWResource m_parent;

	public CWBaseObjImpl(String strFileName, int nType, ICWResource parent) {
		m_strFileName = strFileName;
		m_parent = parent;
	}

	/**
	 * Returns the workspace file of the object, or null if its parent is
	 * not in the workspace.
	 */
	protected IFile getIFile() throws CWCoreException {
		if (m_parent == null || !(m_parent.getProject() instanceof CWEclipseProject)) {
			return null;
		}
		IResource container = ((CWEclipseProject) m_parent.getProject()).getIResource(m_parent);
		if (!(container instanceof IContainer)) {
			return null;
		}
		return ((IContainer) container).getFile(new Path(m_strFileName));
	}

	public InputStream getInputStream() throws CWCoreException {
		IFile file = getIFile();
		if (file == null || !file.exists()) {
			return null;
		}
		try {
			return file.getContents(true);
		} catch (CoreException e) {
			throw new CWCoreException(e);
		}
	}

	public boolean saveObj(InputStream stream) throws CWCoreException {
		IFile file = getIFile();
		if (file == null) {
			return false;
		}
		try {
			if (file.exists()) {
				file.setContents(stream, true, false, null);
			} else {
				file.create(stream, true, null);
			}
			return true;
		} catch (CoreException e) {
			throw new CWCoreException(e);
		}
	}

	public void updateProperties(InputStream stream) throws CWCoreException {
	}

	public void start() throws CWCoreException {
	}

	public void stop() throws CWCoreException {
	}

	public void pause() throws CWCoreException {
	}

	public int getState() throws CWCoreException {
		return 11; // UNKNOWN
	}

	public void setCallbackState(int cwState) {
	}

	public void refresh() throws CWCoreException {
		IFile file = getIFile();
		if (file != null) {
			try {
				file.refreshLocal(IResource.DEPTH_ZERO, null);
			} catch (CoreException e) {
				throw new CWCoreException(e);
			}
		}
	}
}
