/*
 * Defines the Status element that ConnectorStatus holds as its only child and returns for the
 * Status token.
 */
package com.ibm.btools.entity.ConnectorStatus;

import com.ibm.btools.entity.CWTypeLibrary.name;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.Rules.ContentRules.StringRule;

public class Status extends InitializedXmlObject
{
	private static final String copyright =        
		"\n\n"+
        "Licensed Materials - Property of Example Vendor\n" +
		"5724-C11, 5724-C13, 5724-D17\n" +
		"(C) Copyright Example Vendor 1997, 2003. All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure\n"+
        "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    public Status()
    {
        // The name object, its content rules and the new StringRule exist only as local values
        // inside this constructor.
        name n = new name();

        n.getContentRules();
        StringRule rule = new StringRule();
    }
}
