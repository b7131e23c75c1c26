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
import com.ibm.btools.itools.serverconnection.monitor.ICWCollabMonitor;

import java.util.LinkedList;
import java.util.List;

import org.omg.CORBA.SystemException;

/**
 * CWICSCollabMonitor provides methods to retrieve static and persistent data related to a Collaboration. Persistent Data can be obtained using
 * a starttime and endtime.
 * @see ICWCollabMonitor
 */
public class CWICSCollabMonitor implements ICWCollabMonitor {

	private static final String copyright = "(C) Copyright Sample Vendor 1997, 2003."; //$NON-NLS-1$

//object reference to the Monitor Manager
//this acts as a server-side proxy
protected IMonitorManager m_MonitorManager = null;

/*
* Structure to define the different static monitors
*/
protected String m_strCollabName = ""; //$NON-NLS-1$
/**
 * Only these string fields start out empty. The other static values stay null until
 * refreshStaticMonitors succeeds.
 */
protected String m_strStartupTime = ""; //$NON-NLS-1$
protected String m_strTotalupTime = ""; //$NON-NLS-1$
protected String m_strIdleTime = ""; //$NON-NLS-1$
protected String m_strSuccessfulCalls;
protected String m_strSuccessfulEvents;
protected String m_strFailedEvents;
protected String m_strFailedCalls;
protected String m_strTotalCalls;
protected String m_strTotalEvents;
protected String m_strQueuedEvents;
protected String m_strMaxConcurrentEvents;
protected String m_strNumberOfConcurrentEvents;
protected CWMonitorValue m_ConcurrentEvents;
protected String m_strRunningMode = ""; //$NON-NLS-1$
protected String	m_strCurrentTime;
protected String	m_strExecutionTime;
protected String m_strSaturatedStatus;
/**
 * These starting values let the first getEventRate call parse without error. That first interval
 * is therefore measured from time 0 and from 0.0 events.
 */
protected String m_strPreviousTime = "0";
protected String m_strPreviousTotalEvents = "0.0";
/**
 * Sliding window of MyEvent samples used by getEventRate, trimmed to five entries. Apart from the
 * two previous-value fields, it is the only state kept between rate calls.
 */
List eventList = new LinkedList();
protected String m_strNumberOfInMemoryEvents;
protected String m_strMaxEventCapacity;
protected String m_strDBEventsToRead;
protected String m_strIsBlockingCollab;

/*
 * Structures to hold static information persisted by server
*/
protected CWPersistentMonitorValue[] m_PersSuccessfulCalls = null;
protected CWPersistentMonitorValue[] m_PersFailedCalls = null;
protected CWPersistentMonitorValue[] m_PersTotalCalls = null;
protected CWPersistentMonitorValue[] m_PersFailedEvents = null;
protected CWPersistentMonitorValue[] m_PersSuccessfulEvents = null;
protected CWPersistentMonitorValue[] m_PersTotalEvents = null;
protected CWPersistentMonitorValue[] m_PersConcurrentEvents = null;
protected CWPersistentMonitorValue[] m_StateChangeLog = null;
/**
 * Constructor.
 * @param strCollabName a String denoting the Name of the interested or current Collaboration.
 */
public CWICSCollabMonitor ( String strCollabName, IMonitorManager monitorManager )
{	
	super();

	// No null check is made. A null monitorManager surfaces only as a NullPointerException on the
	// first server call.
	m_strCollabName = strCollabName;

	m_MonitorManager = monitorManager;
}
/**
 * Get the timestamp when the Collaboration was last started.
 * @return a String denoting the timestamp
 */

public String getStartUpTime()
{
	return m_strStartupTime;
}
/**
 * Get the total lifetime of the current Collaboration.
 * @return a String denoting the total lifetime
 */

public String getTotalUpTime()
{
	return m_strTotalupTime;
}

/**
 * Get the idle time of the current Collaboration.
 * @return a String denoting the idle time of the current Collaboration.
 */

public String getIdleTime()
{
	return m_strIdleTime;
}
/**
 * Get the total number of successful member calls.
 * @return a String denoting the total number of successful member calls
 */

public String getSuccessfulCalls()
{
	return m_strSuccessfulCalls;
}

/**
 * Get the total number of successfully processed events.
 * @return a String denoting the total number of successfully processed events
 */

public String getSuccessfulEvents()
{
	return m_strSuccessfulEvents;
}

/**
 * Get the total number of events that resulted in failure.
 * @return a String denoting the total number of events that resulted in failure
 */

public String getFailedEvents()
{
	return m_strFailedEvents;
}

/**
 * Get the total number of unsuccessful calls to the Collaboration members.
 * @return a String denoting the total number of unsuccessful calls to the current Collaboration members.
 */

public String getFailedCalls()
{
	return m_strFailedCalls;
}
/**
 * Get the total number of calls made to the members of current Collaboration.
 * @return a String denoting the Total number of calls to the current Collaboration members.
 */

public String getTotalCalls()
{
	return m_strTotalCalls;
}

/**
 * Get the total number of events that were processed.
 * @return a String denoting the total number of processed events in the current Collaboration.
 */

public String getTotalEvents()
{
	return m_strTotalEvents;
}

/**
 * Get the number of Events queued for the Collaboration.
 * @return a String denoting the number of events queued for current Collaboration.
 */

public String getQueuedEvents()
{
	return m_strQueuedEvents;
}

/**
 * Get the maximum number of events that were processed concurrently by Collaboration
 * @return a String denoting the maximum number of events that were processed concurrently by current Collaboration
 */

public String getMaxConcurrentEvents()
{
	return m_strMaxConcurrentEvents;
}

/**
 * Get the number of events that are currently being processed concurrently by current Collaboration.
 * @return a String denoting the number of events that are currently being processed concurrently by current Collaboration
 */

public String getNumberofConcurrentEvents()
{
	return m_strNumberOfConcurrentEvents;
}

/**
 * Get the monitor value for concurrent number of events for the current Collaboration.
 * @return the monitor value for concurrent number of events for the current Collaboration.
 */

public CWMonitorValue getConcurrentEvents()
{
	return m_ConcurrentEvents;
}
/**
 * Retrieves the running mode of the current collaboration
 *@return String denoting the running mode of the current collaboration
 */
 
public String getRunningMode()
{
	return m_strRunningMode;
}

/**
 * Retrieves the total time of execution of the current collaboration
 *@return String denoting the total time of execution of the current collaboration
 */

public String getExecutionTime()
{
	return m_strExecutionTime;
}

/**
 * Retrieves the current time reported by the Collaboration Monitor
 *@return String denoting the current time reported by the Collaboration Monitor
 */

public String getCurrentTime()
{
	return m_strCurrentTime;
}

/**
 * Get persisted data for successful calls to interested Collaboration members.
 * @return an array of CWPersistentMonitorValue classes showing the historical data for this static monitor
 */
public CWPersistentMonitorValue[] getPersistedSuccessfulCalls()
{
	return m_PersSuccessfulCalls;
}

/**
 * Get persisted data for failed calls to interested Collaboration members.
 * @return an array of CWPersistentMonitorValue classes containing persistent data.
 */

public CWPersistentMonitorValue[] getPersistedFailedCalls()
{
	return m_PersFailedCalls;
}


/**
 * Get persisted data for total calls to interested Collaboration members.
 * @return an array of CWPersistentMonitorValue classes containing persistent data.
 */

public CWPersistentMonitorValue[] getPersistedTotalCalls()
{
	return m_PersTotalCalls;
}

/**
 * Get persisted data representing the total number successfully processed events for interested Collaboration.
 * @return an array of CWPersistentMonitorValue classes containing persistent data.
 */

public CWPersistentMonitorValue[] getPersistedSuccessfulEvents()
{
	return m_PersSuccessfulEvents;
}

/**
 * Gets the persisted data about failed events for the Collaboration.
 * @return an array of CWPersistentMonitorValue classes containing persistent data
 */

public CWPersistentMonitorValue[] getPersistedFailedEvents()
{
	return m_PersFailedEvents;
}


/**
 * Gets the persisted data about total number of events that were processed.
 * @return an array of CWPersistentMonitorValue classes containing persistent data
 */
 
public CWPersistentMonitorValue[] getPersistedTotalEvents()
{
	return m_PersTotalEvents;
}


/**
 * Gets the persisted data about concurrent events for Collaboration.
 * @return an array of CWPersistentMonitorValue classes containing persistent data
 */

public CWPersistentMonitorValue[] getPersistedConcurrentEvents()
{
	return m_PersConcurrentEvents;
}


/**
 * Refresh the static monitors of a Collaboration.
 * @exception com.ibm.btools.itools.common.exceptions.CWICSServerException exception from the server.
 * @exception com.ibm.btools.itools.common.exceptions.CWCoreException exception communicating with the server.
 */

public synchronized void refreshStaticMonitors() throws CWCoreException
{
	// Results are read back by position below, so each name's index here must match the index used
	// when assigning its field. Inserting or reordering a name means shifting every later index,
	// and the array size must stay one above the highest index.
	RequiredMonitorNames monitorName[] = new RequiredMonitorNames[21];
	monitorName[0] = new RequiredMonitorNames("CollabConcurrentEvents");
	monitorName[1] = new RequiredMonitorNames("CollabStartTime");
	monitorName[2] = new RequiredMonitorNames("CollabUpTime");
	monitorName[3] = new RequiredMonitorNames( "CollabNumOfAccessEvents" );
	monitorName[4] = new RequiredMonitorNames( "CollabMaxNumOfConcurrentEvents" ); 
	monitorName[5] = new RequiredMonitorNames( "CollabNumOfEventsProc" );
	monitorName[6] = new RequiredMonitorNames( "CollabNumOfEventsFailed" );
	monitorName[7] = new RequiredMonitorNames( "CollabNumOfEventsQueued" );
	monitorName[8] = new RequiredMonitorNames( "CollabNumOfConcurrentEvents" );
	monitorName[9] = new RequiredMonitorNames ( "CollabExecutionTime" );
	monitorName[10] = new RequiredMonitorNames ( "CollabCurrentTime" );
	monitorName[11] = new RequiredMonitorNames( "CollabNumOfFailedAccessEvents" );
	monitorName[12] = new RequiredMonitorNames( "CollabNumOfEventsSuccedded" );
	monitorName[13] = new RequiredMonitorNames( "CollabNumOfSucceddedAccessEvents" );
	monitorName[14] = new RequiredMonitorNames( "CollabIdleTime" );
	monitorName[15] = new RequiredMonitorNames( "CollabRunningMode" );
	monitorName[16] = new RequiredMonitorNames( "CollabNumOfBufferedEvents" );
	monitorName[17] = new RequiredMonitorNames( "CollabMaxEventCapacity" );	
	monitorName[18] = new RequiredMonitorNames( "CollabNumOfReposEvents" );
	monitorName[19] = new RequiredMonitorNames( "CollabBlockedStatus" );
	monitorName[20] = new RequiredMonitorNames( "CollabSaturatedStatus" );
	try {
		MonitorValue[] monitorValues = ( (IMonitorManagerOperations) m_MonitorManager).IpollMonitors(m_strCollabName, String.valueOf(1), monitorName);

		// A fresh object is created on each refresh, so a value returned earlier by
		// getConcurrentEvents is not overwritten by a later refresh.
		m_ConcurrentEvents = new CWMonitorValue();
		CWICSServerMonitor.copyMonitorValue(m_ConcurrentEvents, monitorValues[0]);
		// The server's raw strings are stored without parsing. If the poll throws, every field
		// keeps its earlier value.
		m_strStartupTime = monitorValues[1].value;
		m_strTotalupTime = monitorValues[2].value;
		m_strTotalCalls=monitorValues[3].value;
		m_strMaxConcurrentEvents=monitorValues[4].value;
		m_strTotalEvents = monitorValues[5].value;
		m_strFailedEvents = monitorValues[6].value;
		m_strQueuedEvents = monitorValues[7].value;
		m_strNumberOfConcurrentEvents = monitorValues[8].value;
		m_strExecutionTime = monitorValues[9].value;
		m_strCurrentTime = monitorValues[10].value;
		m_strFailedCalls = monitorValues[11].value;
		m_strSuccessfulEvents = monitorValues[12].value;
		m_strSuccessfulCalls = monitorValues[13].value;
		m_strIdleTime = monitorValues[14].value;
		m_strRunningMode = monitorValues[15].value;
		m_strNumberOfInMemoryEvents = monitorValues[16].value;
		m_strMaxEventCapacity = monitorValues[17].value ;
		m_strDBEventsToRead = monitorValues[18].value ;
		m_strIsBlockingCollab =  monitorValues[19].value ;
		m_strSaturatedStatus = monitorValues[20].value;
	} catch (ICwServerException x) {
		// Failures reported by the server and CORBA communication failures are kept apart as two
		// exception types, as documented above.
		throw new CWICSServerException(x);
	} catch (SystemException s) {		
		throw new CWCoreException(s);
	}	
}
/**
 * Refresh the persistent monitors of the Collaboration.
 * @param startDate a CWDateDef containing the start date for the period for which persistent data is retrieved.
 * @param endDate a CWDateDef containing the end date for the period for which persistent data is retrieved.
 * @exception com.ibm.btools.itools.common.exceptions.CWICSServerException exception from the server.
 * @exception com.ibm.btools.itools.common.exceptions.CWCoreException exception communicating with the server.
 */

public synchronized void refreshPersistentMonitors(CWDateDef startDate, CWDateDef endDate) throws CWCoreException {
	// Copies the caller's dates field by field into the server's DateDef. A null startDate or
	// endDate throws NullPointerException before any server call is made.
	DateDef startdate = new DateDef();
	startdate.day = startDate.m_nDay;
	startdate.month = startDate.m_nMonth;
	startdate.year = startDate.m_nYear;
	startdate.hour = startDate.m_nHour;
	startdate.minute = startDate.m_nMinute;
	startdate.second = startDate.m_nSecond;
	startdate.miliseconds = startDate.m_nMilliSeconds;
	startdate.timezone = startDate.m_strTimeZone;
	DateDef enddate = new DateDef();
	enddate.day = endDate.m_nDay;
	enddate.month = endDate.m_nMonth;
	enddate.year = endDate.m_nYear;
	enddate.hour = endDate.m_nHour;
	enddate.minute = endDate.m_nMinute;
	enddate.second = endDate.m_nSecond;
	enddate.miliseconds = endDate.m_nMilliSeconds;
	enddate.timezone = endDate.m_strTimeZone;
	PersistentMonitors[] treturn = null;
	// treturn is read by position in the same order as these names, index 0 for totalEvents
	// through 6 for currentEvents.
	RequiredMonitorNames monitorName[] = new RequiredMonitorNames[7];
	monitorName[0] = new RequiredMonitorNames("totalEvents");
	monitorName[1] = new RequiredMonitorNames("failedEvents");
	monitorName[2] = new RequiredMonitorNames("successfulEvents");
	monitorName[3] = new RequiredMonitorNames("successfulCalls");
	monitorName[4] = new RequiredMonitorNames("failedCalls");
	monitorName[5] = new RequiredMonitorNames("totalCalls");
	monitorName[6] = new RequiredMonitorNames("currentEvents");
	try {
		treturn = ( (IMonitorManagerOperations) m_MonitorManager).IpollPersistentStatistics(1, m_strCollabName, "", monitorName, startdate, enddate);
		// Each array is sized to the number of timestamps the server returned for that monitor, so
		// an empty period gives an empty array rather than null. Fields are replaced one at a
		// time. If this block stops early, the earlier fields already hold the new period while
		// the later ones keep the old one.
		m_PersTotalEvents = new CWPersistentMonitorValue[treturn[0].monitorValuesForTimeStamp.length];		
		CWICSServerMonitor.copyPersistentMonitorValues(m_PersTotalEvents, treturn[0].monitorValuesForTimeStamp);
		m_PersFailedEvents = new CWPersistentMonitorValue[treturn[1].monitorValuesForTimeStamp.length];		
		CWICSServerMonitor.copyPersistentMonitorValues(m_PersFailedEvents, treturn[1].monitorValuesForTimeStamp);
		m_PersSuccessfulEvents = new CWPersistentMonitorValue[treturn[2].monitorValuesForTimeStamp.length];		
		CWICSServerMonitor.copyPersistentMonitorValues(m_PersSuccessfulEvents, treturn[2].monitorValuesForTimeStamp);
		m_PersSuccessfulCalls = new CWPersistentMonitorValue[treturn[3].monitorValuesForTimeStamp.length];		
		CWICSServerMonitor.copyPersistentMonitorValues(m_PersSuccessfulCalls, treturn[3].monitorValuesForTimeStamp);
		m_PersFailedCalls = new CWPersistentMonitorValue[treturn[4].monitorValuesForTimeStamp.length];		
		CWICSServerMonitor.copyPersistentMonitorValues(m_PersFailedCalls, treturn[4].monitorValuesForTimeStamp);
		m_PersTotalCalls = new CWPersistentMonitorValue[treturn[5].monitorValuesForTimeStamp.length];		
		CWICSServerMonitor.copyPersistentMonitorValues(m_PersTotalCalls, treturn[5].monitorValuesForTimeStamp);
		m_PersConcurrentEvents = new CWPersistentMonitorValue[treturn[6].monitorValuesForTimeStamp.length];		
		CWICSServerMonitor.copyPersistentMonitorValues(m_PersConcurrentEvents, treturn[6].monitorValuesForTimeStamp);	
	} catch (ICwServerException x) {
		throw new CWICSServerException(x);
	} catch (SystemException s) {		
		throw new CWCoreException(s);
	}
}

/**
 * Set the checkpoint interval for persisting of events
 * @param checkpointinterval the time interval after which persistence has to occur
 * @exception com.ibm.btools.itools.common.exceptions.CWICSServerException exception occured on the server.
 * @exception com.ibm.btools.itools.common.exceptions.CWCoreException exception communicating with the server.
 * @return boolean denoting whether call was successful or not.
 */
public boolean setPersistentSchedule(int checkpointinterval ) throws CWCoreException {
	try {
		// The interval goes to the server unchanged; no range check is done here.
		return ((IMonitorManagerOperations) m_MonitorManager).IsetPersistenceSchedule(1, m_strCollabName, "",checkpointinterval);
	} catch (ICwServerException x) {
		throw new CWICSServerException(x);
	} catch (SystemException s) {		
		throw new CWCoreException(s);
	}
}

/**
 * Get the checkpoint time interval at which the persistent data were stored.
 * @exception com.ibm.btools.itools.common.exceptions.CWICSServerException exception occured on the server.
 * @exception com.ibm.btools.itools.common.exceptions.CWCoreException exception communicating with the server.
 * @return int denoting the checkpoint period.
 */
public int getPersistentSchedule() throws CWCoreException {
	try {
		return ((IMonitorManagerOperations) m_MonitorManager).IgetPersistenceSchedule(1, m_strCollabName,"");
	} catch (ICwServerException x) {
		throw new CWICSServerException(x);
	} catch (SystemException s) {		
		throw new CWCoreException(s);
	}
}
/**
 * Get the state monitoring for a Collaboration.
 * @exception com.ibm.btools.itools.common.exceptions.CWICSServerException exception occured on the server
 * @exception com.ibm.btools.itools.common.exceptions.CWCoreException exception communicating with the server
 * @return a String denoting the state monitoring value.
 */
public String getStateMonitoring() throws CWCoreException {
	try {
		return ((IMonitorManagerOperations) m_MonitorManager).IgetStateMonitoring(1, m_strCollabName,"");
	} catch (ICwServerException x) {
		throw new CWICSServerException(x);
	} catch (SystemException s) {		
		throw new CWCoreException(s);
	}
}
/**
 * Set the state monitoring for a Collaboration.
 * @param strStateMonitoringValue a string denoting the state monitoring value
 * @exception com.ibm.btools.itools.common.exceptions.CWICSServerException exception occured on the server
 * @exception com.ibm.btools.itools.common.exceptions.CWCoreException exception communicating with the server
 * @return true if operation was successful, else false
 */
public boolean setStateMonitoring(String strStateMonitoringValue) throws CWCoreException {
	try {
		return ((IMonitorManagerOperations) m_MonitorManager).IsetStateMonitoring(1, m_strCollabName,"",strStateMonitoringValue);
	} catch (ICwServerException x) {
		throw new CWICSServerException(x);
	} catch (SystemException s) {		
		throw new CWCoreException(s);
	}
}
/**
 * Reset the monitoring statistics for Collaboration.
 * @exception com.ibm.btools.itools.common.exceptions.CWICSServerException exception occured on the server
 * @exception com.ibm.btools.itools.common.exceptions.CWCoreException exception communicating with the server
 * @return true if operation was successful, else false
 */
public boolean resetStatistics() throws CWCoreException {
	try {
		return ((IMonitorManagerOperations) m_MonitorManager).IresetStatistics(1, m_strCollabName,"");
	} catch (ICwServerException x) {
		throw new CWICSServerException(x);
	} catch (SystemException s) {		
		throw new CWCoreException(s);
	}
}
/**
 * Get the state change logs for a Collaboration.
 * @exception com.ibm.btools.itools.common.exceptions.CWICSServerException exception occured on the server
 * @exception com.ibm.btools.itools.common.exceptions.CWCoreException exception communicating with the server
 * @return the state change logs for the Collaboration.
 */
public CWPersistentMonitorValue[] getStateChangeLog(CWDateDef startDate,CWDateDef endDate) throws CWCoreException {
	// Same field-by-field date conversion as in refreshPersistentMonitors; null dates fail here
	// before the server is contacted.
	DateDef startdate = new DateDef();
	startdate.day = startDate.m_nDay;
	startdate.month = startDate.m_nMonth;
	startdate.year = startDate.m_nYear;
	startdate.hour = startDate.m_nHour;
	startdate.minute = startDate.m_nMinute;
	startdate.second = startDate.m_nSecond;
	startdate.miliseconds = startDate.m_nMilliSeconds;
	startdate.timezone = startDate.m_strTimeZone;
	DateDef enddate = new DateDef();
	enddate.day = endDate.m_nDay;
	enddate.month = endDate.m_nMonth;
	enddate.year = endDate.m_nYear;
	enddate.hour = endDate.m_nHour;
	enddate.minute = endDate.m_nMinute;
	enddate.second = endDate.m_nSecond;
	enddate.miliseconds = endDate.m_nMilliSeconds;
	enddate.timezone = endDate.m_strTimeZone;
	StateChangeValues[] treturn = null;
	try {
		treturn = ((IMonitorManagerOperations) m_MonitorManager).IgetStateChangeLog(1, m_strCollabName,"",startdate,enddate);
		// The converted log is kept in m_StateChangeLog and that same array is returned, so
		// changes a caller makes to it show in the field.
		m_StateChangeLog = new CWPersistentMonitorValue[treturn.length];
		CWICSServerMonitor.copyStateChangeValues(m_StateChangeLog,treturn);
		return m_StateChangeLog;
	} catch (ICwServerException x) {
		throw new CWICSServerException(x);
	} catch (SystemException s) {		
		throw new CWCoreException(s);
	}
}

/**
 * Null until refreshStaticMonitors has succeeded at least once.
 */
public String getNumberOfInMemoryEvents() {
	return m_strNumberOfInMemoryEvents;
}

/**
 * Null until refreshStaticMonitors has succeeded at least once.
 */
public String getMaxEventCapacity(){
	return m_strMaxEventCapacity;
}

/**
 * Null until refreshStaticMonitors has succeeded at least once.
 */
public String getDBEventsToRead() {
	return m_strDBEventsToRead;
}

/**
 * Null until refreshStaticMonitors has succeeded at least once.
 */
public String getBlockingStatus(){
	return m_strIsBlockingCollab;
}

/**
 * Polls the processed event count and computes the number of events per minute,
 * averaged over the most recent polls.
 * @return a String denoting the event rate
 */
public String getEventRate() {
	double eventrate = 0.0;	
	String strEventRate = "0.0";
	RequiredMonitorNames monitorName[] = new RequiredMonitorNames[2];
	monitorName[0] = new RequiredMonitorNames( "CollabNumOfEventsProc" );
	monitorName[1] = new RequiredMonitorNames ( "CollabCurrentTime" );
	String currenttotalevents = null;
	String currenttime = null;
	try {
		MonitorValue[] monitorValues = ( (IMonitorManagerOperations) m_MonitorManager).IpollMonitors(m_strCollabName, String.valueOf(1), monitorName);
		currenttotalevents = monitorValues[0].value;
		currenttime = monitorValues[1].value;
		double dprevtotalevents = 0.0;
		// An empty or null previous count is taken as 0.0 rather than failing the parse. This case
		// arises after a poll that returned no event count.
		if ((m_strPreviousTotalEvents != null) && (m_strPreviousTotalEvents.length()>0))
			dprevtotalevents =  Double.parseDouble(m_strPreviousTotalEvents);
		// These parses are outside the caught exception types, so a NumberFormatException from a
		// non-numeric time reaches the caller.
		long ltime = Long.parseLong(m_strPreviousTime);
		long lctime = Long.parseLong(currenttime);
		long diff = lctime - ltime;
		double dctotalevent = 0.0;
		if ((currenttotalevents != null) && (currenttotalevents.length()>0)) {
			double dtotalevents = Double.parseDouble(currenttotalevents);
			dctotalevent = dtotalevents;
			// Events per minute over the last interval: the event delta divided by the elapsed
			// milliseconds over 60000. For example, 120 more events in 30000 ms gives 120 / 0.5 =
			// 240.0. A zero interval yields Infinity or NaN, because double division does not
			// throw.
			eventrate = (dtotalevents - dprevtotalevents)/(((double)diff)/(60*1000));
			strEventRate = Double.toString(eventrate);
		}
		class MyEvent {
			public long timestamp = 0;
			public double totalevents = 0.0;
			public MyEvent(long ntimestamp,double dtotalevents) 
			{
				timestamp = ntimestamp;
				totalevents = dtotalevents;
			}
		};
		// A sample is added even when the event count came back empty, with 0.0 events in that
		// case.
		eventList.add(new MyEvent(lctime,dctotalevent));
		// Keeps at most five samples, so the window covers up to four polling intervals.
		if(eventList.size()>5)
			eventList.remove(0);
		// The casts are needed because eventList is declared as List, which has no getFirst or
		// getLast.
		MyEvent event = (MyEvent)((LinkedList)eventList).getLast();
		MyEvent firstevent = (MyEvent)((LinkedList)eventList).getFirst();
		// MyEvent does not override equals, so this compares references. It is true only when the
		// list holds a single sample, and then the single-interval rate from above is kept.
		if (event.equals(firstevent) != true)
		{
			// Rate across the whole sample window, from the oldest kept sample to the newest. With
			// 100 events at 0 ms and 580 events at 240000 ms, the result is 480 / 4 = 120.0 per
			// minute. This replaces the single-interval rate whenever two or more samples are
			// held.
			strEventRate =  Double.toString((event.totalevents-firstevent.totalevents)/(((double)(event.timestamp - firstevent.timestamp))/(60*1000)));
		}
		// The previous values move forward only after a successful poll. When the poll throws, the
		// next call still measures from the last successful one.
		m_strPreviousTotalEvents = currenttotalevents;
		m_strPreviousTime = currenttime;
		
	} catch (ICwServerException x) {
		// fall back to the rate computed so far
	} catch (SystemException s) {		
		// fall back to the rate computed so far
	}
	return strEventRate;
}

/**
 * Null until refreshStaticMonitors has succeeded at least once.
 */
public String getSaturatedStatus(){
	return m_strSaturatedStatus;
}

};
