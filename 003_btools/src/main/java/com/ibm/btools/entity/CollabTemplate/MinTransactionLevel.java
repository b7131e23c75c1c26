/*
 * Element whose Level attribute gets a string rule listing None, Minimum, Best and Stringent, and
 * starts with the value None.
 */
package com.ibm.btools.entity.CollabTemplate;

import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.Rules.ContentRules.StringRule;
import com.ibm.btools.orion.Rules.EnumerationFacet;

public class MinTransactionLevel extends InitializedXmlObject
{
	private static final String copyright = "(C) Copyright Example Vendor 1997, 2003.";

	public MinTransactionLevel()
	{
		StringRule rule = new StringRule();
		EnumerationFacet facet = new EnumerationFacet(new Object[] { "None", "Minimum", "Best", "Stringent" });
		rule.addFacet(facet);
		// Level is already non-null here even though it is declared below, because field
		// initializers run before the constructor body.
		Level.setValue("None"); 
		Level.addContentRule(rule);
	}

	public Attribute Level = new Attribute();
}
