/*
 * Pattern facet whose apply returns true for every string, so this check never rejects a value.
 */
package com.ibm.btools.orion.Rules;

import com.ibm.btools.orion.IAttributeConstants;

public class PatternFacet extends Facet implements IAttributeConstants
{

	private static final String copyright =
		"(C) Copyright Acme Ltd 1997, 2003.";
/**
 * PatternFacet constructor.
 */
public PatternFacet() {
	super();
}
/**
 * @return boolean
 * @param val    java.lang.String
 */
public boolean apply(String val) {
	return true;
}
}
