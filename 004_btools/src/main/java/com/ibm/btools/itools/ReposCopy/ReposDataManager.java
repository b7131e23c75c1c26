package com.ibm.btools.itools.ReposCopy;

import com.ibm.btools.itools.common.exceptions.CWCoreException;
import com.ibm.btools.itools.datamanager.CWDataManager;

import java.io.InputStream;

/**
 * <p>Description: Data manager used by the repository copy, with no-op
 * project and file handling.</p>
 */

public class ReposDataManager
	extends CWDataManager
{
	/**
	 * The class takes every shared data manager behaviour from CWDataManager and only stubs out
	 * project refresh, file reading and error logging.
	 */
	private static final String copyright =
		"(C) Copyright IBM Corporation 1997, 2003."; //$NON-NLS-1$

/**
 * The single instance handed out by getInstance, created on the first request.
 */
private static ReposDataManager reposDataManager = null;
	
private ReposDataManager()
	{
		super();
	}


/**
 * Refreshing a single project is not supported here.
 * @param strName String
 * @param nType int
 * @param refreshObjects boolean
 * @throws CWCoreException 
 * @return boolean Always false
 */
public boolean refreshProject(String strName, int nType, boolean refreshObjects) throws CWCoreException
	{
	// Always false, so callers see every single-project refresh as failed.
	return false;
	}


/**
 * Method to get the inputstream for the specified object present in the given
 * project.
 * @param strProjectName Name of the system/user/server project
 * @param strFileName Name of the file
 * @param nType Type of the file
 * @return InputStream Always null
 * @throws CWCoreException 
 */
public InputStream getFileReader(String strProjectName,	String strFileName, int nType) throws CWCoreException
	{
		// Callers must handle a null stream, because no file content is ever served.
		return null;
	}


/**
 * Leaves the project tables empty, so getProject finds nothing and getProjects returns empty
 * arrays for the project types.
 */
public void refreshProjects(boolean refreshObjs) throws CWCoreException 
{
	
}


/**
 * Error messages are ignored here.
 * 
 * @param strMessage Message to be logged in
 * @param nErrorCode Error code of the message
 */
public void logErrorMessage(String strMessage, int nErrorCode)
{}


//Returns a singleton object...
public static ReposDataManager getInstance()
{
	// Created on the first call and reused after that.
	if(reposDataManager == null)
		reposDataManager = new ReposDataManager();		
	return reposDataManager;
}
}
