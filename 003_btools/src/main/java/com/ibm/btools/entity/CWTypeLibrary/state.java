/*
 * Name attribute limited to five state values, which are exposed as constants so callers can set
 * and compare states without literal strings.
 */
package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.Rules.ContentRules.StringRule;
import com.ibm.btools.orion.Rules.EnumerationFacet;

public class state extends name 
{
	private static final String copyright = "(C) Copyright Sample Works 1997, 2003.";
public static final String ACTIVE = "active";
public static final String INACTIVE = "inactive";
public static final String UNKNOWN = "unknown";
public static final String PAUSED = "paused";
public static final String UNAVAIL = "unavail";

/**
 * Adds the enumeration to the single StringRule built by name, so the 255-character cap still
 * applies alongside it.
 */
public state()
	{
	// state
	StringRule contentRule = (StringRule) m_contentRules.first();
	contentRule.addFacet (new EnumerationFacet (new Object[] {ACTIVE,
		INACTIVE, UNKNOWN, PAUSED, UNAVAIL}));
	}
}
