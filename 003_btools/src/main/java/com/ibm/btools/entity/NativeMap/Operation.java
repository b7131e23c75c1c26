package com.ibm.btools.entity.NativeMap;

import com.ibm.btools.orion.InitializedXmlObject;

/**
 * Base class used by all other operations.
 */
public class Operation extends InitializedXmlObject
{
	private static final String copyright = "(C) Copyright Example Company 1997, 2003.";

	/**
	 * Every operation kind inherits this BaseAttr, created with the operation.
	 */
	public BaseAttr BaseAttr = new BaseAttr();
}
