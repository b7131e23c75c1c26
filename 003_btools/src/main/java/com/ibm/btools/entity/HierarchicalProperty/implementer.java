/*
 * Defines a string element whose content must be either connInfra or connAgent; property uses it
 * for implementedBy.
 */
package com.ibm.btools.entity.HierarchicalProperty;

import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.Rules.ContentRules.ContentRule;
import com.ibm.btools.orion.Rules.ContentRules.StringRule;
import com.ibm.btools.orion.Rules.EnumerationFacet;

public class implementer extends PrimitiveXmlObject
{
	private static final String copyright =        
		"(C) Copyright Example Vendor 1997, 2003.";

    public implementer()
    {
        ContentRule rule = new StringRule();
        EnumerationFacet ef = new EnumerationFacet(new Object[]{"connInfra", "connAgent"});
        rule.addFacet(ef);
        // The enumeration facet applies to this element only through this registered rule.
        addContentRule(rule);
    }
}
