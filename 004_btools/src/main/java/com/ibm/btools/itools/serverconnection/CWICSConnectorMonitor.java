package com.ibm.btools.itools.serverconnection;

import PrideTia.DateDef;
import PrideTia.ICwServerException;
import PrideTia.IMonitorManager;
import PrideTia.IMonitorManagerOperations;
import PrideTia.MonitorValue;
import PrideTia.PersistentMonitors;
import PrideTia.RequiredMonitorNames;
import PrideTia.StateChangeValues;

import com.ibm.btools.itools.common.exceptions.CWCoreException;
import com.ibm.btools.itools.common.exceptions.CWICSServerException;
import com.ibm.btools.itools.serverconnection.monitor.CWDateDef;
import com.ibm.btools.itools.serverconnection.monitor.CWMonitorValue;
import com.ibm.btools.itools.serverconnection.monitor.CWPersistentMonitorValue;
import com.ibm.btools.itools.serverconnection.monitor.ICWConnectorMonitor;

import org.omg.CORBA.SystemException;

/**
 * A ICS specific concrete implementation of the ICWConnectorMonitor interface.
 */
public class CWICSConnectorMonitor implements ICWConnectorMonitor {

	private static final String copyright = "(C) Copyright Sample Vendor 1997, 2003."; //$NON-NLS-1$

	/**
	 * The MonitorManager corresponding to the ICS connector
	 *
	 */
	protected IMonitorManager m_MonitorManager = null;
	/**
	 * Connector name
	 */
	protected String m_strConnName = ""; //$NON-NLS-1$
	protected String m_strStartupTime = ""; //$NON-NLS-1$
	protected String m_strTotalupTime = ""; //$NON-NLS-1$
	protected CWMonitorValue m_ConnectorSubscriptions = null;
	protected CWMonitorValue m_NumberOfConsumesProcessed = null;
	protected CWMonitorValue m_NumberOfEventsRetrieved = null;
	protected CWMonitorValue m_ParallelAgentMonitor = null;
	protected String m_strNoOfBosRecvd;
	protected String m_strNoOfBosSent;
	/**
	 * Status of the connector agent
	 */
	protected int m_nAgentStatus = 6;

	protected String m_strNumberOfInMemoryEvents;
	protected String m_strMaxEventCapacity;
	protected String m_strIsBlockingConnector;
	protected CWPersistentMonitorValue[] m_PersBusObjSent = null;
	protected CWPersistentMonitorValue[] m_PersBusObjReceived = null;
	protected CWPersistentMonitorValue[] m_StateChangeLog = null;
	protected String m_strNoOfReposEvents;

	/**
	 * Constructor
	 * 
	 * @param connName
	 *            Connector object name
	 * @param monitorManager
	 *            the monitor manager
	 */
	public CWICSConnectorMonitor(
		String connName,
		IMonitorManager monitorManager) {
		// Both values are stored as given, and every server call in this class goes through this
		// manager and name.
		m_MonitorManager = monitorManager;
		m_strConnName = connName;
	}

