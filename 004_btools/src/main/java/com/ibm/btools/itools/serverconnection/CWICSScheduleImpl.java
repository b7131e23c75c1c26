package com.ibm.btools.itools.serverconnection;

import PrideTia.ICwServerException;
import PrideTia.IPersistentScheduler;
import PrideTia.IReposSessionOperations;

import com.ibm.btools.itools.common.exceptions.CWCoreException;
import com.ibm.btools.itools.datamanager.connectionobjs.ICWScheduleImpl;
import com.ibm.btools.itools.datamanager.objects.CWBaseObject;
import com.ibm.btools.itools.datamanager.objects.CWJobSchedules;
import com.ibm.btools.itools.mms.CWImportedObject;

import java.io.InputStream;
import java.util.List;

/**
 * Schedules have no per-schedule definition here. getSchedule() takes no name and returns the
 * session's job scheduler.
 */
public class CWICSScheduleImpl implements ICWScheduleImpl {
	private static final String copyright =
		"(C) Copyright IBM Corporation 1997, 2003.";//$NON-NLS-1$

	protected String m_strName = "";//$NON-NLS-1$

	protected CWICSServerProject m_icsServerProject = null;

	protected IPersistentScheduler m_reposScheduler = null;

	/**
	 * CWICSScheduleImpl constructor
	 * @param strName name of Schedule
	 * @param serverProject the object containing this Schedule
	 */
	public CWICSScheduleImpl(
		String strName,
		CWICSServerProject serverProject) {

		m_strName = strName;
		m_icsServerProject = serverProject;
	}

	/**
	 * Return an inputstream of the schedule metadata
	 * 
	 * @return inputstream with the schedule metadata
	 */
	public InputStream getInputStream() throws CWCoreException {
		// Returns null when the project has no schedules of this name.
		CWJobSchedules cwSched = m_icsServerProject.getSchedules(m_strName, false);

		if (cwSched == null) {
			return null;
		}
			
			CWBaseObject[] schedulerArray = new CWBaseObject[1];
			schedulerArray[0] = cwSched;
			List list =
				m_icsServerProject.getImportedObjectsFromRepository(
					schedulerArray,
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
	 * Importing a schedule is a no-op on the server.  Always returns false
	 * 
	 * @param XMLDoc contents of schedule definition
	 */
	public boolean saveObj(InputStream XMLDoc) throws CWCoreException {
		return false;
	}
	
	/**
	 * No-op for schedules.
	 *
	 */
	public void updateProperties(InputStream XMLDoc) throws CWCoreException {
		return;
	}

	/**
	 *	No-op for schedules.
	 * 
	 * @exception CWCoreException
	 */
	public void start() throws CWCoreException {}

	/**
	 * No-op for schedules.
	 * @exception CWCoreException
	 */
	public  void stop() throws CWCoreException {}

	/**
	 * No-op for schedules.
	 */
	public void pause() throws CWCoreException {}

	/**
	 * Always the same state code, with no server call. Callback states are also ignored.
	 */
	public int getState() throws CWCoreException {
		return 11;
	}

	/**
	 * This method is used to get the IPersistentScheduler of the 
	 * repository
	 *
	 * @return IPersistentScheduler
	 */
	public IPersistentScheduler getSchedule() throws CWCoreException {
		// The scheduler is fetched once and reused. A failed fetch leaves the field null, so the
		// next call retries.
		if (m_reposScheduler != null)
			return m_reposScheduler;

		try {
			m_reposScheduler =
				((IReposSessionOperations) m_icsServerProject.getIReposSession()).IgetJobScheduler();
		} catch (org.omg.CORBA.SystemException e) {
			throw new CWCoreException(e);
		} catch (ICwServerException e) {
			// Server exceptions are wrapped as CWCoreException here, so callers of this method see
			// only that type.
			throw new CWCoreException(e);
		}
		return m_reposScheduler;
	}


	/**
	 * Ignored, so getState() stays constant.
	 */
	public void setCallbackState(int state) {}

	public void refresh() throws CWCoreException {}
}
