package com.ibm.btools.entity.Relationship;

import com.ibm.btools.orion.NameSpace;

/**
 * Namespace and form settings of the relationship schema
 */
public class Schema {

	private static final String copyright = "(C) Copyright Sample Vendor 1997, 2003.";

	// Name Section
	public static final NameSpace targetNamespace = new NameSpace(
																	"cw",												//namespace prefix
																	"http://www.ibm.com/websphere/valredor/2002/ComponentSchemas"	//schemaURI
																);
	/* Form Section
	 */
	public static final boolean attributeFormDefault = false;
	/**
	 * Elements in this schema are namespace-qualified; attributes are not.
	 */
	public static final boolean elementFormDefault = true;
}
