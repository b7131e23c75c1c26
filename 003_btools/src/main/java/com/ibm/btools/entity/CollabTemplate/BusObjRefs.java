/*
 * Container whose BusObjRef vector is created with the limits 1 and Long.MAX_VALUE.
 */
package com.ibm.btools.entity.CollabTemplate;

import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.XmlObjectVector;

public class BusObjRefs extends InitializedXmlObject
{
	private static final String copyright = "(C) Copyright Example Vendor 1997, 2003.";

	/**
	 * Ignores qName and returns a new BusObjRef for any name it is given.
	 */
	public IXmlDeserializable initializeScalar(String qName)
	{
		return new BusObjRef();
	}

	public XmlObjectVector BusObjRef = new XmlObjectVector(1L, Long.MAX_VALUE, BusObjRef.class);
    
}
