package com.ibm.btools.itools.serverconnection;

import java.util.Properties;

import org.omg.CORBA.ORB;

/**
 * The CWOrb class implements methods that allows the ORB to be
 * initialized and be used.
 */

public class CWOrb {
	private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";
	
	/**
	 * One ORB is shared by the whole process through this static field. After the first
	 * initialization, initializeORB returns true without checking the ORB's class again.
	 */
	static ORB m_orb = null;
	static final String VISIBROKER_ORBNULLSTRING = "vbroker.orb.enableNullString";

/**
 * initializeORB method is used to initialize the orb.
 * VISIBROKER_ORBNULLSTRING is passed as a parm so that
 * idl strings can be passed NULL.
 * @return boolean true if the orb is a VisiBroker orb.
 */
	
	public static boolean initializeORB()
	{
		// If already initialized...
		if(m_orb != null)
			return true;
			
		// Use a properties object to pass property to the ORB intialization.
		Properties props = new Properties();
				
		// set the orb class and singleton class using the standard
		// orb property names.
		props.put("org.omg.CORBA.ORBClass", "com.inprise.vbroker.orb.ORB");
		// The standard property names select the VisiBroker ORB classes when ORB.init runs.
		props.put("org.omg.CORBA.ORBSingletonClass", "com.inprise.vbroker.orb.ORBSingleton");
		props.put(VISIBROKER_ORBNULLSTRING, "true");
				
		/*
		 * Create and initialize orb with properties.
		 * No command line arguments are passed, so that parameter is NULL.
		 */ 
		m_orb = ORB.init((String[]) null, props);

		// ensure that the orb used is vbroker (should be)		
		if((Object)m_orb instanceof com.inprise.vbroker.CORBA.ORB)
			return true;
		else
			return false;
	}
	
	/**
	 * getORB method is used to return reference to the shared ORB,
	 * initializing it if needed.
	 * @return ORB
	 */

	public static ORB getORB()
	{
		// The result of initializeORB is ignored here, so an ORB that is not VisiBroker is still
		// returned.
		initializeORB();
		return m_orb;
	}
}
