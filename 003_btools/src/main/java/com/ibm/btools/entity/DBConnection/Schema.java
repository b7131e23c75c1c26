/*
 * Holds the schema settings for DBConnection: the target namespace is the shared CWTypeLibrary
 * namespace, attributes are unqualified and local elements are qualified.
 */
package com.ibm.btools.entity.DBConnection;

import com.ibm.btools.entity.CWTypeLibrary.NameSpace;

public class Schema 
{
	private final static String copyright =        
		"(C) Copyright Example Vendor 1997, 2003.";

	public static final com.ibm.btools.orion.NameSpace targetNamespace = 
        NameSpace.value;
	public static final boolean attributeFormDefault = false;
	public static final boolean elementFormDefault = true;
}
