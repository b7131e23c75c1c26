/*
 * Models one relationship attribute with a name, an isKey element and a column, all built in the
 * constructor so each is non-null before any content is read.
 */
package com.ibm.btools.entity.Relationship;

import com.ibm.btools.entity.CWTypeLibrary.shortName;
import com.ibm.btools.entity.CWTypeLibrary.shortNameElement;
import com.ibm.btools.orion.PrimitiveXmlObject;

/**
 * attribute element
 */
public class attribute extends PrimitiveXmlObject {

	private static final String copyright = "(C) Copyright Sample Vendor 1997, 2003.";

	//xsi:complexType="attribute"
	//CONTENT    ID
	public shortName name;
	public shortNameElement isKey;
	public column column;

	/**
	 * attribute constructor
	 */
	public attribute() {
		name = new shortName();
		isKey = new shortNameElement();
		column = new column();
	}
}
