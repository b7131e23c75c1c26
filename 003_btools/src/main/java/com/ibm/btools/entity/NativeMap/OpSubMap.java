package com.ibm.btools.entity.NativeMap;

import com.ibm.btools.orion.PrimitiveXmlObject;

/**
 * A submap operation. Its name, type and condition are child elements stored beside the inherited
 * BaseAttr.
 */
public class OpSubMap extends Operation
{
	private static final String copyright = "(C) Copyright Example Company 1997, 2003.";

	/**
	 * The name of the submap
	 */
	public PrimitiveXmlObject SubMapName = new PrimitiveXmlObject();

	/**
	 * The type of the submap
	 */
	public PrimitiveXmlObject SubMapType = new PrimitiveXmlObject();

	/**
	 * The condition of the submap
	 */
	public PrimitiveXmlObject SubMapCond = new PrimitiveXmlObject();

}
