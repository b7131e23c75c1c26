/*
 * Top-level GUI template data (properties, imports, three user sections and variables), all built
 * with the object, unlike GUIDefinition, which creates its members on demand.
 */
package com.ibm.btools.entity.CollabTemplate2;

import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.PrimitiveXmlObject;

public class GUITemplateDefinition extends InitializedXmlObject {
    
    private static final String copyright = "(C) Copyright Northwind Software 1997, 2003.";
    
    public GUIProperties GUIProperties = new GUIProperties();
    
    public GUIImports GUIImports = new GUIImports();
    
    /**
     * These are PrimitiveXmlObject values, not the GUIUserSection classes.
     */
    public PrimitiveXmlObject GUIUserSection1 = new PrimitiveXmlObject();
    public PrimitiveXmlObject GUIUserSection2 = new PrimitiveXmlObject();
    public PrimitiveXmlObject GUIUserSection3 = new PrimitiveXmlObject();
    public GUIVariables GUIVariables = new GUIVariables();

}
