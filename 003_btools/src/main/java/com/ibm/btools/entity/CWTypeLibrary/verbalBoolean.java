/*
 * Attribute whose string content rule gets an enumeration facet of "Yes" and "No", with an
 * optional default value.
 */
package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.Rules.ContentRules.StringRule;
import com.ibm.btools.orion.Rules.EnumerationFacet;

public class verbalBoolean extends Attribute
{
	private static final String copyright = "(C) Copyright Example Vendor 1997, 2003.";

	public verbalBoolean()
	{
		StringRule verbalBooleanRule = (StringRule) getContentRule(StringRule.class);
		verbalBooleanRule.addFacet(new EnumerationFacet(new Object[] { "Yes", "No" }));
	}

	public verbalBoolean(String defaultValue)
	{
		// Runs the no-argument constructor first, so the Yes/No facet is added here too.
		this();
		m_defaultValue = defaultValue;
	}
}
