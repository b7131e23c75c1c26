package com.ibm.btools.entity.CWTypeLibrary;

/**
 * The static namespace definition object for the generated Java classes to this
 * object's package.
 */
public class NameSpace {
	/** A constant containing the copyright notice. */
	static private final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";

	/**
	 * Same prefix and URI as Schema.targetNamespace; change both together or the two definitions
	 * diverge.
	 */
	static public final com.ibm.btools.orion.NameSpace value =
		new com.ibm.btools.orion.NameSpace("cw", "http://www.ibm.com/websphere/valredor/2002/ComponentSchemas");
}
