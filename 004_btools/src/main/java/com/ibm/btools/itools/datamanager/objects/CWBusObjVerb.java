package com.ibm.btools.itools.datamanager.objects;

import java.io.Serializable;

/**
 * Collaboration Verb object
 */

public class CWBusObjVerb implements Serializable {
	private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";
	// verb name
	public String m_strName;
	// holds the scenario name where the verb is used
	public String m_strScenario;
	// holds the additional message if there is Busobjref link verb
	public String m_strAppInfo;
	// does bus obj have outgoing subscribed messages
	public boolean m_bSubscribedEvents;
	
	/**
	 * Only the name is set here; scenario and app info stay null and the subscribed flag stays
	 * false until they are assigned.
	 */
	public CWBusObjVerb(String verbname){
		m_strName = verbname;
	}
}
