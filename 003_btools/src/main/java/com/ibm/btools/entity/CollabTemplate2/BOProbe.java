/*
 * Holds a list of primitive BOUnit values plus four attributes, and initializeScalar returns a new
 * PrimitiveXmlObject for any child name.
 */
package com.ibm.btools.entity.CollabTemplate2;

import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.XmlObjectVector;

public class BOProbe extends InitializedXmlObject {
    
    private static final String copyright = "(C) Copyright Northwind Software 1997, 2003.";
    
    public XmlObjectVector BOUnit = new XmlObjectVector(PrimitiveXmlObject.class);
    /**
     * LinkID, ActionID, To and Name all start null, unlike the BOUnit list, which is built with
     * the object.
     */
    public Attribute LinkID;
    public Attribute ActionID;

    public Attribute To;
    
    public IXmlDeserializable initializeScalar(String typeNamespace) {
        PrimitiveXmlObject xoi = new PrimitiveXmlObject();
        return xoi;
    }
    
    public Attribute Name;
}
