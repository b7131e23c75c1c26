/*
 * Extends PrimitiveXmlObject, unlike the other lists, and holds a Diagram vector created with the
 * limits 1 and Long.MAX_VALUE; initializeScalar returns a new Diagram for any qName.
 */
package com.ibm.btools.entity.CollabTemplate;

import com.ibm.btools.entity.CWTypeLibrary.Diagram;
import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.XmlObjectVector;

public class ModelScenario extends PrimitiveXmlObject
{
	private static final String copyright = "(C) Copyright Example Vendor 1997, 2003.";

	public IXmlDeserializable initializeScalar(String qName)
	{	
		return new Diagram();
	}

	public XmlObjectVector Diagram = new XmlObjectVector(1L, Long.MAX_VALUE, Diagram.class);
}
