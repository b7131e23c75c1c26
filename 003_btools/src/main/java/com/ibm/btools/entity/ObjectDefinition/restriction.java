/*
 * Models a schema restriction whose base attribute and enumeration list exist from construction,
 * while the maxLength facet stays null until deserialization reports a maxLength element.
 */
package com.ibm.btools.entity.ObjectDefinition;

import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.XmlObjectVector;

/**
 * The schema restriction
 */
public class restriction extends baseElement {

	private static final String copyright = "(C) Copyright Sample Vendor 1997, 2003.";

	//xsi:complexType="restriction"
	public Attribute base;
	public XmlObjectVector enumeration;
	public facet maxLength;


	/**
	 * restriction constructor
	 */
	public restriction() {
		base = new Attribute();
		enumeration = new XmlObjectVector( facet.class );
		maxLength = null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.btools.orion.IXmlDeserializable#initializeScalar(java.lang.String)
	 */
	public IXmlDeserializable initializeScalar(String elementName) {
		// Only "maxLength" is kept in a field; any other name gets a fresh facet that this object
		// holds no reference to.
		if( elementName.equals("maxLength") ) return maxLength = new facet();
		else return new facet();		//don't care
	}
}
