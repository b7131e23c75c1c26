/*
 * Primitive element in the library namespace whose text is capped at a maximum length, 255 by
 * default. Subclasses pass other caps, such as 84 for resource class names and tag names.
 */
package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.Rules.ContentRules.StringRule;
import com.ibm.btools.orion.Rules.LengthFacet;

import java.util.TreeSet;

public class string extends PrimitiveXmlObject
{
	private static final String copyright = "(C) Copyright Sample Works 1997, 2003.";

/**
 * Overwrites the content rules with a set holding one StringRule that has a maxLength facet.
 */
protected string(int maxLength)
	{
	TreeSet contentRules = new TreeSet();
	TreeSet lengthFacet = new TreeSet();
	LengthFacet length = new LengthFacet(maxLength,"maxLength");
	lengthFacet.add(length);
	contentRules.add(new StringRule (lengthFacet));
	m_contentRules = contentRules;
	m_namespace = NameSpace.value;
	}

public string()
	{
	this (255);
	}
}
