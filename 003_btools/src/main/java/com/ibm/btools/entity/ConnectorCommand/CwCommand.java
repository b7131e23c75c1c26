/*
 * Defines the Command element that ConnectorCommand holds in its Command field.
 */
package com.ibm.btools.entity.ConnectorCommand;

import com.ibm.btools.entity.CWTypeLibrary.name;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.Rules.ContentRules.StringRule;
import com.ibm.btools.orion.Rules.EnumerationFacet;

public class CwCommand extends InitializedXmlObject
{
	private static final String copyright =        
		"\n\n"+
        "Licensed Materials - Property of Example Vendor\n" +
		"5724-C11, 5724-C13, 5724-D17\n" +
		"(C) Copyright Example Vendor 1997, 2003. All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure\n"+
        "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    public CwCommand()
    {
        // Builds a name object, asks it for its content rules and builds a string rule; all of
        // these stay in local variables of this constructor.
        name n = new name();

        n.getContentRules();
        StringRule rule = new StringRule();
        // The eight accepted command words, from Activate through GetVersion.
        EnumerationFacet ef = new EnumerationFacet(new Object[] {"Activate", "Deactivate", "Suspend", "Resume", "Shutdown", "GetStatus", "GetAppConnStatus", "GetVersion"});
        rule.addFacet(ef);
        // The element is written and matched under the name Command.
        setName("Command");
    }
}
