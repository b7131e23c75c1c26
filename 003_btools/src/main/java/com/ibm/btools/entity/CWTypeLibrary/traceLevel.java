/*
 * Trace level attribute: a numeric value in the library namespace whose content rule carries a
 * bounds facet built from 5.
 */
package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.IAttributeConstants;
import com.ibm.btools.orion.Rules.BoundsFacet;
import com.ibm.btools.orion.Rules.ContentRules.BaseNumTypeRule;

import java.util.TreeSet;

public class traceLevel extends Attribute implements IAttributeConstants
{
	private static final String copyright = "(C) Copyright Sample Works 1997, 2003.";

/**
 * Replaces the superclass's content rules with one numeric rule holding the bounds facet, so any
 * earlier rules are dropped.
 */
public traceLevel()
	{
	super (NameSpace.value);
	TreeSet contentRules = new TreeSet();
	TreeSet boundsFacet = new TreeSet();
	// value bounded by 5
	BoundsFacet bounds = new BoundsFacet(true, false, new Integer(5));
	boundsFacet.add(bounds);
	contentRules.add(new BaseNumTypeRule ((byte)43, boundsFacet));
	m_contentRules = contentRules;
	}
}
