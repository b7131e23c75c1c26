/*
 * Name attribute that accepts only the values enabled or disabled.
 */
package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.Rules.ContentRules.StringRule;
import com.ibm.btools.orion.Rules.EnumerationFacet;

public class status extends name 
{
	private static final String copyright = "(C) Copyright Sample Works 1997, 2003.";

/**
 * The cast to StringRule holds because name's constructor installs exactly one such rule.
 */
public status()
	{
	// status
	StringRule contentRule = (StringRule) m_contentRules.first();
	contentRule.addFacet (new EnumerationFacet (new Object[] {"enabled",
	"disabled"}));
	}
}
