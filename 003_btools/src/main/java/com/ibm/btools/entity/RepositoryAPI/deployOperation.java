/*
 * Defines an attribute whose string value is limited to 64 characters and to the values create or
 * validate, with the caller choosing isRequired.
 */
package com.ibm.btools.entity.RepositoryAPI;

import com.ibm.btools.entity.CWTypeLibrary.NameSpace;
import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.Rules.ContentRules.ContentRule;
import com.ibm.btools.orion.Rules.ContentRules.StringRule;
import com.ibm.btools.orion.Rules.EnumerationFacet;
import com.ibm.btools.orion.Rules.LengthFacet;

import java.util.TreeSet;

public class deployOperation extends Attribute {

	private static final String copyright = "(C) Copyright Example Vendor 1997, 2003.";

	public deployOperation(byte isRequired) {
		// Starts from an empty rule set, so the one combined string rule added below is the only
		// rule in m_contentRules.
		super(NameSpace.value, (byte) 38, null, false, isRequired, new TreeSet());
		// add the create/validate constraint
		TreeSet sbr = new TreeSet();
		sbr.add(new LengthFacet(64, "maxLength"));
		ContentRule cr = new StringRule(sbr);
		cr.addFacet(new EnumerationFacet(new Object[] {"create", "validate"}));
		m_contentRules.add(cr);
	}
}
