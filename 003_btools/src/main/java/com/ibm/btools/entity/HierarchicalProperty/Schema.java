/*
 * Holds the schema settings for hierarchical properties: a tns-prefixed target namespace,
 * unqualified attributes and qualified local elements. The elements in location and property that
 * are built with Schema.targetNamespace use it.
 */
package com.ibm.btools.entity.HierarchicalProperty;

public class Schema 
{
	private final static String copyright =        
		"(C) Copyright Example Vendor 1997, 2003.";

	public static final com.ibm.btools.orion.NameSpace targetNamespace = 
        new com.ibm.btools.orion.NameSpace("tns", "http://www.ibm.com/websphere/valredor/2002/HierarchicalProperties");
	public static final boolean attributeFormDefault = false;
	public static final boolean elementFormDefault = true;
}
