/*
 * Describes one GUI property: a Name attribute, four primitive settings and two DefaultValues
 * blocks, each setting or block created only when initializeScalar meets its child name.
 */
package com.ibm.btools.entity.CollabTemplate2;

import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.PrimitiveXmlObject;

public class GUIProperty extends InitializedXmlObject {
    
    private static final String copyright = "(C) Copyright Northwind Software 1997, 2003.";
    
    public PrimitiveXmlObject GUIPropertyType, Desc, MaxStringLength, MaxMultipleValues;
    
    public DefaultValues DefaultValues, PossibleValues;
    
    public Attribute Name;
    
    /**
     * Each match replaces its field with a fresh object, so a repeated child drops the earlier
     * one; any name not listed goes to the superclass, and a null name throws from equals.
     */
    public IXmlDeserializable initializeScalar(String typeNamespace) {
        IXmlDeserializable xoi = null;
        
        if (typeNamespace.equals ("GUIPropertyType")) {
            this.GUIPropertyType = new PrimitiveXmlObject();
            xoi = this.GUIPropertyType;
        } else if (typeNamespace.equals ("Desc")) {
            this.Desc = new PrimitiveXmlObject();
            xoi = this.Desc;
        } else if (typeNamespace.equals ("MaxStringLength")) {
            this.MaxStringLength = new PrimitiveXmlObject();
            xoi = this.MaxStringLength;
        } else if (typeNamespace.equals ("MaxMultipleValues")) {
            this.MaxMultipleValues = new PrimitiveXmlObject();
            xoi = this.MaxMultipleValues;
        } 
        
        // <PossibleValues> is read as another DefaultValues
        else if(typeNamespace.equals("DefaultValues"))
            xoi = this.DefaultValues = new DefaultValues();
        else if(typeNamespace.equals("PossibleValues"))
                xoi = this.PossibleValues = new DefaultValues();
        else    xoi = super.initializeScalar(typeNamespace);        
        
        // Every path assigns xoi, and the last one assigns whatever the superclass returns.
        return xoi;
    }
}
