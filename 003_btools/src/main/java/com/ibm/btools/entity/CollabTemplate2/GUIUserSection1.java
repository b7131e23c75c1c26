/*
 * Empty element type that adds no fields or methods to InitializedXmlObject.
 */
package com.ibm.btools.entity.CollabTemplate2;

import com.ibm.btools.orion.InitializedXmlObject;

public class GUIUserSection1 extends InitializedXmlObject {
    
    private static final String copyright = "(C) Copyright Northwind Software 1997, 2003.";
    
}
