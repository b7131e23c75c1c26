/*
 * Models a stored procedure with a name created at construction and an owner that stays null until
 * deserialization reports an owner element, when a new shortNameElement is stored.
 */
package com.ibm.btools.entity.Relationship;

import com.ibm.btools.entity.CWTypeLibrary.shortName;
import com.ibm.btools.entity.CWTypeLibrary.shortNameElement;
import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.InitializedXmlObject;

/**
 * Relationship-specific stored procedure element
 */
public class storedProcedure extends InitializedXmlObject {

	private static final String copyright = "(C) Copyright Sample Vendor 1997, 2003.";

	//xsi:complexType="storedProcedure"
	//CONTENT ID
	public shortName name;
	public shortNameElement owner;

	public storedProcedure() {
		name = new shortName();
	}

	public IXmlDeserializable initializeScalar(String elementName) {
		// Names other than owner return null.
		if( elementName.equals("owner") ) return owner = new shortNameElement();
		else return null;
	}
}
