/*
 * Describes one entry with a name, a type and a list of property elements, all created in the
 * constructor so none of them is null after construction.
 */
package com.ibm.btools.entity.ObjectProperties;

import com.ibm.btools.entity.CWTypeLibrary.shortName;
import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.XmlObjectVector;
import com.ibm.btools.entity.CWTypeLibrary.property;

/**
 * An object definition
 */
public class object extends PrimitiveXmlObject  {

	private static final String copyright = "(C) Copyright Sample Vendor 1997, 2003.";

	//xsi:complexType="object"
	//CONTENT    ID
	public shortName name;
	public shortName type;
	public XmlObjectVector property;


	/**
	 * object constructor
	 */
	public object() {
		name = new shortName();
		type = new shortName();
		property = new XmlObjectVector( property.class );
	}
}
