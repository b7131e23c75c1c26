package com.ibm.btools.entity.ObjectDefinition;

import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.XmlObjectVector;

/**
 * The schema sequence
 */
public class sequence extends baseElement {

	private static final String copyright = "(C) Copyright Sample Vendor 1997, 2003.";

	//xsi:complexType="sequence"
	//CONTENT    ID
	public XmlObjectVector element;


	/**
	 * sequence constructor
	 */
	public sequence() {
		// element.class names the element type, not this field.
		element = new XmlObjectVector( element.class );
	}

	/* (non-Javadoc)
	 * @see com.ibm.btools.orion.IXmlDeserializable#initializeScalar(java.lang.String)
	 */
	public IXmlDeserializable initializeScalar(String elementName) {
		// Any child name yields a new element; the name is not checked.
		return new element();		//don't care
	}
}