	/**
	 * Get the start up time i.e. date and time
	 */
	public String getStartUpTime() {
		return m_strStartupTime;
	};
	/**
	 * Get the total up time i.e. date and time
	 */
	public String getTotalUpTime() {
		return m_strTotalupTime;
	}
	/**
	 * Get the snapshot of connector subscriptions
	 */
	public CWMonitorValue getConnectorSubscriptions() {
		return m_ConnectorSubscriptions;
	}
	/**
	 * Get the snapshot of consumes that were processed
	 */
	public CWMonitorValue getNumberOfConsumesProcessed() {
		return m_NumberOfConsumesProcessed;
	}
	/**
	 * Get the snapshot of events retrieved
	 */
	public CWMonitorValue getNumberOfEventsRetrieved() {
		return m_NumberOfEventsRetrieved;
	}
	/**
	 * Get the value of the parallel agent monitoring feature
	 */
	public CWMonitorValue getParallelAgentMonitor() {
		return m_ParallelAgentMonitor;
	}
	/**
	 * Set the persistent recording schedule
	 * @param schedule the schedule
	 * @return true if sucessfully set, else false
	 * @throws if there is remote exception (communication fails with server)
	 */
	public boolean setPersistentSchedule(int schedule) throws CWCoreException {
		try {
			// Uses the same leading 2 and empty string around the connector name as every other
			// per-connector call in this class.
			return ((IMonitorManagerOperations) m_MonitorManager)
				.IsetPersistenceSchedule(2, m_strConnName, "", schedule); //$NON-NLS-1$
		} catch (ICwServerException serverException) {
			throw new CWICSServerException(serverException);
		//Make sure we don't silently eat SystemExceptions
		} catch (SystemException systemException) {
			throw new CWCoreException(systemException);
		}
	}
	/**
	 * Get the persistent recording schedule
	 * @return schedule duration
	 * @throws if there is remote exception (communication fails with server)
	 */
	public int getPersistentSchedule() throws CWCoreException {
		try {
			return ((IMonitorManagerOperations) m_MonitorManager)
				.IgetPersistenceSchedule(2, m_strConnName, ""); //$NON-NLS-1$
		} catch (ICwServerException serverException) {
			throw new CWICSServerException(serverException);
		//Make sure we don't silently eat SystemExceptions
		} catch (SystemException systemException) {
			throw new CWCoreException(systemException);
		}
	}
	/**
	 * Get the state monitoring option
	 * @return return the state monitoring option
	 * @throws CWCoreException if there is remote exception (communication fails with server)
	 */
	public String getStateMonitoring() throws CWCoreException {
		try {
			return ((IMonitorManagerOperations) m_MonitorManager)
				.IgetStateMonitoring(2, m_strConnName, ""); //$NON-NLS-1$
		} catch (ICwServerException serverException) {
			throw new CWICSServerException(serverException);
		//Make sure we don't silently eat SystemExceptions
		} catch (SystemException systemException) {
			throw new CWCoreException(systemException);
		}
	}
	/**
	 * Set the State monitoring
	 * @param strMonitoring
	 * @return true if sucessfully set, else false
	 * @throws CWCoreException if there is remote exception (communication fails with server)
	 */
	public boolean setStateMonitoring(String strMonitoring) throws CWCoreException {
		try {
			return ((IMonitorManagerOperations) m_MonitorManager)
				.IsetStateMonitoring(2, m_strConnName, "", //$NON-NLS-1$
					strMonitoring);
		} catch (ICwServerException serverException) {
			throw new CWICSServerException(serverException);
		//Make sure we don't silently eat SystemExceptions
		} catch (SystemException systemException) {
			throw new CWCoreException(systemException);
		}
	}
	/**
	 * Reset the statistics
	 * @return
	 * @throws CWCoreException if there is remote exception (communication fails with server)
	 */
	public boolean resetStatistics() throws CWCoreException {
		try {
			// Returns the server's answer as is. Values cached in this object are not cleared, so
			// the getters keep the old figures until the next refresh.
			return ((IMonitorManagerOperations) m_MonitorManager)
				.IresetStatistics(2, m_strConnName, ""); //$NON-NLS-1$
		} catch (ICwServerException serverException) {
			throw new CWICSServerException(serverException);
		//Make sure we don't silently eat SystemExceptions
		} catch (SystemException systemException) {
			throw new CWCoreException(systemException);
		}
	}

