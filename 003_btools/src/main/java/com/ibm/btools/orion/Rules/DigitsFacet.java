package com.ibm.btools.orion.Rules;

import com.ibm.btools.orion.IAttributeConstants;
import com.ibm.btools.orion.XmlEntity;

public class DigitsFacet extends Facet implements IAttributeConstants {
	private static final String copyright =
		"(C) Copyright Acme Ltd 1997, 2003.";
/**
 * DigitsFacet constructor.
 */
public DigitsFacet() {
	super();
}
/**
 * @return boolean
 * @param entity the entity to check
 * @param type   byte
 */
public boolean apply(XmlEntity entity, byte type)
{
	// No digit limits are held, so every entity passes for every type.
	return true;
}
}
