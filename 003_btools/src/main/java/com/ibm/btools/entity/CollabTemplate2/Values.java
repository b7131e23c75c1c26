/*
 * Holds GUI property values as a vector of PrimitiveXmlObject. initializeScalar ignores the
 * element name and always returns a new PrimitiveXmlObject, which matches the vector's element
 * type, so every child read here becomes a plain primitive value.
 */
package com.ibm.btools.entity.CollabTemplate2;

import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.XmlObjectVector;

public class Values extends InitializedXmlObject
{
    private static final String copyright =
		"(C) Copyright IBM Corporation 1997, 2003.";
    public XmlObjectVector GUIPropertyValue = new XmlObjectVector(PrimitiveXmlObject.class);
	public Values()
	{
		super();
	}

    public IXmlDeserializable initializeScalar( String aName )
    {
		return new PrimitiveXmlObject();
    }

}
