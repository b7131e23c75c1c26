package com.ibm.btools.itools.eclipsedatamanager;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;

/**
 * The nature of the data manager's projects (systems, user and WAS
 * projects, plugin.xml): marks a workspace project as one of them; it adds
 * no builders.
 */
public class CWProjectNature implements IProjectNature {

	private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003."; //$NON-NLS-1$

	private IProject m_project;

	public void configure() {
	}

	public void deconfigure() {
	}

	public IProject getProject() {
		return m_project;
	}

	public void setProject(IProject project) {
		m_project = project;
	}
}
