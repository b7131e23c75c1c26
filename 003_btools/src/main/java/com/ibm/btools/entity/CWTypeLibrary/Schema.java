package com.ibm.btools.entity.CWTypeLibrary;

/**
 * Associate all the interfaces of the repos provider with a common name space.
 * 
 */
public class Schema {
	/** A constant containing the copyright notice. */
	static private final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";

	/**
	 * Must match NameSpace.value, which holds the same prefix and URI.
	 */
	static public final com.ibm.btools.orion.NameSpace targetNamespace = new com.ibm.btools.orion.NameSpace("cw", "http://www.ibm.com/websphere/valredor/2002/ComponentSchemas");
	/**
	 * In XML Schema terms, attributes are unqualified and elements are qualified.
	 */
	static public final boolean attributeFormDefault = false;
	static public final boolean elementFormDefault = true;
}
