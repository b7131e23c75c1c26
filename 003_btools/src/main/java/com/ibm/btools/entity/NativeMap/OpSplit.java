/*
 * Split operation that adds SplitIndex and Separator elements, both created eagerly, to the
 * inherited BaseAttr.
 */
package com.ibm.btools.entity.NativeMap;

import com.ibm.btools.orion.PrimitiveXmlObject;

public class OpSplit extends Operation
{
	private static final String copyright = "(C) Copyright Example Company 1997, 2003.";

	public PrimitiveXmlObject SplitIndex = new PrimitiveXmlObject();
	public PrimitiveXmlObject Separator = new PrimitiveXmlObject();

}
