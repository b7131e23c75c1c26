/*
 * Holds a list of Verb entries, which initializeScalar fills by returning a new Verb for every
 * child, whatever name it is given.
 */
package com.ibm.btools.entity.CollabTemplate;

import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.XmlObjectVector;

public class Verbs extends InitializedXmlObject {
    
    private static final String copyright = "(C) Copyright Northwind Software 1997, 2003.";
    
    public XmlObjectVector Verb = new XmlObjectVector(1L, Long.MAX_VALUE, Verb.class);
    
    public IXmlDeserializable initializeScalar(String typeNamespace) {
        IXmlDeserializable xoi = new Verb();
        return xoi;
    }
}
