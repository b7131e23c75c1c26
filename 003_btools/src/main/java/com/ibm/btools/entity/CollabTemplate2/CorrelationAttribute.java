package com.ibm.btools.entity.CollabTemplate2;

import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.PrimitiveXmlObject;

/**
 * Pairs an attribute name with a variable name. Both are created up front and never start out
 * null.
 */
public class CorrelationAttribute extends InitializedXmlObject {
    
    private static final String copyright = "(C) Copyright Northwind Software 1997, 2003.";
    
    public PrimitiveXmlObject AttributeName = new PrimitiveXmlObject();
    public PrimitiveXmlObject VariableName = new PrimitiveXmlObject();

}
