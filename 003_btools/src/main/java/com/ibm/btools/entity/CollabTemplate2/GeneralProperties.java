/*
 * Holds a list of GUIProperty entries; initializeScalar returns a new GUIProperty for any child
 * name, so each child is read as one property.
 */
package com.ibm.btools.entity.CollabTemplate2;

import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.XmlObjectVector;

public class GeneralProperties extends InitializedXmlObject {
    
    private static final String copyright = "(C) Copyright Northwind Software 1997, 2003.";

    public XmlObjectVector GUIProperty = new XmlObjectVector(GUIProperty.class);

    public IXmlDeserializable initializeScalar(String typeNamespace) {
        IXmlDeserializable xoi = new GUIProperty();
        return xoi;
    }
}
