/*
 * Publishes the bx schema's target namespace, a prefix and URI pair, plus two form-default flags
 * as constants that element classes such as appSpecificInfo read.
 */
package com.ibm.btools.entity.BxSchema;

public class Schema {

	private static final String copyright = "(C) Copyright Example Corporation 1997, 2003.";

	public Schema() {
	}

	public static final com.ibm.btools.orion.NameSpace targetNamespace = new com.ibm.btools.orion.NameSpace(
			"bx", "http://www.vendor.example/websphere/valredor/2002/BOSchema");
	public static final boolean attributeFormDefault = false;
	public static final boolean elementFormDefault = true;
}
