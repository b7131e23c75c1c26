/*
 * Overrides LinksGUI so that every link it creates is a LinkGUI2, and so carries a BOProbe,
 * whatever name arrives.
 */
package com.ibm.btools.entity.CollabTemplate2;

import com.ibm.btools.entity.CollabTemplate.LinksGUI;
import com.ibm.btools.orion.IXmlDeserializable;

public  class LinksGUI2 extends LinksGUI {
    
    private static final String copyright = "(C) Copyright Northwind Software 1997, 2003.";
    
    public IXmlDeserializable initializeScalar(String typeNamespace) {
        IXmlDeserializable xoi = new LinkGUI2();
        return xoi;
    }

}
