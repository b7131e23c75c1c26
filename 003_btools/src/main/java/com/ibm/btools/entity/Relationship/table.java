/*
 * Models a table with a name, an instance id column and a status column created at construction;
 * owner is the only child left null until an owner element is read.
 */
package com.ibm.btools.entity.Relationship;

import com.ibm.btools.entity.CWTypeLibrary.shortName;
import com.ibm.btools.entity.CWTypeLibrary.shortNameElement;
import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.InitializedXmlObject;

/**
 * Relationship-specific table element
 */
public class table extends InitializedXmlObject {

	private static final String copyright = "(C) Copyright Sample Vendor 1997, 2003.";

	//xsi:complexType="table"
	//CONTENT ID
	public shortNameElement owner;
	public shortNameElement instanceIdColumn;
	public shortNameElement statusColumn;
	public shortName name;


	public table() {
		instanceIdColumn = new shortNameElement();
		statusColumn = new shortNameElement();
		name = new shortName();
	}

	public IXmlDeserializable initializeScalar(String elementName) {
		// Each owner element replaces the field with a fresh object; every other name returns
		// null.
		if( elementName.equals("owner") ) return owner = new shortNameElement();
		else return null;
	}
}
