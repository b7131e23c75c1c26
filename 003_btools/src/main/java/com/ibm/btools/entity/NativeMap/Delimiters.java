/*
 * Groups the delimiters of a join operation, since OpJoin refers to this type through its
 * Delimiters field.
 */
package com.ibm.btools.entity.NativeMap;

import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.XmlObjectVector;
import com.ibm.btools.orion.PrimitiveXmlObject;

public class Delimiters extends InitializedXmlObject
{
	private static final String copyright = "(C) Copyright Example Company 1997, 2003.";

	/**
	 * Each delimiter is a plain PrimitiveXmlObject with no sub-fields of its own.
	 */
	public XmlObjectVector Delimiter = new XmlObjectVector(PrimitiveXmlObject.class);
}