	/**
	 * Get the state change log
	 * @param from Start date
	 * @param to End date
	 * @return an array of CWPersistentMonitorValues
	 * @throws if there is remote exception (communication fails with server)
	 */
	public CWPersistentMonitorValue[] getStateChangeLog(
		CWDateDef from,
		CWDateDef to) throws CWCoreException {
		// from and to must be non-null. Every field is copied unchanged, including the time zone
		// string, so a partly filled CWDateDef reaches the server as is.
		DateDef dateFrom = new DateDef();
		dateFrom.day = from.m_nDay;
		dateFrom.month = from.m_nMonth;
		dateFrom.year = from.m_nYear;
		dateFrom.hour = from.m_nHour;
		dateFrom.minute = from.m_nMinute;
		dateFrom.second = from.m_nSecond;
		dateFrom.miliseconds = from.m_nMilliSeconds;
		dateFrom.timezone = from.m_strTimeZone;
		DateDef dateTo = new DateDef();
		dateTo.day = to.m_nDay;
		dateTo.month = to.m_nMonth;
		dateTo.year = to.m_nYear;
		dateTo.hour = to.m_nHour;
		dateTo.minute = to.m_nMinute;
		dateTo.second = to.m_nSecond;
		dateTo.miliseconds = to.m_nMilliSeconds;
		dateTo.timezone = to.m_strTimeZone;
		try {
			PrideTia.StateChangeValues[] stateChangeArray = ((IMonitorManagerOperations) m_MonitorManager)
				.IgetStateChangeLog(2, m_strConnName, "", //$NON-NLS-1$
						dateFrom, dateTo);
			// The result is kept in m_StateChangeLog as well as returned, and each call replaces
			// the previous array.
			m_StateChangeLog = new CWPersistentMonitorValue[stateChangeArray.length];
			CWICSServerMonitor.copyStateChangeValues(
				m_StateChangeLog,
				stateChangeArray);
			return m_StateChangeLog;
		} catch (ICwServerException serverException) {
			throw new CWICSServerException(serverException);
		//Make sure we don't silently eat SystemExceptions
		} catch (SystemException systemException) {
			throw new CWCoreException(systemException);
		}
	}
	/**
	 * Refresh the values of the static monitors
	 *
	 */
	public synchronized void refreshStaticMonitors() throws CWCoreException {
		// All ten names go out in one poll, so every value comes from a single call.
		PrideTia.RequiredMonitorNames[] names =
			new PrideTia.RequiredMonitorNames[10];
		names[0] = new PrideTia.RequiredMonitorNames("ConnRequestsProc"); //$NON-NLS-1$
		names[1] = new PrideTia.RequiredMonitorNames("ConnEventsRetrieved"); //$NON-NLS-1$
		names[2] = new PrideTia.RequiredMonitorNames("ConnSubscriptions"); //$NON-NLS-1$
		names[3] = new PrideTia.RequiredMonitorNames("ConnStartTime"); //$NON-NLS-1$
		names[4] = new PrideTia.RequiredMonitorNames("ConnUpTime"); //$NON-NLS-1$
		names[5] = new PrideTia.RequiredMonitorNames("ParallelAgentMonitor"); //$NON-NLS-1$
		names[6] = new PrideTia.RequiredMonitorNames("ConnNumOfBufferedEvents"); //$NON-NLS-1$
		names[7] = new PrideTia.RequiredMonitorNames("ConnMaxEventCapacity"); //$NON-NLS-1$
		names[8] = new PrideTia.RequiredMonitorNames("ConnBlockedStatus"); //$NON-NLS-1$
		names[9] = new PrideTia.RequiredMonitorNames("ConnNumOfReposEvents"); //$NON-NLS-1$
		PrideTia.MonitorValue[] daResults;
		try {
			// Unlike the other calls here, this one takes the connector name first and passes "2"
			// as a string.
			daResults = ((IMonitorManagerOperations) m_MonitorManager)
				.IpollMonitors(
					m_strConnName,
					"2", //$NON-NLS-1$
					names);
			// Each target is created before its copy helper runs, because the helper writes into
			// this field and would fail on null.
			m_NumberOfConsumesProcessed = new CWMonitorValue();
			// Results are read by position. Indexes 0 to 9 below must stay in step with the order
			// of the names array above.
			copyNumberOfConsumesProcessed(daResults[0]);

			m_NumberOfEventsRetrieved = new CWMonitorValue();
			copyNumberOfEventsRetrieved(daResults[1]);

			m_ConnectorSubscriptions = new CWMonitorValue();
			CWICSServerMonitor.copyMonitorValue(
				m_ConnectorSubscriptions,
				daResults[2]);

			// Start and up times are kept as the server's raw strings.
			m_strStartupTime = daResults[3].value;
			m_strTotalupTime = daResults[4].value;

			m_ParallelAgentMonitor = new CWMonitorValue();
			CWICSServerMonitor.copyMonitorValue(
				m_ParallelAgentMonitor,
				daResults[5]);

			m_strNumberOfInMemoryEvents = daResults[6].value;
			m_strMaxEventCapacity = daResults[7].value;
			m_strIsBlockingConnector = daResults[8].value;
			m_strNoOfReposEvents = daResults[9].value;
		} catch (ICwServerException serverException) {
			// If the poll itself throws, none of the cached values change.
			throw new CWICSServerException(serverException);
		} catch (SystemException systemException) {
			throw new CWCoreException(systemException);
		}
	}
	/**
	* Refresh the values of persistant monitors
	* @param from Start date
	* @param to End date
	* @throws CWCoreException if there is remote exception (communication fails with server)
	*/
	public synchronized void refreshPersistentMonitors(
		CWDateDef from,
		CWDateDef to) throws CWCoreException {
		// Same conversion as in getStateChangeLog. Both copies must change together if CWDateDef
		// gains fields.
		DateDef dateFrom = new DateDef();
		dateFrom.day = from.m_nDay;
		dateFrom.month = from.m_nMonth;
		dateFrom.year = from.m_nYear;
		dateFrom.hour = from.m_nHour;
		dateFrom.minute = from.m_nMinute;
		dateFrom.second = from.m_nSecond;
		dateFrom.miliseconds = from.m_nMilliSeconds;
		dateFrom.timezone = from.m_strTimeZone;
		DateDef dateTo = new DateDef();
		dateTo.day = to.m_nDay;
		dateTo.month = to.m_nMonth;
		dateTo.year = to.m_nYear;
		dateTo.hour = to.m_nHour;
		dateTo.minute = to.m_nMinute;
		dateTo.second = to.m_nSecond;
		dateTo.miliseconds = to.m_nMilliSeconds;
		dateTo.timezone = to.m_strTimeZone;
		PrideTia.RequiredMonitorNames[] names =
			new PrideTia.RequiredMonitorNames[2];
		names[0] = new PrideTia.RequiredMonitorNames("totalBusObjSent"); //$NON-NLS-1$
		names[1] = new PrideTia.RequiredMonitorNames("totalBusObjRcvd"); //$NON-NLS-1$
		PrideTia.PersistentMonitors[] daResults;
		try {
			daResults = ((IMonitorManagerOperations) m_MonitorManager)
				.IpollPersistentStatistics(
					2,
					m_strConnName,
					"", //$NON-NLS-1$
					names,
					dateFrom,
					dateTo);
			// Index 0 holds totalBusObjSent and index 1 totalBusObjRcvd, matching the order of the
			// names. Each array is sized from the server's list for that monitor.
			m_PersBusObjSent =
				new CWPersistentMonitorValue[daResults[0].monitorValuesForTimeStamp.length];
			CWICSServerMonitor.copyPersistentMonitorValues(
				m_PersBusObjSent,
				daResults[0].monitorValuesForTimeStamp);
			m_PersBusObjReceived =
				new CWPersistentMonitorValue[daResults[1].monitorValuesForTimeStamp.length];
			CWICSServerMonitor.copyPersistentMonitorValues(
				m_PersBusObjReceived,
				daResults[1].monitorValuesForTimeStamp);
		} catch (ICwServerException serverException) {
			throw new CWICSServerException(serverException);
		//Make sure we don't silently eat SystemExceptions
		} catch (SystemException systemException) {
			throw new CWCoreException(systemException);
		}
	}
	/**
	 * Get the persistent count of busobjs sent
	 * @return a CWPersistentMonitorValue[]
	 */
	public CWPersistentMonitorValue[] getPersistedBusObjsSent() {
		return m_PersBusObjSent;
	}
	/**
	 * Get the persistent count of busobjs received
	 * @return a CWPersistentMonitorValue[]
	 */
	public CWPersistentMonitorValue[] getPersistedBusObjsReceived() {
		return m_PersBusObjReceived;
	}
	/**
	 * These getters return the raw strings from the last refreshStaticMonitors and are null before
	 * the first one.
	 */
	public String getNumberOfInMemoryEvents() {
		return m_strNumberOfInMemoryEvents;
	}
	public String getMaxEventCapacity() {
		return m_strMaxEventCapacity;
	}
	public String getBlockingStatus() {
		return m_strIsBlockingConnector;
	}

