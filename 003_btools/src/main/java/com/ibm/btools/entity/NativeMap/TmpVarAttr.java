/*
 * A single temporary-variable entry stored as three XML attributes, Name, Index and AttrType, each
 * created with the object.
 */
package com.ibm.btools.entity.NativeMap;

import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.PrimitiveXmlObject;

public class TmpVarAttr extends PrimitiveXmlObject
{
	private final static String copyright = "(C) Copyright Example Company 1997, 2003.";

	public Attribute Name = new Attribute();
	public Attribute Index = new Attribute();
	public Attribute AttrType = new Attribute();

}
