/*
 * One import entry that holds an import name and a comment, both primitive values created along
 * with the object.
 */
package com.ibm.btools.entity.CollabTemplate2;

import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.PrimitiveXmlObject;

public class GUIImport extends InitializedXmlObject {
    
    private static final String copyright = "(C) Copyright Northwind Software 1997, 2003.";
    
    public PrimitiveXmlObject ImportName = new PrimitiveXmlObject();
    public PrimitiveXmlObject Comment = new PrimitiveXmlObject();
    
}
