/*
 * Overrides ModelScenario so that initializeScalar returns a new Diagram2 for every child it
 * reads, ignoring the name passed in.
 */
package com.ibm.btools.entity.CollabTemplate2;

import com.ibm.btools.entity.CWTypeLibrary.Diagram2;
import com.ibm.btools.entity.CollabTemplate.ModelScenario;
import com.ibm.btools.orion.IXmlDeserializable;

public  class ModelScenario2 extends ModelScenario {
    
    private static final String copyright = "(C) Copyright Northwind Software 1997, 2003.";
    
    public IXmlDeserializable initializeScalar(String typeNamespace) {
        IXmlDeserializable xoi = new Diagram2();
        return xoi;
    }

}
