/*
 * Models an error code as a primitive child element rather than an attribute, checking its text
 * with a BaseNumTypeRule.
 */
package com.ibm.btools.entity.RepositoryAPI;

import com.ibm.btools.entity.CWTypeLibrary.NameSpace;
import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.Rules.ContentRules.BaseNumTypeRule;

public class errorCodeElement extends PrimitiveXmlObject {

	private static final String copyright = "(C) Copyright Example Vendor 1997, 2003.";

	public errorCodeElement() {
		super(NameSpace.value);
		addContentRule(new BaseNumTypeRule((byte) 25));
	}
}
