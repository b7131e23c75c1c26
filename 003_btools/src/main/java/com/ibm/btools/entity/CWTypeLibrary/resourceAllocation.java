/*
 * Allocation of a resource by class name and tag, each up to 84 characters, with minimum and
 * maximum numeric values.
 */
package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.Rules.ContentRules.BaseNumTypeRule;

public class resourceAllocation extends InitializedXmlObject 
{
	private static final String copyright = "(C) Copyright Sample Works 1997, 2003.";

/**
 * Field initializers run before this body, so minimum already exists here. maximum is built
 * afterwards, which gives it minimum's rules including the numeric rule just added.
 */
public resourceAllocation()
	{
	minimum.addContentRule(new BaseNumTypeRule((byte)43));
	maximum = new PrimitiveXmlObject (NameSpace.value, minimum.getContentRules());
	}

public resourceClassName className = new resourceClassName();
public resourceTagName tag = new resourceTagName();
public PrimitiveXmlObject minimum = new PrimitiveXmlObject (NameSpace.value);
public PrimitiveXmlObject maximum;
}
