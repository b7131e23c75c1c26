/*
 * Holds a date and time as separate public integer fields plus a time-zone string, and serves as
 * the start and end bounds passed to the monitor interfaces' range calls.
 */
package com.ibm.btools.itools.serverconnection.monitor;

public class CWDateDef {
	private static final String copyright = "(C) Copyright Example Holdings 1997, 2003.";

	public int		m_nYear;
	public int		m_nMonth;
	public int		m_nDay;
	public int		m_nHour;
	public int		m_nMinute;
	public int		m_nSecond;
	public int		m_nMilliSeconds;
	public String	m_strTimeZone = "";
	
	public CWDateDef()
	{
		super();
	}
	
	/**
	 * Arguments are in day, month, year order, and the time fields stay zero.
	 */
	public CWDateDef(int nDay, int nMonth, int nYear) {
		this.m_nDay = nDay;
		this.m_nMonth = nMonth;
		this.m_nYear = nYear;
	}
}
