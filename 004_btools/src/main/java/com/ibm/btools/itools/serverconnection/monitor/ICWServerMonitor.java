/*
 * Declares the monitor contract for a server. The plain getters return call and event counters,
 * uptime and connection figures as strings, and two return CWMonitorValue trees. The persisted
 * getters return dated arrays. The calls that can throw CWCoreException refresh readings, reset
 * statistics, read and set the schedule and state monitoring, read the state-change log, and
 * delete statistics or state-log entries between two CWDateDef bounds.
 */
package com.ibm.btools.itools.serverconnection.monitor;

import com.ibm.btools.itools.common.exceptions.CWCoreException;

public interface ICWServerMonitor {

	
	final String copyright = "(C) Copyright Example Holdings 1997, 2003.";
	
	String getStartUpTime();
	
	String getTotalUpTime();
	
	String getSuccessfulCalls();
	
	String getSuccessfulEvents();
	
	String getFailedEvents();
	
	String getFailedCalls();
	
	String getTotalCalls();
	
	String getTotalEvents();

	/**
	 * These two return CWMonitorValue trees whose children can hold one reading per pool or queue.
	 */
	CWMonitorValue getDatabaseConnectionPools() ;
	
	CWMonitorValue getMessagingQueues();
	String getMaxNumberOfConnections() ;
	String getMaxNumberOfConnectionsInUse();
	String getHighWaterMark();
	String getNumberOfConnectionsCreated() ;
	/**
	 * Takes the start and end CWDateDef for the persisted readings, which the persisted getters
	 * below return without date arguments.
	 */
	void refreshPersistentMonitors(CWDateDef startTime, CWDateDef endTime) throws CWCoreException;
	
	CWPersistentMonitorValue[] getPersistedSuccessfulCalls();
	
	CWPersistentMonitorValue[] getPersistedFailedCalls();
	
	CWPersistentMonitorValue[] getPersistedTotalCalls();
	
	CWPersistentMonitorValue[] getPersistedSuccessfulEvents();
	
	CWPersistentMonitorValue[] getPersistedFailedEvents();
	
	CWPersistentMonitorValue[] getPersistedTotalEvents();

	
	CWPersistentMonitorValue[] getStateChangeLog(CWDateDef startDate, CWDateDef endDate) throws CWCoreException;
	
	
	void refreshStaticMonitors() throws CWCoreException;
	
	boolean resetStatistics() throws CWCoreException; 
	boolean setPersistentSchedule(int nSchedule) throws CWCoreException;
	
	int getPersistentSchedule() throws CWCoreException;
	
	/**
	 * The boolean reports the outcome of removing stored statistics between the two dates; the
	 * other delete call does the same for the state-change log.
	 */
	boolean deleteStatisticsForDuration(CWDateDef startDate, CWDateDef endDate) throws CWCoreException;
	
	
	boolean deleteStateChangeLogForDuration(CWDateDef startDate, CWDateDef endDate) throws CWCoreException;
	
	String getStateMonitoring() throws CWCoreException;
	
	boolean setStateMonitoring(String strState) throws CWCoreException;
}
