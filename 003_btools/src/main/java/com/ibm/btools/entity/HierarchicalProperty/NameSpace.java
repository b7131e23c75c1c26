/*
 * Holds the namespace, with prefix tns, for the hierarchical property component schemas.
 */
package com.ibm.btools.entity.HierarchicalProperty;

public class NameSpace
{
    private final static String copyright = 
        "(C) Copyright Example Vendor 1997, 2003.";

    public static final com.ibm.btools.orion.NameSpace value = 
        new com.ibm.btools.orion.NameSpace("tns", "http://www.ibm.com/websphere/valredor/2002/ComponentSchemas/HeirarchicalProperty");
}
