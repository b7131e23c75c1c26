/*
 * Holds one named monitor reading as two strings, with an optional child array that nests readings
 * into a tree.
 */
package com.ibm.btools.itools.serverconnection.monitor;

public class CWMonitorValue{
	private static final String copyright = "(C) Copyright Example Holdings 1997, 2003.";

	public String	m_strName;
	public String	m_strValue;
	public CWMonitorValue	m_MonitorElements[];
	
	public CWMonitorValue()
	{
		m_strName = "";
		m_strValue = "";
	}
}
