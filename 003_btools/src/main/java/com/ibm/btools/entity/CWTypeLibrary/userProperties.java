/*
 * List of hierarchical property objects that the deserializer grows by one entry for each
 * "property" element.
 */
package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.XmlObjectVector;

public class userProperties extends InitializedXmlObject 
{
	private static final String copyright = "(C) Copyright Sample Works 1997, 2003.";
	public XmlObjectVector property =
		    new XmlObjectVector(
		    	com.ibm.btools.entity.HierarchicalProperty.property.class
		    );

/**
 * Each call returns a new property; names other than "property" return null.
 */
public IXmlDeserializable initializeScalar( String name )
	{
	if (name.equals ("property"))
		return new com.ibm.btools.entity.HierarchicalProperty.property();
    return null;
	}
}
