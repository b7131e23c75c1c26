/*
 * Models a column whose name is always created, but whose data child stays null until
 * deserialization reports a data element.
 */
package com.ibm.btools.entity.Relationship;

import com.ibm.btools.entity.CWTypeLibrary.shortName;
import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.Rules.StructureRules.RequiredRule;

/**
 * column element
 */
public class column extends PrimitiveXmlObject {

	private static final String copyright = "(C) Copyright Sample Vendor 1997, 2003.";

	//xsi:complexType="column"
	//CONTENT
	public shortName name;
	public data data;

	/**
	 * column constructor
	 */
	public column() {
		name = new shortName();
		data = null;
		// Registers a structure rule that marks the name child as required.
		addStructureRule( new RequiredRule(this, "name", (byte) 5) );
	}

	/* (non-Javadoc)
	 * @see com.ibm.btools.orion.IXmlDeserializable#initializeScalar(java.lang.String)
	 */
	public IXmlDeserializable initializeScalar(String elementName) {
		// Any other element name returns null, so only a data element replaces the data field.
		if( elementName.equals("data") )
			return data = new data();
		else return null;
	}

}
