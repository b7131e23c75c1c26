/*
 * Overrides GUIDiagrams so that every child it creates is a GUIDiagram2, whatever name
 * initializeScalar receives, which gives each diagram NodesGUI2 and LinksGUI2 lists.
 */
package com.ibm.btools.entity.CollabTemplate2;

import com.ibm.btools.entity.CollabTemplate.GUIDiagrams;
import com.ibm.btools.orion.IXmlDeserializable;

public class GUIDiagrams2 extends GUIDiagrams {
    
    private static final String copyright = "(C) Copyright Northwind Software 1997, 2003.";
    
    public IXmlDeserializable initializeScalar(String typeNamespace) {
        IXmlDeserializable xoi = new GUIDiagram2();
        return xoi;
    }

}
