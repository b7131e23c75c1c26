/*
 * Resource with a short name, a count attribute in the library namespace and a vector of
 * allocations.
 */
package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.XmlObjectVector;

public class resource extends InitializedXmlObject 
{
	private static final String copyright = "(C) Copyright Sample Works 1997, 2003.";
	public shortName name = new shortName();
	public Attribute count = new Attribute (NameSpace.value);
	public XmlObjectVector allocation = new XmlObjectVector( 1L, Long.MAX_VALUE, resourceAllocation.class );

/**
 * Supplies a new resourceAllocation for each "allocation" element; any other name gets null.
 */
public IXmlDeserializable initializeScalar( String name )
	{
	
	if (name.equals ("allocation"))
		return new resourceAllocation();
	return null;

	}
}
