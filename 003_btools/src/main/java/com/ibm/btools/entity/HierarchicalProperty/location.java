/*
 * Models a location element with three boolean children, each created in the hierarchical property
 * target namespace.
 */
package com.ibm.btools.entity.HierarchicalProperty;

import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.PrimitiveXmlObject;

public class location extends InitializedXmlObject
{
	private static final String copyright =        
		"(C) Copyright Example Vendor 1997, 2003.";
    public PrimitiveXmlObject reposController;
    public PrimitiveXmlObject reposAgent;
    public PrimitiveXmlObject localConfig;
    
    public location()
    {
        reposController = new PrimitiveXmlObject(Schema.targetNamespace);
        reposAgent = new PrimitiveXmlObject(Schema.targetNamespace);
        localConfig = new PrimitiveXmlObject(Schema.targetNamespace);
        // Default values: only localConfig starts true, while reposAgent and reposController start
        // false.
        reposAgent.setBoolValue(false);
        localConfig.setBoolValue(true);
        reposController.setBoolValue(false);
    }
}
