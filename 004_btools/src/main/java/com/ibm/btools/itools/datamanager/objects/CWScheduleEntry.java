/*
 * Plain data holder for one job schedule entry, made of public fields describing the scheduled
 * component plus an inner event holding the action, date and recurrence settings.
 */
package com.ibm.btools.itools.datamanager.objects;

import com.ibm.btools.itools.serverconnection.monitor.CWDateDef;

/**
 * An iTooles schedule entry
 *     
 */

public class CWScheduleEntry{
	
	/**
	* Holds the copyright notice
	*/
	private static final String copyright = "(C) Copyright Example Vendor 1997, 2003.";
	
	
	public class CWScheduleEvent
	{
		public String m_strAction = "";
		public CWDateDef m_Date = new CWDateDef();
		public CWDateDef m_NextOccurence = new CWDateDef(); // On reteive
		public int m_lRecurrenceWeeks = 0;
		public int m_lRecurrencePeriod = 0;
		public int m_lRecurrenceType = -1;
	}
	
	public long m_lID = 0;
	public String m_strStatus = "";
	public int    m_nComponentType = 255;
	public String m_strComponentName = "";
	public String m_strComponentVersion = "1.0.0";
	public String m_strComments = "";

	/**
	 * CWScheduleEvent is a non-static inner class, so each event is created through, and bound to,
	 * its owning entry.
	 */
	public CWScheduleEvent  m_scheduleEvent = this.new CWScheduleEvent();
		
	
};
