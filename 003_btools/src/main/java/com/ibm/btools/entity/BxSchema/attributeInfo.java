/*
 * Describes one attribute of a business object: isKey and isForeignKey flags, both checked by a
 * boolean content rule and preset to "false", plus a textType field left null.
 */
package com.ibm.btools.entity.BxSchema;

import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.Rules.ContentRules.BooleanRule;

public class attributeInfo extends InitializedXmlObject {

	private static final String copyright = "(C) Copyright Example Corporation 1997, 2003.";

	public attributeInfo() {
		// Field initializers run before this body, so both Attribute objects already exist here;
		// one rule instance is shared by both flags.
		BooleanRule boolPattern = new BooleanRule();
		isKey.addContentRule(boolPattern);
		isForeignKey.addContentRule(boolPattern);

		// set initialization values
		isKey.setValue("false");
		isForeignKey.setValue("false");
	}

	// -------- Attributes
	public Attribute isForeignKey = new Attribute(null, null, null,
			(byte) 1);
	public Attribute isKey = new Attribute(null, null, null, (byte) 1);

	// -------- Elements
	public Attribute textType = null;

}
