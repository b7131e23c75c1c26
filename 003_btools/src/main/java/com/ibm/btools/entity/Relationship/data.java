/*
 * Models a data element with a length attribute and a type name, where length also carries a
 * BaseNumTypeRule content rule.
 */
package com.ibm.btools.entity.Relationship;

import com.ibm.btools.entity.CWTypeLibrary.NameSpace;
import com.ibm.btools.entity.CWTypeLibrary.shortName;
import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.Rules.ContentRules.BaseNumTypeRule;

/**
 * Data element
 */
public class data extends PrimitiveXmlObject {

	private static final String copyright = "(C) Copyright Sample Vendor 1997, 2003.";

	//complexType="Data"
	//CONTENT ID
	public Attribute length;
	public shortName type;

	/**
	 * data constructor
	 */
	public data() {
		length = new Attribute(NameSpace.value,
								  (byte) 43,
								  null,
								  true,
								  (byte) 3,
								  null
								);
		// The rule is given the same byte value, 43, that the attribute's constructor receives as
		// its second argument.
		length.addContentRule( new BaseNumTypeRule( (byte) 43 ) );
		type = new shortName();
	}
}
