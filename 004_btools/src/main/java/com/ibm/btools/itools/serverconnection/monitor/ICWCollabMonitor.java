/*
 * Declares the monitor contract for a collaboration. The plain getters take no arguments and
 * return counters, times and statuses as strings, and the persisted getters return arrays of dated
 * CWPersistentMonitorValue entries. The calls that can throw CWCoreException refresh readings,
 * read and set the persistence schedule and the state-monitoring value, reset statistics, and read
 * a state-change log between two CWDateDef bounds.
 */
package com.ibm.btools.itools.serverconnection.monitor;

import com.ibm.btools.itools.common.exceptions.CWCoreException;

public interface ICWCollabMonitor {
	
	final String copyright = "(C) Copyright Example Holdings 1997, 2003.";
	
	String getStartUpTime();
	String getTotalUpTime();
	String getIdleTime();
	String getSuccessfulCalls();
	String getSuccessfulEvents();
	String getFailedEvents();
	String getFailedCalls();
	String getTotalCalls();
	String getTotalEvents();
	String getQueuedEvents();
	String getMaxConcurrentEvents();
	String getNumberofConcurrentEvents();
	/**
	 * Unlike the string counters, this returns a CWMonitorValue, whose child array can carry one
	 * reading per item.
	 */
	CWMonitorValue getConcurrentEvents();

	String getRunningMode();
	String getExecutionTime();
	String getCurrentTime(); 
	/**
	 * These persisted getters take no date arguments, while refreshPersistentMonitors takes a
	 * start and end CWDateDef.
	 */
	CWPersistentMonitorValue[] getPersistedSuccessfulCalls();
	CWPersistentMonitorValue[] getPersistedFailedCalls();
	CWPersistentMonitorValue[] getPersistedTotalCalls();
	CWPersistentMonitorValue[] getPersistedSuccessfulEvents();
	CWPersistentMonitorValue[] getPersistedFailedEvents();
	CWPersistentMonitorValue[] getPersistedTotalEvents();
	CWPersistentMonitorValue[] getPersistedConcurrentEvents();

	
	/**
	 * Unlike the getters, this refresh can throw CWCoreException.
	 */
	void refreshStaticMonitors() throws CWCoreException;
	
	void refreshPersistentMonitors(CWDateDef startTime, CWDateDef endTime) throws CWCoreException;
	
	/**
	 * The int schedule matches the type returned by getPersistentSchedule, and the boolean gives
	 * the outcome.
	 */
	boolean setPersistentSchedule(int nSchedule) throws CWCoreException; 
	
	int getPersistentSchedule() throws CWCoreException;
    
	String getStateMonitoring() throws CWCoreException;
    
	boolean setStateMonitoring(String strState) throws CWCoreException;
    
	boolean resetStatistics() throws CWCoreException;
    
	/**
	 * The range is passed directly here as CWDateDef values, unlike the persisted getters.
	 */
	CWPersistentMonitorValue[] getStateChangeLog(CWDateDef startDate, CWDateDef endDate) throws CWCoreException;
    
	String getNumberOfInMemoryEvents();
	String getMaxEventCapacity();
    
	String getDBEventsToRead();
    
	String getBlockingStatus();
    
	String getEventRate(); 
    
	String getSaturatedStatus();
}
