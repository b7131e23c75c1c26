/*
 * Named set of simple properties: the name is a short name of up to 80 characters, and the
 * properties are held in a vector. The deserializer gets a new simpleProperty for each "property"
 * element and a fresh vector through initializeArray. setPropertySet fills the set from code, and
 * toString renders it.
 */
package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.XmlObjectVector;

import java.util.Vector;

public class propertySet extends InitializedXmlObject 
{
	private static final String copyright = "(C) Copyright Sample Works 1997, 2003.";

	public shortName name = new shortName();
	public XmlObjectVector property = new XmlObjectVector( 1L, Long.MAX_VALUE, simpleProperty.class );

public IXmlDeserializable initializeScalar( String name )
	{
	if (name.equals ("property"))
		return new simpleProperty();
    return null;
	}

/**
 * Replaces the vector with one built from the element class alone, which drops any entries it
 * already held.
 */
public void initializeArray( String name )
	{
	if (name.equals ("property"))
		property = new XmlObjectVector(simpleProperty.class);
	}

public String toString()
	{
	String wireString = "propertySet:" + "\n";
	// name
	wireString += "name:" + name.getValue() + "\n";
	// When the vector is empty, the output holds only the header line and the name line.
	if (property != null && property.size() > 0)
		{
		for (int i = 0; i < property.size(); i++)
			wireString += "property " + i + ":" + (simpleProperty) property.getAt(i) + "\n";
		}
	return wireString;
	}

public void setPropertySet (String propertySetName, Vector properties)
	{
	if (name != null && propertySetName != null)
		{
		name.setValue (propertySetName);
		}
	if (property != null && properties != null)
		{
		// Entries are appended, so calling this twice adds the same properties again. Each element
		// must be a simpleProperty or the cast throws ClassCastException.
		for (int i = 0; i < properties.size(); i++)
			{
			property.add ((simpleProperty) properties.elementAt(i));
			}
		}
	}

}
