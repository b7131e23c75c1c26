/*
 * Declares the packet number attribute, whose value must pass a numeric rule limited by a
 * BoundsFacet built with Long.MAX_VALUE.
 */
package com.ibm.btools.entity.RepositoryAPI;

import com.ibm.btools.entity.CWTypeLibrary.NameSpace;
import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.Rules.BoundsFacet;
import com.ibm.btools.orion.Rules.ContentRules.BaseNumTypeRule;

import java.util.TreeSet;

public class packetNumber extends Attribute {

	private static final String copyright = "(C) Copyright Example Vendor 1997, 2003.";

	public packetNumber() {
		super(NameSpace.value);
		TreeSet crules = new TreeSet();
		TreeSet nrules = new TreeSet();
		nrules.add(new BoundsFacet(true, false, new Long(Long.MAX_VALUE)));
		crules.add(new BaseNumTypeRule((byte) 25, nrules));
		// Replaces any inherited rules, so this numeric rule is the only one applied.
		m_contentRules = crules;
	}
}
