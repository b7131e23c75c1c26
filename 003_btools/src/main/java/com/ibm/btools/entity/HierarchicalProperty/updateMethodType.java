/*
 * Defines an element whose string content must be one of dynamic, component restart, agent restart
 * or system restart.
 */
package com.ibm.btools.entity.HierarchicalProperty;

import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.Rules.ContentRules.ContentRule;
import com.ibm.btools.orion.Rules.ContentRules.StringRule;
import com.ibm.btools.orion.Rules.EnumerationFacet;
import com.ibm.btools.orion.Rules.WhiteSpaceFacet;

public class updateMethodType extends InitializedXmlObject
{
	private static final String copyright =        
		"(C) Copyright Example Vendor 1997, 2003.";
    public updateMethodType()
    {
        ContentRule rule = new StringRule();
        // Whitespace is preserved, so the spaces inside the two-word choices are compared exactly
        // as written.
        rule.addFacet(new WhiteSpaceFacet("preserve"));
        rule.addFacet(new EnumerationFacet(new Object[]{"dynamic", "component restart", "agent restart", "system restart"}));
        addContentRule(rule);
    }
}
