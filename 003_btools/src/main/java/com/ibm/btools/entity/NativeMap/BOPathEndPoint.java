/*
 * Holds a vector whose element class is BOPath, so one end point can carry several paths.
 */
package com.ibm.btools.entity.NativeMap;

import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.XmlObjectVector;

/**
 * A container for one or more BOPath's.
 */
public class BOPathEndPoint extends PrimitiveXmlObject
{
	private static final String copyright = "(C) Copyright Example Company 1997, 2003.";

	public XmlObjectVector BOPath = new XmlObjectVector(BOPath.class);

}
