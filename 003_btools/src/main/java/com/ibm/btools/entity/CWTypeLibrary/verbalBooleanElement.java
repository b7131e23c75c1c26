/*
 * XML element whose public Value field holds a verbalBoolean built without a default value.
 */
package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.PrimitiveXmlObject;

public class verbalBooleanElement extends PrimitiveXmlObject
{
	private static final String copyright = "(C) Copyright Example Vendor 1997, 2003.";

	public verbalBoolean Value = new verbalBoolean();
}
