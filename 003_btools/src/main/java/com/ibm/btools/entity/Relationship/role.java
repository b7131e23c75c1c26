/*
 * Models one role of a relationship; its name, isCwManagedIds element, business object, table,
 * stored procedure and attribute list are all created in the constructor.
 */
package com.ibm.btools.entity.Relationship;

import com.ibm.btools.entity.CWTypeLibrary.shortName;
import com.ibm.btools.entity.CWTypeLibrary.shortNameElement;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.XmlObjectVector;

/**
 * Implements a role in a relationship
 */
public class role extends InitializedXmlObject {

	private static final String copyright = "(C) Copyright Sample Vendor 1997, 2003.";

	//xsi:complexType="role"
	//CONTENT    ID
	public shortName name;
	public PrimitiveXmlObject isCwManagedIds;
	public shortNameElement businessObject;
	public table table;
	public storedProcedure storedProcedure;
	public XmlObjectVector attribute;

	/**
	 * role constructor
	 */
	public role() {
		name = new shortName();
		isCwManagedIds = new PrimitiveXmlObject();
		businessObject = new shortNameElement();
		table = new table();
		storedProcedure = new storedProcedure();
		// Unlike the one-argument vectors used elsewhere, this list is built with 1 and
		// Long.MAX_VALUE ahead of the attribute element class.
		attribute = new XmlObjectVector( 1L, Long.MAX_VALUE, attribute.class );
	}
}
