package com.ibm.btools.entity.ObjectDefinition;

/**
 * The schema simple type
 */
public class simpleType extends baseElement {

	private static final String copyright = "(C) Copyright Sample Vendor 1997, 2003.";

	//xsi:complexType="simpleType"
	public restriction restriction;

	/**
	 * simpleType constructor
	 */
	public simpleType() {
		// restriction always exists, so it is never null.
		restriction = new restriction();
	}

}