	public String getNumberOfBosReceived() {
		return m_strNoOfBosRecvd;
	}
	public String getNumberOfBosSent() {
		return m_strNoOfBosSent;
	}

	public int getAgentStatus() {
		// Changed only through setAgentStatus. No refresh here updates it, so it stays 6 until
		// then.
		return m_nAgentStatus;
	}

	public void setAgentStatus(int agentStatus) {
		m_nAgentStatus = agentStatus;
	}

	/**
	 * copies the mon val data to cwmon val
	 * 
	 * @param monVal
	 *            monitorvalue
	 */
	public void copyNumberOfConsumesProcessed(MonitorValue monVal) {
		// Sums every second-level entry named ConnRequestsNum, ignoring case, across all
		// first-level elements. For example, values "3" and "4" under two elements give "7".
		// Turning the strings into numbers is left to CWICSServerMonitor.intValue.
		int totalNum = 0;
		m_NumberOfConsumesProcessed.m_MonitorElements = null;
		// With no elements, the target array stays null and the total is "0".
		if (monVal.MonitorElements != null) {
			m_NumberOfConsumesProcessed.m_MonitorElements =
				new CWMonitorValue[monVal.MonitorElements.length];
			for (int inc = 0; inc < monVal.MonitorElements.length; inc++) {
				MonitorValue[] temp = monVal.MonitorElements[inc].MonitorElements;
				m_NumberOfConsumesProcessed.m_MonitorElements[inc] =
					new CWMonitorValue();
				CWMonitorValue tempmonVal =
					m_NumberOfConsumesProcessed.m_MonitorElements[inc];
				// Only the nested entries are copied. The first-level CWMonitorValue gets just
				// this array, with no name or value of its own.
				tempmonVal.m_MonitorElements =
					new CWMonitorValue[temp.length];
				CWMonitorValue[] tempelements =
					tempmonVal.m_MonitorElements;
				for (int lou = 0; lou < temp.length; lou++) {
					tempelements[lou] = new CWMonitorValue();
					tempelements[lou].m_strName = temp[lou].name;
					tempelements[lou].m_strValue = temp[lou].value;
					if (tempelements[lou]
						.m_strName
						.compareToIgnoreCase("ConnRequestsNum")
						== 0) {
						totalNum +=
							CWICSServerMonitor.intValue(
								tempelements[lou].m_strValue);
					}
				}
			}
		}
		// Stored as text for getNumberOfBosReceived, which therefore returns null until the first
		// refreshStaticMonitors.
		m_strNoOfBosRecvd = String.valueOf(totalNum);
	}
	/**
	 * copies the mon val data to cwmon val
	 * 
	 * @param monVal
	 *            monitorvalue
	 */
	public void copyNumberOfEventsRetrieved(MonitorValue monVal) {
		// Same walk as copyNumberOfConsumesProcessed, but it sums ConnEventsNum entries and stores
		// the total for getNumberOfBosSent.
		int totalNum = 0;
		m_NumberOfEventsRetrieved.m_MonitorElements = null;
		if (monVal.MonitorElements != null) {
			m_NumberOfEventsRetrieved.m_MonitorElements =
				new CWMonitorValue[monVal.MonitorElements.length];
			for (int inc = 0; inc < monVal.MonitorElements.length; inc++) {
				MonitorValue[] temp = monVal.MonitorElements[inc].MonitorElements;
				m_NumberOfEventsRetrieved.m_MonitorElements[inc] =
					new CWMonitorValue();
				CWMonitorValue tempmonVal =
					m_NumberOfEventsRetrieved.m_MonitorElements[inc];
				tempmonVal.m_MonitorElements =
					new CWMonitorValue[temp.length];
				CWMonitorValue[] tempelements =
					tempmonVal.m_MonitorElements;
				for (int lou = 0; lou < temp.length; lou++) {
					tempelements[lou] = new CWMonitorValue();
					tempelements[lou].m_strName = temp[lou].name;
					tempelements[lou].m_strValue = temp[lou].value;
					if (tempelements[lou]
						.m_strName
						.compareToIgnoreCase("ConnEventsNum")
						== 0) {
						totalNum +=
							CWICSServerMonitor.intValue(
								tempelements[lou].m_strValue);
					}
				}
			}
		}
		m_strNoOfBosSent = String.valueOf(totalNum);
	}
	public String getNoOfReposEvents() {
		return m_strNoOfReposEvents;
	}
}
