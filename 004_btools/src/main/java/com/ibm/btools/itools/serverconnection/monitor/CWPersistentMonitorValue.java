/*
 * Pairs one stored monitor reading with its date; both fields start non-null, and every date field
 * starts at zero.
 */
package com.ibm.btools.itools.serverconnection.monitor;

public class CWPersistentMonitorValue {
	private static final String copyright = "(C) Copyright Example Holdings 1997, 2003.";

	public String	m_strValue;
	public CWDateDef	m_DateDef;
	
	public CWPersistentMonitorValue()
	{
		super();
		
		m_strValue = "";
		m_DateDef = new CWDateDef();
	}
}
