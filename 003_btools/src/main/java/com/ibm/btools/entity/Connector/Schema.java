/*
 * Constants for the connector schema. targetNamespace reuses the type library's NameSpace.value,
 * and tracing passes it to the primitive objects it creates.
 */
package com.ibm.btools.entity.Connector;

import com.ibm.btools.entity.CWTypeLibrary.NameSpace;

public class Schema {
    private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";
    public static final com.ibm.btools.orion.NameSpace targetNamespace = NameSpace.value ;
    public static final boolean attributeFormDefault = false;
    public static final boolean elementFormDefault = true;
}
