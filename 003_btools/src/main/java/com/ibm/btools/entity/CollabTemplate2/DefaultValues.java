/*
 * Holds optional Values and Ranges children, each created only when initializeScalar meets its
 * name; every other name goes to the superclass.
 */
package com.ibm.btools.entity.CollabTemplate2;

import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.InitializedXmlObject;

public class DefaultValues extends InitializedXmlObject {
    
    private static final String copyright = "(C) Copyright Northwind Software 1997, 2003.";
    
    public Values Values;
    public Ranges Ranges;
    
    public IXmlDeserializable initializeScalar(String typeNamespace) {
        if(typeNamespace.equals("Values")) {
            Values = new Values();
            return Values;
        } if(typeNamespace.equals("Ranges")) {        
            Ranges = new Ranges();
            return Ranges;           
        }
        return super.initializeScalar(typeNamespace);
    }

}
