/*
 * String-valued attribute whose only content rule caps its length. The cap is 255 characters by
 * default, or a length and base type that a subclass passes in.
 */
package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.Rules.ContentRules.StringRule;
import com.ibm.btools.orion.Rules.LengthFacet;

import java.util.TreeSet;

public class name extends Attribute 
{
	private static final String copyright = "(C) Copyright Sample Works 1997, 2003.";

protected name (int maxLength)
	{
	this (maxLength, (byte) 5);
	}

public name()
	{
	this (255);
	}

/**
 * Replaces whatever content rules the superclass set with a new set holding one StringRule, so
 * subclasses can take first() and add facets to it. For example, shortName passes 80 and gets an
 * 80-character cap.
 */
protected name (int maxLength, byte baseType)
	{
	super (null, (byte) 38, "", true, baseType, null);
	TreeSet contentRules = new TreeSet();
	TreeSet lengthFacet = new TreeSet();
	LengthFacet length = new LengthFacet(maxLength,"maxLength");
	lengthFacet.add(length);
	contentRules.add(new StringRule (lengthFacet));
	m_contentRules = contentRules;
	}
}
