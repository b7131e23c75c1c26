/*
 * Name element whose text is limited to three database type strings.
 */
package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.Rules.ContentRules.StringRule;
import com.ibm.btools.orion.Rules.EnumerationFacet;

public class database extends nameElement 
{
	private static final String copyright = "(C) Copyright Sample Works 1997, 2003.";

/**
 * Adds the enumeration to the first content rule. That rule must be a StringRule, as built through
 * nameElement from name, or the cast throws.
 */
public database()
	{
	// database
	StringRule contentRule = (StringRule) m_contentRules.first();
	contentRule.addFacet (new EnumerationFacet (new Object[] {"oracle",
	"sqlserver", "db2"}));
	}
}
