/*
 * Declares the monitor contract for a connector. Most getters return strings, and four return
 * CWMonitorValue trees. The persisted getters return dated arrays, and the refresh, schedule,
 * state-monitoring, reset and state-log calls can throw CWCoreException.
 */
package com.ibm.btools.itools.serverconnection.monitor;

import com.ibm.btools.itools.common.exceptions.CWCoreException;

public interface ICWConnectorMonitor {
	
	final String copyright = "(C) Copyright Example Holdings 1997, 2003.";
	
	String getStartUpTime(); 
	String getTotalUpTime(); 
	/**
	 * These four return CWMonitorValue trees rather than single strings.
	 */
	CWMonitorValue getConnectorSubscriptions(); 
	CWMonitorValue getNumberOfConsumesProcessed(); 
	CWMonitorValue getNumberOfEventsRetrieved(); 
	CWMonitorValue getParallelAgentMonitor(); 
	
	String getNoOfReposEvents(); 
	
	
	
	boolean setPersistentSchedule(int nSchedule) throws CWCoreException;
    
	int getPersistentSchedule() throws CWCoreException;
    
	String getStateMonitoring() throws CWCoreException;
    
	boolean setStateMonitoring(String strState) throws CWCoreException;
    
	boolean resetStatistics() throws CWCoreException;
    
	CWPersistentMonitorValue[] getStateChangeLog(CWDateDef startDate, CWDateDef endDate) throws CWCoreException;
    
	/**
	 * Like the other persisted getters, this takes no dates; the range appears only in
	 * refreshPersistentMonitors.
	 */
	CWPersistentMonitorValue[] getPersistedBusObjsSent();
	
    CWPersistentMonitorValue[] getPersistedBusObjsReceived();
	
	void refreshStaticMonitors() throws CWCoreException;
	
	void refreshPersistentMonitors(CWDateDef startTime, CWDateDef endTime) throws CWCoreException;
	
	String getNumberOfInMemoryEvents();
	
	String getMaxEventCapacity();
	
	String getBlockingStatus();
    
    String getNumberOfBosSent();
    String getNumberOfBosReceived();
    /**
     * This int status is read and written by the getAgentStatus and setAgentStatus pair, which
     * declare no checked exception.
     */
    int getAgentStatus();
    
    void setAgentStatus(int nStatus);
}
