package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.IAttributeConstants;
import com.ibm.btools.orion.Rules.BoundsFacet;
import com.ibm.btools.orion.Rules.ContentRules.BaseNumTypeRule;

import java.util.TreeSet;

// Comparing traceLevel.java with transactionLevel.java we see that the only two differences
// are (1) the class name traceLevel/transactionLevel, and (2) the max. value 5/3

public class transactionLevel extends Attribute implements IAttributeConstants
{
	private static final String copyright = "(C) Copyright Sample Works 1997, 2003.";

public transactionLevel()
	{
	super (NameSpace.value);
	// Content rules are replaced, not extended, so any inherited rule is dropped. The numeric type
	// (byte)43 matches traceLevel.
	TreeSet contentRules = new TreeSet();
	TreeSet boundsFacet = new TreeSet();
	// value bounded by 3
	BoundsFacet bounds = new BoundsFacet(true, false, new Integer(3));
	boundsFacet.add(bounds);
	contentRules.add(new BaseNumTypeRule ((byte)43, boundsFacet));
	m_contentRules = contentRules;
	}
}
