/*
 * Holds one status value as an XML object; instance initializers create the status and set the
 * namespace before any constructor body runs, and toString and setStatusAttr then read and write
 * that status.
 */
package com.ibm.btools.entity.Schedule;

import com.ibm.btools.entity.CWTypeLibrary.NameSpace;
import com.ibm.btools.entity.CWTypeLibrary.status;
import com.ibm.btools.orion.IAttributeConstants;
import com.ibm.btools.orion.InitializedXmlObject;

public class ScheduleEntryConfig extends InitializedXmlObject implements IAttributeConstants
{
	private static final String copyright =
		"(C) Copyright Example Vendor 1997, 2003.";
		
		
	public com.ibm.btools.entity.CWTypeLibrary.status status;
	 {status = new com.ibm.btools.entity.CWTypeLibrary.status();};
	{
		m_namespace = 
		NameSpace.value;
	}
	
	public String toString()
	{
		String res = "";		
		res += "ScheduleEntryConfig: status:"+status.getValue()+"\n";
		return res;
	}
	public void setStatusAttr(String val)
	{
		// The initializer makes status non-null, so this check only matters if the public field is
		// later set to null.
		if (status != null) status.setValue(val);
	}
}
