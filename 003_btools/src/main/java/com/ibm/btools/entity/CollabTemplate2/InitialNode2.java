/*
 * Extends InitialNode with a list of CorrelationSet entries; initializeScalar creates a
 * CorrelationSet for the name CorrelationSet and hands every other name to InitialNode.
 */
package com.ibm.btools.entity.CollabTemplate2;

import com.ibm.btools.entity.CWTypeLibrary.CorrelationSet;
import com.ibm.btools.entity.CWTypeLibrary.InitialNode;
import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.XmlObjectVector;

public  class InitialNode2 extends InitialNode {
    
    private static final String copyright = "(C) Copyright Northwind Software 1997, 2003.";
    
    public XmlObjectVector CorrelationSet = new XmlObjectVector(CorrelationSet.class);
    
    public IXmlDeserializable initializeScalar(String typeNamespace) {
        IXmlDeserializable xoi = null;
        
        // The new set is returned without being stored in a field here.
        if(typeNamespace.equals("CorrelationSet"))
            xoi = new CorrelationSet();
        else 
            xoi = super.initializeScalar(typeNamespace);
        return xoi;
    }

}
