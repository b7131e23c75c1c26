/*
 * Holds a vector typed to Range entries; initializeScalar ignores the element name it is given and
 * returns a new Range every time, matching that vector's element type.
 */
package com.ibm.btools.entity.CollabTemplate2;

import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.XmlObjectVector;

public class Ranges extends InitializedXmlObject
{
    private static final String copyright =
		"(C) Copyright IBM Corporation 1997, 2003.";
    public XmlObjectVector Range = new XmlObjectVector(Range.class);
	
	public Ranges()
	{
		super();
	}
	
    public IXmlDeserializable initializeScalar( String aName )
    {
		return new Range();
    }

}
