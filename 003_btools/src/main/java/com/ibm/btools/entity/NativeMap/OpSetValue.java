/*
 * Set-value operation that adds ValueIsString and SetValueString elements, both created eagerly,
 * to the inherited BaseAttr.
 */
package com.ibm.btools.entity.NativeMap;

import com.ibm.btools.orion.PrimitiveXmlObject;

public class OpSetValue extends Operation
{
	private static final String copyright = "(C) Copyright Example Company 1997, 2003.";

	public PrimitiveXmlObject ValueIsString = new PrimitiveXmlObject();
	public PrimitiveXmlObject SetValueString = new PrimitiveXmlObject();

}
