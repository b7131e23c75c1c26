/*
 * Holds the XML schema settings for the connector command package. The target namespace uses the
 * prefix cw, and both form defaults are false, so local attributes and elements are unqualified.
 */
package com.ibm.btools.entity.ConnectorCommand;

import com.ibm.btools.orion.NameSpace;

public class Schema 
{
	private final static String copyright =        
		"(C) Copyright Example Vendor 1997, 2003.";

	public static final NameSpace targetNamespace = new NameSpace("cw", "http://www.ibm.com/websphere/valredor/2002/ComponentSchemas");
	public static final boolean attributeFormDefault = false;
	public static final boolean elementFormDefault = false;
}
