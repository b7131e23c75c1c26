package com.ibm.btools.itools.serverconnection;

import PrideTia.DateDef;
import PrideTia.ICwServerException;
import PrideTia.IMonitorManager;
import PrideTia.IMonitorManagerOperations;
import PrideTia.MonitorValue;
import PrideTia.PersistentMonitorValues;
import PrideTia.PersistentMonitors;
import PrideTia.RequiredMonitorNames;
import PrideTia.StateChangeValues;

import com.ibm.btools.itools.common.exceptions.CWCoreException;
import com.ibm.btools.itools.common.exceptions.CWICSServerException;
import com.ibm.btools.itools.serverconnection.monitor.CWDateDef;
import com.ibm.btools.itools.serverconnection.monitor.CWMonitorValue;
import com.ibm.btools.itools.serverconnection.monitor.CWPersistentMonitorValue;
import com.ibm.btools.itools.serverconnection.monitor.ICWServerMonitor;

import org.omg.CORBA.SystemException;

/**
 * The CWICSServerMonitor class implements ICWServerMonitor
 * in order to provide methods to monitor the ICS Server.
 *
 * @see com.ibm.btools.itools.serverconnection.monitor.ICWServerMonitor
 */
public class CWICSServerMonitor
implements ICWServerMonitor {
	private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";

	/**
	 * The m_MonitorManager field holds the handle of the monitor manager
	 * used for all monitor requests.
	 */
	protected IMonitorManager m_MonitorManager = null;

	/**
	 * The m_strServer field should contain the name of the server monitored.
	 */
	protected String m_strServer = "";

	/**
	 * The m_strStartupTime field should contain the start up time
	 * of the server monitored.
	 */
	protected String m_strStartupTime = "";

	/**
	 * The m_strTotalupTime field should contain the total up time
	 * of the server monitored.
	 */
	protected String m_strTotalupTime = "";

	/**
	 * The m_strSuccessfulCalls field should contain the number of successful
	 * calls made to the server monitored.
	 */
	protected String m_strSuccessfulCalls;

	/**
	 * The m_strFailedCalls field should contain the number of failed
	 * calls made to the server monitored.
	 */
	protected String m_strFailedCalls;

	/**
	 * The m_strSuccessfulEvents field should contain the number of successful
	 * events on the server monitored.
	 */
	protected String m_strSuccessfulEvents;

	/**
	 * The m_strFailedEvents field should contain the number of failed
	 * events on the server monitored.
	 */
	protected String m_strFailedEvents;

	/**
	 * The m_strTotalCalls field should contain the total number of
	 * calls made to the server monitored.
	 */
	protected String m_strTotalCalls;

	/**
	 * The m_strTotalEvents field should contain the total number of
	 * events on the server monitored.
	 */
	protected String m_strTotalEvents;

	/**
	 * The m_DbConnectionPools field should contain the database
	 * connection pools on the server monitored.
	 */
	protected CWMonitorValue m_DbConnectionPools = null;

	/**
	 * The m_MessagingQueues field should contain the message queues
	 * for the server monitored.
	 */
	protected CWMonitorValue m_MessagingQueues = null;

	/**
	 * The m_strMaxNumberOfConnections field should contain the
	 * maximum number of connections for the server monitored.
	 */
	protected String m_strMaxNumberOfConnections;

	/**
	 * The m_strMaxNumberOfConnectionsInUse field should contain the
	 * number of connections for the server monitored that
	 * are in use.
	 */
	protected String m_strMaxNumberOfConnectionsInUse;

	/**
	 * The m_strMaxNumberOfConnectionsCreated field should contain the
	 * number of connections for the server monitored that
	 * were created.
	 */
	protected String m_strMaxNumberOfConnectionsCreated;

	/**
	 * The m_strHighWaterMark field should contain the value for the
	 * high water mark.
	 */
	protected String m_strHighWaterMark;

	/**
	 * The m_PersistedSuccessfulCalls field should contain the
	 * list of CWPersistentMonitorValue for successful calls during
	 * a specified time period.  It could be empty if data was not
	 * persisted.
	 *
	 * @see #refreshPersistentMonitors
	 */
	protected CWPersistentMonitorValue[] m_PersistedSuccessfulCalls = null;

	/**
	 * The m_PersistedFailedCalls field should contain the
	 * list of CWPersistentMonitorValue for failed calls during
	 * a specified time period.  It could be empty if data was not
	 * persisted.
	 *
	 * @see #refreshPersistentMonitors
	 */
	protected CWPersistentMonitorValue[] m_PersistedFailedCalls = null;

	/**
	 * The m_PersistedTotalCalls field should contain the
	 * list of CWPersistentMonitorValue for calls during
	 * a specified time period.  It could be empty if data was not
	 * persisted.
	 *
	 * @see #refreshPersistentMonitors
	 */
	protected CWPersistentMonitorValue[] m_PersistedTotalCalls = null;

	/**
	 * The m_PersistedSuccessfulEvents field should contain the
	 * list of CWPersistentMonitorValue for successful events during
	 * a specified time period.  It could be empty if data was not
	 * persisted.
	 *
	 * @see #refreshPersistentMonitors
	 */
	protected CWPersistentMonitorValue[] m_PersistedSuccessfulEvents = null;

	/**
	 * The m_PersistedFailedEvents field should contain the
	 * list of CWPersistentMonitorValue for failed events during
	 * a specified time period.  It could be empty if data was not
	 * persisted.
	 *
	 * @see #refreshPersistentMonitors
	 */
	protected CWPersistentMonitorValue[] m_PersistedFailedEvents = null;

	/**
	 * The m_PersistedTotalEvents field should contain the
	 * list of CWPersistentMonitorValue for events during
	 * a specified time period.  It could be empty if data was not
	 * persisted.
	 *
	 * @see #refreshPersistentMonitors
	 */
	protected CWPersistentMonitorValue[] m_PersistedTotalEvents = null;

	/**
	 * The m_StateChangeLog field should contain the
	 * list of CWPersistentMonitorValue for returning state change
	 * log entries during a specified time period.  It could be empty
	 * if no state changes occured.  There should be one entry for
	 * each state change logged.
	 *
	 * @see #getStateChangeLog
	 */
	protected CWPersistentMonitorValue[] m_StateChangeLog = null;

	/**
	 * ServerMonitor: public constructor
	 * @param strServer java.lang.String
	 * @param MonitorManager IMonitorManager
	 */
	public CWICSServerMonitor(String strServer, IMonitorManager MonitorManager) {
		m_strServer = strServer;
		m_MonitorManager = MonitorManager;
	}

	/**
	 * Getter for StartUpTime
	 * @return String
	 */
	public String getStartUpTime() {
		return m_strStartupTime;
	}

	/**
	 * Getter for TotalUpTime
	 * @return String
	 */
	public String getTotalUpTime() {
		return m_strTotalupTime;
	}

	/**
	 * Getter for SuccessfulCalls
	 * @return String
	 */
	public String getSuccessfulCalls() {
		return m_strSuccessfulCalls;
	}

	/**
	 * Getter for SuccessfulEvents
	 * @return String
	 */
	public String getSuccessfulEvents() {
		return m_strSuccessfulEvents;
	}

	/**
	 * Getter for FailedEvents
	 * @return String
	 */
	public String getFailedEvents() {
		return m_strFailedEvents;
	}

	/**
	 * Getter for FailedCalls
	 * @return String
	 */
	public String getFailedCalls() {
		return m_strFailedCalls;
	}

	/**
	 * Getter for TotalCalls
	 * @return String
	 */
	public String getTotalCalls() {
		return m_strTotalCalls;
	}

	/**
	 * Getter for TotalEvents
	 * @return String
	 */
	public String getTotalEvents() {
		return m_strTotalEvents;
	}

	/**
	 * Getter for DatabaseConnectionsPool
	 * The server database connections pool.
	 * @return CWMonitorValue
	 * @see CWICSServerMonitor#refreshStaticMonitors
	 */
	public CWMonitorValue getDatabaseConnectionPools() {
		return m_DbConnectionPools;
	}

	/**
	 * Getter for MessagingQueues
	 * The server messaging queues.
	 * @return CWMonitorValue
	 * @see CWICSServerMonitor#refreshStaticMonitors
	 */
	public CWMonitorValue getMessagingQueues() {
		return m_MessagingQueues;
	}

	/**
	 * Getter for MaxNumberOfConnections
	 * @return String
	 */
	public String getMaxNumberOfConnections() {
		return m_strMaxNumberOfConnections;
	}

	/**
	 * Getter for MaxNumberOfConnectionsInUse
	 * @return String
	 */
	public String getMaxNumberOfConnectionsInUse() {
		return m_strMaxNumberOfConnectionsInUse;
	}

	/**
	 * Getter for NumberOfConnectionsCreated
	 * @return String
	 */
	public String getNumberOfConnectionsCreated() {
		return m_strMaxNumberOfConnectionsCreated;
	}
	/**
	 * Getter for HighWaterMark
	 * @return String
	 */
	public String getHighWaterMark() {
		return m_strHighWaterMark;
	}

	/**
	 * This method pulls all the static monitors and
	 * initializes all appropriate variables.
	 *
	 * @exception CWCoreException if there is a problem initializing the monitors.
	 */
	synchronized public void refreshStaticMonitors()
		throws CWCoreException 
	{


		// The assignments after the poll read mv by index, so they assume one result per requested
		// name, in request order. Adding, removing or reordering a name here means changing the
		// matching mv index below as well.
		final int length = 14;
		RequiredMonitorNames rmn[] = new RequiredMonitorNames[length];
		rmn[0] = new RequiredMonitorNames("ServerDatabaseConnectionPools");
		rmn[1] = new RequiredMonitorNames("ServerMessagingQueues");
		rmn[2] = new RequiredMonitorNames("ServerMaxNumOfConnections");
		rmn[3] = new RequiredMonitorNames("ServerNumOfConnectionsInUse");
		rmn[4] = new RequiredMonitorNames("ServerHighWaterMark");
		rmn[5] = new RequiredMonitorNames("ServerBootTime");
		rmn[6] = new RequiredMonitorNames("ServerUpTime");
		// ServerNumOfEventsProcessed (index 7) feeds m_strTotalEvents and ServerNumOfAccessEvents
		// (index 9) feeds m_strTotalCalls. The two "Succedded" names at 12 and 13 feed the
		// successful counts, so keep these pairings when editing either list.
		rmn[7] = new RequiredMonitorNames("ServerNumOfEventsProcessed");
		rmn[8] = new RequiredMonitorNames("ServerNumOfEventsFailed");
		rmn[9] = new RequiredMonitorNames("ServerNumOfAccessEvents");
		rmn[10] = new RequiredMonitorNames("ServerNumOfFailedAccessEvents");
		rmn[11] = new RequiredMonitorNames("ServerNumOfConnectionsCreated");
		rmn[12] = new RequiredMonitorNames("ServerNumOfEventsSuccedded");
		// The name strings are sent exactly as written, spelling included, so changing one changes
		// which monitor is requested.
		rmn[13] = new RequiredMonitorNames("ServerNumOfSucceddedAccessEvents");


		try {
			// A null handle passes this cast and then fails on the call with NullPointerException,
			// which neither catch clause wraps. The manager given to the constructor must
			// therefore be non-null.
			IMonitorManagerOperations iMonitorManagerOps = (IMonitorManagerOperations)m_MonitorManager;

			// Get the "Immediate Statistics"
			MonitorValue mv[] = iMonitorManagerOps.IpollMonitors(m_strServer, "0", rmn);

			// The poll runs before any field is written, so a server or CORBA failure leaves every
			// field as it was after the previous refresh. New CWMonitorValue objects are created
			// on every refresh, so objects already returned by getDatabaseConnectionPools or
			// getMessagingQueues keep the older snapshot.
			m_DbConnectionPools = new CWMonitorValue();
			copyMonitorValue(m_DbConnectionPools, mv[0]);

			m_MessagingQueues = new CWMonitorValue();
			copyMonitorValue(m_MessagingQueues, mv[1]);

			// The scalar monitors are kept as the raw strings from the server. intValue, longValue
			// and booleanValue can convert them, and each of those maps null to 0 or false.
			m_strMaxNumberOfConnections = mv[2].value;
			m_strMaxNumberOfConnectionsInUse = mv[3].value;
			m_strHighWaterMark = mv[4].value;
			m_strStartupTime = mv[5].value;
			m_strTotalupTime = mv[6].value;
			m_strTotalEvents = mv[7].value;
			m_strFailedEvents = mv[8].value;
			m_strTotalCalls = mv[9].value;
			m_strFailedCalls = mv[10].value;
			m_strMaxNumberOfConnectionsCreated = mv[11].value;
			m_strSuccessfulEvents = mv[12].value;
			m_strSuccessfulCalls = mv[13].value;

		} catch (ICwServerException CWSrvEx) {
			// Server-side failures become CWICSServerException and CORBA system failures become
			// CWCoreException, wrapping the original. Every remote call in this class follows the
			// same pattern.
			throw new CWICSServerException(CWSrvEx);
		} catch (SystemException sysEx) {
			throw new CWCoreException(sysEx);
		}



		return;


	}
	/**
	 * This method pulls the persistent monitors that fall between
	 * the dates.
	 *
	 * @exception CWCoreException if there is a problem initializing the monitors.
	 */
	synchronized public void refreshPersistentMonitors(
		CWDateDef startDate,
		CWDateDef endDate)
		throws CWCoreException {

		// convert the time values to IDL
		DateDef startTime = new DateDef();
		// A null startDate or endDate throws NullPointerException here, before the server is
		// contacted. Each field is copied one for one into the IDL DateDef, and nothing checks the
		// values or that start precedes end.
		startTime.day = startDate.m_nDay;
		startTime.month = startDate.m_nMonth;
		startTime.year = startDate.m_nYear;
		startTime.hour = startDate.m_nHour;
		startTime.minute = startDate.m_nMinute;
		startTime.second = startDate.m_nSecond;
		startTime.miliseconds = startDate.m_nMilliSeconds;
		startTime.timezone = startDate.m_strTimeZone;

		DateDef endTime = new DateDef();
		endTime.day = endDate.m_nDay;
		endTime.month = endDate.m_nMonth;
		endTime.year = endDate.m_nYear;
		endTime.hour = endDate.m_nHour;
		endTime.minute = endDate.m_nMinute;
		endTime.second = endDate.m_nSecond;
		endTime.miliseconds = endDate.m_nMilliSeconds;
		endTime.timezone = endDate.m_strTimeZone;


		// names of monitors are "hard-coded".
		final int length = 6;
		// These names are positional in the same way as in refreshStaticMonitors: mvlist[0]
		// through mvlist[5] are read in this order. totalEvents must stay first and totalCalls
		// last unless the reads below change too.
		RequiredMonitorNames rmn[] = new RequiredMonitorNames[length];
		rmn[0] = new RequiredMonitorNames("totalEvents");
		rmn[1] = new RequiredMonitorNames("failedEvents");
		rmn[2] = new RequiredMonitorNames("successfulEvents");
		rmn[3] = new RequiredMonitorNames("successfulCalls");
		rmn[4] = new RequiredMonitorNames("failedCalls");
		rmn[5] = new RequiredMonitorNames("totalCalls");


		try {
			IMonitorManagerOperations iMonitorManagerOps = (IMonitorManagerOperations)m_MonitorManager;

			// Get the "Persistent Statistics"
			PersistentMonitors mvlist[] =
				iMonitorManagerOps.IpollPersistentStatistics(0, m_strServer, "", rmn, startTime, endTime);

			// Both refresh methods hold the instance lock, so two refreshes never interleave their
			// writes. Each array is sized from the returned timestamp list, so an empty list gives
			// a zero-length array rather than null; only before the first refresh do the getters
			// return null. If the poll throws, all six arrays keep their earlier contents.
			m_PersistedTotalEvents = new CWPersistentMonitorValue[mvlist[0].monitorValuesForTimeStamp.length];
			copyPersistentMonitorValues(m_PersistedTotalEvents, mvlist[0].monitorValuesForTimeStamp);

			m_PersistedFailedEvents = new CWPersistentMonitorValue[mvlist[1].monitorValuesForTimeStamp.length];
			copyPersistentMonitorValues(m_PersistedFailedEvents, mvlist[1].monitorValuesForTimeStamp);

			m_PersistedSuccessfulEvents = new CWPersistentMonitorValue[mvlist[2].monitorValuesForTimeStamp.length];
			copyPersistentMonitorValues(m_PersistedSuccessfulEvents, mvlist[2].monitorValuesForTimeStamp);

			m_PersistedSuccessfulCalls = new CWPersistentMonitorValue[mvlist[3].monitorValuesForTimeStamp.length];
			copyPersistentMonitorValues(m_PersistedSuccessfulCalls, mvlist[3].monitorValuesForTimeStamp);

			m_PersistedFailedCalls = new CWPersistentMonitorValue[mvlist[4].monitorValuesForTimeStamp.length];
			copyPersistentMonitorValues(m_PersistedFailedCalls, mvlist[4].monitorValuesForTimeStamp);

			m_PersistedTotalCalls = new CWPersistentMonitorValue[mvlist[5].monitorValuesForTimeStamp.length];
			copyPersistentMonitorValues(m_PersistedTotalCalls, mvlist[5].monitorValuesForTimeStamp);

		} catch (ICwServerException CWSrvEx) {
			throw new CWICSServerException(CWSrvEx);
		} catch (SystemException sysEx) {
			throw new CWCoreException(sysEx);
		}



		return;

	}

	/**
	 * Getter for SuccessfulCalls persisted during time specified.
	 * @return CWPersistentMonitorValue[]
	 */
	public CWPersistentMonitorValue[] getPersistedSuccessfulCalls() {
		return m_PersistedSuccessfulCalls;
	}

	/**
	 * Getter for FailedCalls persisted during time specified.
	 * @return CWPersistentMonitorValue[]
	 */
	public CWPersistentMonitorValue[] getPersistedFailedCalls() {
		return m_PersistedFailedCalls;
	}

	/**
	 * Getter for TotalCalls persisted during time specified.
	 * @return CWPersistentMonitorValue[]
	 */
	public CWPersistentMonitorValue[] getPersistedTotalCalls() {
		return m_PersistedTotalCalls;
	}

	/**
	 * Getter for SuccessfulEvents persisted during time specified.
	 * @return CWPersistentMonitorValue[]
	 */
	public CWPersistentMonitorValue[] getPersistedSuccessfulEvents() {
		return m_PersistedSuccessfulEvents;
	}

	/**
	 * Getter for FailedEvents persisted during time specified.
	 * @return CWPersistentMonitorValue[]
	 */
	public CWPersistentMonitorValue[] getPersistedFailedEvents() {
		return m_PersistedFailedEvents;
	}

	/**
	 * Getter for TotalEvents persisted during time specified.
	 * @return CWPersistentMonitorValue[]
	 */
	public CWPersistentMonitorValue[] getPersistedTotalEvents() {
		return m_PersistedTotalEvents;
	}

	/**
	* Getter for State Change Log persisted during time specified.
	* @return CWPersistentMonitorValue[]
	* Each entry's m_strValue holds the logged activity.
	* @see com.ibm.btools.itools.serverconnection.monitor.ICWServerMonitor
	* @see CWPersistentMonitorValue
	*/
	public CWPersistentMonitorValue[] getStateChangeLog(
		CWDateDef startDate,
		CWDateDef endDate)
		throws CWCoreException {
			
			// convert the time values to IDL
		DateDef startTime = new DateDef();
		// Same conversion as in refreshPersistentMonitors; null dates fail here before the server
		// is contacted.
		startTime.day = startDate.m_nDay;
		startTime.month = startDate.m_nMonth;
		startTime.year = startDate.m_nYear;
		startTime.hour = startDate.m_nHour;
		startTime.minute = startDate.m_nMinute;
		startTime.second = startDate.m_nSecond;
		startTime.miliseconds = startDate.m_nMilliSeconds;
		startTime.timezone = startDate.m_strTimeZone;

		DateDef endTime = new DateDef();
		endTime.day = endDate.m_nDay;
		endTime.month = endDate.m_nMonth;
		endTime.year = endDate.m_nYear;
		endTime.hour = endDate.m_nHour;
		endTime.minute = endDate.m_nMinute;
		endTime.second = endDate.m_nSecond;
		endTime.miliseconds = endDate.m_nMilliSeconds;
		endTime.timezone = endDate.m_strTimeZone;
			
		try {
			IMonitorManagerOperations iMonitorManagerOps = (IMonitorManagerOperations)m_MonitorManager;
			// The log is fetched fresh on every call. The returned array is the stored
			// m_StateChangeLog itself, so a caller changing its entries changes the stored log.
			StateChangeValues[] stateList =  iMonitorManagerOps.IgetStateChangeLog(0, m_strServer, "", startTime, endTime);
			// An empty log gives a zero-length array, not null.
			m_StateChangeLog = new CWPersistentMonitorValue[stateList.length];
			copyStateChangeValues(m_StateChangeLog, stateList);
			return m_StateChangeLog;
		} catch (ICwServerException CWSrvEx) {
			throw new CWICSServerException(CWSrvEx);
		} catch (SystemException sysEx) {
			throw new CWCoreException(sysEx);
		}
	}



	/**
	 * This method deletes all monitor statistics
	 * that were saved during the time period.
	 */

	public boolean deleteStatisticsForDuration(
		CWDateDef startDate,
		CWDateDef endDate)
		throws CWCoreException {
			DateDef startTime = new DateDef();
		startTime.day = startDate.m_nDay;
		startTime.month = startDate.m_nMonth;
		startTime.year = startDate.m_nYear;
		startTime.hour = startDate.m_nHour;
		startTime.minute = startDate.m_nMinute;
		startTime.second = startDate.m_nSecond;
		startTime.miliseconds = startDate.m_nMilliSeconds;
		startTime.timezone = startDate.m_strTimeZone;

		DateDef endTime = new DateDef();
		endTime.day = endDate.m_nDay;
		endTime.month = endDate.m_nMonth;
		endTime.year = endDate.m_nYear;
		endTime.hour = endDate.m_nHour;
		endTime.minute = endDate.m_nMinute;
		endTime.second = endDate.m_nSecond;
		endTime.miliseconds = endDate.m_nMilliSeconds;
		endTime.timezone = endDate.m_strTimeZone;
		
		try {
			IMonitorManagerOperations iMonitorManagerOps = (IMonitorManagerOperations)m_MonitorManager;
			// Only the two dates are sent, not m_strServer, and the boolean from the server is
			// returned unchanged.
			return iMonitorManagerOps.IdeleteStatisticsForDuration(startTime, endTime);
		} catch (ICwServerException CWSrvEx) {
			throw new CWICSServerException(CWSrvEx);
		} catch (SystemException sysEx) {
			throw new CWCoreException(sysEx);
		}
			
	}
		
	/**
	 * This method deletes all state change log entries
	 * that were saved during the time period.
	 */
	
	public boolean deleteStateChangeLogForDuration(
			CWDateDef startDate,
			CWDateDef endDate)
			throws CWCoreException {
			DateDef startTime = new DateDef();
		startTime.day = startDate.m_nDay;
		startTime.month = startDate.m_nMonth;
		startTime.year = startDate.m_nYear;
		startTime.hour = startDate.m_nHour;
		startTime.minute = startDate.m_nMinute;
		startTime.second = startDate.m_nSecond;
		startTime.miliseconds = startDate.m_nMilliSeconds;
		startTime.timezone = startDate.m_strTimeZone;
	
		DateDef endTime = new DateDef();
		endTime.day = endDate.m_nDay;
		endTime.month = endDate.m_nMonth;
		endTime.year = endDate.m_nYear;
		endTime.hour = endDate.m_nHour;
		endTime.minute = endDate.m_nMinute;
		endTime.second = endDate.m_nSecond;
		endTime.miliseconds = endDate.m_nMilliSeconds;
		endTime.timezone = endDate.m_strTimeZone;
			
		try {
			IMonitorManagerOperations iMonitorManagerOps = (IMonitorManagerOperations)m_MonitorManager;
			// As with deleteStatisticsForDuration, only the dates are sent and the server's
			// boolean is returned unchanged.
			return iMonitorManagerOps.IdeleteStateChangeLogForDuration(startTime, endTime);
		} catch (ICwServerException CWSrvEx) {
			throw new CWICSServerException(CWSrvEx);
		} catch (SystemException sysEx) {
			throw new CWCoreException(sysEx);
		}
			
		}
				
	/**
	 * The copyMonitorValue method does a deep copy of all of the aspects
	 * of a MonitorValue object.
	 *<br>
	 *<br><b>IMPORTANT NOTE ABOUT NULL PTRs PASSED AS PARMS</b>
	 *<br>This method assumes that all parameters reference a valid
	 * object.  None of the parameters passed are allowed to be NULL.
	 *
	 *<br>
	 * @param cwMonitorValue  The CW format instance of the monitor value.
	 * @param idlMonitorValue The IDL format instance of the monitor value.
	 */
	public static void copyMonitorValue(CWMonitorValue cwMonitorValue, MonitorValue idlMonitorValue) {

		// First the basics
		cwMonitorValue.m_strName = idlMonitorValue.name;
		// Strings are immutable, so they are shared with the IDL object rather than copied; only
		// the element tree gets new CW objects.
		cwMonitorValue.m_strValue = idlMonitorValue.value;

		// now the array
		cwMonitorValue.m_MonitorElements = null;
		// A null element array stays null in the copy, while a zero-length array becomes a
		// zero-length array, so readers of m_MonitorElements must check for null.
		if (idlMonitorValue.MonitorElements != null) {
			cwMonitorValue.m_MonitorElements = new CWMonitorValue[idlMonitorValue.MonitorElements.length];
			for (int i = 0; i < idlMonitorValue.MonitorElements.length; i++) {
				cwMonitorValue.m_MonitorElements[i] = new CWMonitorValue();
				// The recursion goes as deep as the nesting of MonitorElements. Each nested
				// element must be non-null, or the recursive call throws NullPointerException.
				copyMonitorValue(cwMonitorValue.m_MonitorElements[i], idlMonitorValue.MonitorElements[i]);
			}
		}

	} // end copyMonitorValue

	/**
	 * The copyPersistentMonitorValues method does a deep copy of all of the aspects
	 * of a PersistentMonitorValues object.
	 *<br>
	 *<br><b>IMPORTANT NOTE ABOUT NULL PTRs PASSED AS PARMS</b>
	 *<br>This method assumes that all parameters reference a valid
	 * object.  None of the parameters passed are allowed to be NULL.
	 *
	 *<br>
	 * @param cwPersistentMonitorsArray  The CW format instances of the persisted monitor values.
	 * @param idlPersistentMonitorsArray The IDL format instances of the persisted monitor values.
	 */
	public static void copyPersistentMonitorValues(
		CWPersistentMonitorValue[] cwPersistentMonitorsArray,
		PersistentMonitorValues[] idlPersistentMonitorsArray) {

		// Copy each entry
		for (int i = 0; i < cwPersistentMonitorsArray.length; i++) {
			// The loop is bounded by the CW array, so the IDL array must be at least as long. The
			// callers allocate the CW array with exactly the IDL array's length.
			cwPersistentMonitorsArray[i] = new CWPersistentMonitorValue();

			cwPersistentMonitorsArray[i].m_strValue = idlPersistentMonitorsArray[i].monitorValue;

			// These writes go into m_DateDef of the entry just created, so the
			// CWPersistentMonitorValue constructor must leave that member non-null. A null
			// timeStamp in an IDL entry throws NullPointerException.
			cwPersistentMonitorsArray[i].m_DateDef.m_nDay = idlPersistentMonitorsArray[i].timeStamp.day;
			cwPersistentMonitorsArray[i].m_DateDef.m_nMonth = idlPersistentMonitorsArray[i].timeStamp.month;
			cwPersistentMonitorsArray[i].m_DateDef.m_nYear = idlPersistentMonitorsArray[i].timeStamp.year;
			cwPersistentMonitorsArray[i].m_DateDef.m_nHour = idlPersistentMonitorsArray[i].timeStamp.hour;
			cwPersistentMonitorsArray[i].m_DateDef.m_nMinute = idlPersistentMonitorsArray[i].timeStamp.minute;
			cwPersistentMonitorsArray[i].m_DateDef.m_nSecond = idlPersistentMonitorsArray[i].timeStamp.second;
			cwPersistentMonitorsArray[i].m_DateDef.m_nMilliSeconds = idlPersistentMonitorsArray[i].timeStamp.miliseconds;
			cwPersistentMonitorsArray[i].m_DateDef.m_strTimeZone = idlPersistentMonitorsArray[i].timeStamp.timezone;
		}

	} // end copyPersistentMonitorValues
	
	/**
	 * The copyStateChangeValues method copies all of the data
	 * from the StateChangeValues entries into the CWPersistentMonitorValue entries.
	 * The activity string becomes the value of each entry.
	 *
	 *<br>
	 * @param cwPersistentMonitorsArray  The CW format instances of the state change log.
	 * @param idlStateChangeLog The array of IDL format instances of the state change log.
	 */
	public static void copyStateChangeValues(
			CWPersistentMonitorValue[] cwPersistentMonitorsArray,
			StateChangeValues[] idlStateChangeLog)
	{
		// Copy each entry
		for (int i = 0; i < cwPersistentMonitorsArray.length; i++) {
			cwPersistentMonitorsArray[i] = new CWPersistentMonitorValue();

			// The activity string takes the place of the monitor value, and the timestamp is
			// copied field by field as in copyPersistentMonitorValues.
			cwPersistentMonitorsArray[i].m_strValue = idlStateChangeLog[i].activity;

			cwPersistentMonitorsArray[i].m_DateDef.m_nDay =idlStateChangeLog[i].timeStamp.day;
			cwPersistentMonitorsArray[i].m_DateDef.m_nMonth = idlStateChangeLog[i].timeStamp.month;
			cwPersistentMonitorsArray[i].m_DateDef.m_nYear = idlStateChangeLog[i].timeStamp.year;
			cwPersistentMonitorsArray[i].m_DateDef.m_nHour = idlStateChangeLog[i].timeStamp.hour;
			cwPersistentMonitorsArray[i].m_DateDef.m_nMinute = idlStateChangeLog[i].timeStamp.minute;
			cwPersistentMonitorsArray[i].m_DateDef.m_nSecond = idlStateChangeLog[i].timeStamp.second;
			cwPersistentMonitorsArray[i].m_DateDef.m_nMilliSeconds = idlStateChangeLog[i].timeStamp.miliseconds;
			cwPersistentMonitorsArray[i].m_DateDef.m_strTimeZone = idlStateChangeLog[i].timeStamp.timezone;
		}

		
	}

	// String to value
	
	/**
	 * Returns an int that is represented by the specified String.
	 * @param String aString:  Represents the desired int.
	 * @return int 0 if the string is null.
	 */
	public static int intValue(String aString) {
		if (aString == null)
			return 0;
		// Integer.valueOf throws NumberFormatException for anything that is not a decimal int,
		// such as "", "12.5" or "3000000000"; only null maps to 0. For example "42" gives 42 and
		// "-7" gives -7.
		return Integer.valueOf(aString).intValue();
	}

	/**
	 * Returns a long that is represented by the specified String.
	 * @param String aString:  Represents the desired long.
	 * @return long 0 if the string is null.
	 */
	public static long longValue(String aString) {
		if (aString == null)
			return 0;
		// Wider range than intValue: "3000000000" parses here. Empty or non-numeric text still
		// throws NumberFormatException.
		return Long.valueOf(aString).longValue();
	}
	
	/**
	 * Returns an boolean that is represented by the specified String.
	 * @param String aBoolean:  Represents the desired boolean.
	 * @return boolean return false if the string is null.
	 */
	public static boolean booleanValue(String aBoolean) {
		if (aBoolean == null)
			return false;
		// Boolean.valueOf yields true only for "true" in any letter case. "yes", "1" and "" all
		// give false, the same as null.
		return Boolean.valueOf(aBoolean).booleanValue();
	}

	/**
	 * The getPersistentSchedule method is used to retrieve the current persistent schedule.
	 *
	 * @exception CWCoreException if there is a problem retrieving the schedule.
	 */
	 public  int getPersistentSchedule()
		throws CWCoreException  {

		try {
			// The schedule is an int passed through unchanged; this class assigns it no unit or
			// range.
			IMonitorManagerOperations iMonitorManagerOps = (IMonitorManagerOperations)m_MonitorManager;

			// Get the save statistics schedule
			return iMonitorManagerOps.IgetPersistenceSchedule(0, m_strServer, "");
		} catch (ICwServerException CWSrvEx) {
			throw new CWICSServerException(CWSrvEx);
		} catch (SystemException sysEx) {
			throw new CWCoreException(sysEx);
		}

	}     
			

	/**
	 * The setPersistentSchedule method is used to set the current persistent schedule.
	 *
	 * @exception CWCoreException if there is a problem setting the schedule.
	 */
	public  boolean setPersistentSchedule(int schedule)
		throws CWCoreException  {

		try {
			// The schedule is sent as given, with no range check on this side.
			IMonitorManagerOperations iMonitorManagerOps = (IMonitorManagerOperations)m_MonitorManager;

			// Set the save statistics schedule
			return iMonitorManagerOps.IsetPersistenceSchedule(0, m_strServer, "", schedule);
		} catch (ICwServerException CWSrvEx) {
			throw new CWICSServerException(CWSrvEx);
		} catch (SystemException sysEx) {
			throw new CWCoreException(sysEx);
		}
	}     
	/**
	 * The resetStatistics method is used to reset the monitors on the current server.
	 *
	 * @exception CWCoreException if there is a problem resetting the monitors.
	 */	
	public boolean resetStatistics()
		throws CWCoreException  {
			
		try {
			IMonitorManagerOperations iMonitorManagerOps = (IMonitorManagerOperations)m_MonitorManager;		
			// Only the server's monitors are reset. The fields cached here are not cleared, so the
			// getters keep showing pre-reset values until the next refresh.
			return iMonitorManagerOps.IresetStatistics(0, m_strServer, "");
		} catch (ICwServerException CWSrvEx) {
			throw new CWICSServerException(CWSrvEx);
		} catch (SystemException sysEx) {
			throw new CWCoreException(sysEx);
		}
	} 
	
	/**
	 * The getStateMonitoring method is used to retrieve the current state monitoring value
	 *  on the current server.
	 * 
	 *
	 * @exception CWCoreException if there is a problem retrieving the value.
	 */	
	public String getStateMonitoring()
		throws CWCoreException  {
			
		try {
			IMonitorManagerOperations iMonitorManagerOps = (IMonitorManagerOperations)m_MonitorManager;		
			// The state monitoring value is a string returned as the server gives it.
			return iMonitorManagerOps.IgetStateMonitoring(0, m_strServer, "");
		} catch (ICwServerException CWSrvEx) {
			throw new CWICSServerException(CWSrvEx);
		} catch (SystemException sysEx) {
			throw new CWCoreException(sysEx);
		}
	} 
	
	/**
	 * The setStateMonitoring method is used to set the state monitor on the current server.
	 * 
	 *
	 * @exception CWCoreException if there is a problem setting the monitor.
	 */	
	public boolean setStateMonitoring(String status)
		throws CWCoreException  {
			
		try {
			IMonitorManagerOperations iMonitorManagerOps = (IMonitorManagerOperations)m_MonitorManager;		
			// The status string is sent unchanged, and the server's boolean is returned.
			return iMonitorManagerOps.IsetStateMonitoring(0, m_strServer, "", status);
		} catch (ICwServerException CWSrvEx) {
			throw new CWICSServerException(CWSrvEx);
		} catch (SystemException sysEx) {
			throw new CWCoreException(sysEx);
		}
	} 
}
