/*
 * Map property made of a name attribute and a nested Attributes child.
 */
package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.InitializedXmlObject;

public class mapProperty extends InitializedXmlObject 
{
	private static final String copyright = "(C) Copyright Sample Works 1997, 2003.";
	public Attribute Name = new Attribute();
	public Attributes Attributes = new Attributes();

/**
 * Returns a new Attributes for that element name and null for any other name.
 */
public IXmlDeserializable initializeScalar( String name )
	{
	if (name.equals ("Attributes"))
		return new Attributes();

    return null;
	}
}
