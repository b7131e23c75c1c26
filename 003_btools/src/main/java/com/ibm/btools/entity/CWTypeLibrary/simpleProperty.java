/*
 * Property element with name, value, type and description children, which can be set from code or
 * filled by the deserializer. initializeScalar hands out a new child object for each element name.
 * setSimpleProperty copies only the arguments that are not null, and toString lists the four
 * element values.
 */
package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.PrimitiveXmlObject;

public class simpleProperty extends PrimitiveXmlObject 
{
	private static final String copyright = "(C) Copyright Sample Works 1997, 2003.";
	public string name = new string();
	public string value = new string();
	public string type = new string();
	public description description = new description();
	
public simpleProperty()
	{
	}

/**
 * Only this constructor sets the namespace, and it does so after the values are set; the
 * no-argument constructor leaves the namespace as the base class sets it.
 */
public simpleProperty( String name, String value, String type, String description )
	{
	this();
	setSimpleProperty (name, value, type, description);
	m_namespace = NameSpace.value;
	}

public IXmlDeserializable initializeScalar( String name )
	{
	// The description element gets the description type, the other three names get plain string
	// elements, and unknown names get null.
	if (name.equals ("type"))
        return new string();
	if (name.equals ("description"))
        return new description();
	if (name.equals ("name"))
        return new string();
	if (name.equals ("value"))
        return new string();
    return null;
	}

public String toString()
	{
	String wireString = "simple property:" + "\n";
	// name
	wireString += "name:" + name.getElementValue() + "\n";
	// value
	wireString += "value:" + value.getElementValue() + "\n";
	// type
	wireString += "type:" + type.getElementValue() + "\n";
	// description
	wireString += "description:" + description.getElementValue() + "\n";
	return wireString;
	}

public void setSimpleProperty (String propertyName, String propertyValue, String propertyType, String propertyDescription)
	{
	// A null argument leaves that child's current value unchanged. For example, passing null for
	// type keeps the earlier type.
	if (name != null && propertyName != null)
		name.setElementValue (propertyName);
	if (value != null && propertyValue != null)
		value.setElementValue (propertyValue);
	if (type != null && propertyType != null)
		type.setElementValue (propertyType);
	if (description != null && propertyDescription != null)
		description.setElementValue (propertyDescription);
	}
}
