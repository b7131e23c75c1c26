/*
 * A vector of TmpVarAttr entries for one temporary variable; RoleTmp refers to this type through
 * its TmpVarAttrs field.
 */
package com.ibm.btools.entity.NativeMap;

import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.XmlObjectVector;

/**
 * Holds the attributes of a temporary variable.
 */
public class TmpVarAttrs extends PrimitiveXmlObject
{
	private static final String copyright = "(C) Copyright Example Company 1997, 2003.";

	public XmlObjectVector TmpVarAttr = new XmlObjectVector(TmpVarAttr.class);
}
