/*
 * Holds a description, two user sections and a GUIVariables list, all null until initializeScalar
 * meets the child of the same name and creates it.
 */
package com.ibm.btools.entity.CollabTemplate2;

import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.PrimitiveXmlObject;

public class GUIDefinition extends InitializedXmlObject {
    
    private static final String copyright = "(C) Copyright Northwind Software 1997, 2003.";
    
    public PrimitiveXmlObject Desc;
    public PrimitiveXmlObject GUIUserSection1;
    public PrimitiveXmlObject GUIUserSection2;
    public GUIVariables GUIVariables;

    /**
     * Each match returns at once, so the chained plain ifs act like else-if; a repeated child
     * replaces the earlier object, and unknown names fall back to the superclass.
     */
    public IXmlDeserializable initializeScalar(String typeNamespace) {
        if(typeNamespace.equals("Desc")){
            Desc = new PrimitiveXmlObject();
            return Desc;
        } if(typeNamespace.equals("GUIUserSection1")){
            GUIUserSection1 = new PrimitiveXmlObject();
            return GUIUserSection1;
        } if(typeNamespace.equals("GUIUserSection2")){
            GUIUserSection2 = new PrimitiveXmlObject();
            return GUIUserSection2;
        } if(typeNamespace.equals("GUIVariables")){
            GUIVariables = new GUIVariables();
            return GUIVariables;
        } 
        return super.initializeScalar(typeNamespace);
    }
}
