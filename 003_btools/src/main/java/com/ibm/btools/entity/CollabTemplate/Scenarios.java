/*
 * List element whose Scenario vector is created with the limits 1 and Long.MAX_VALUE;
 * initializeScalar returns a new Scenario for any qName, and CollabTemplate holds one instance.
 */
package com.ibm.btools.entity.CollabTemplate;

import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.XmlObjectVector;

public class Scenarios extends InitializedXmlObject
{
	private static final String copyright = "(C) Copyright Example Vendor 1997, 2003.";

	public IXmlDeserializable initializeScalar(String qName)
	{	
		return new Scenario();
	}

	public XmlObjectVector Scenario = new XmlObjectVector(1L, Long.MAX_VALUE,Scenario.class);
}
