/*
 * Details of one supported business object: a name and an isMappingRequired value restricted by a
 * BooleanRule.
 */
package com.ibm.btools.entity.Connector;

import com.ibm.btools.entity.CWTypeLibrary.nameElement;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.Rules.ContentRules.BooleanRule;

public class boDetails extends InitializedXmlObject {
    private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";

    public boDetails() {
        super();
        
        // Field initializers run before this constructor body, so isMappingRequired already exists
        // when the rule is attached.
        isMappingRequired.addContentRule(new BooleanRule());
    }
    public nameElement name = new nameElement();
    public PrimitiveXmlObject isMappingRequired
         
       = new PrimitiveXmlObject();
}
