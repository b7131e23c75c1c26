/*
 * A string element restricted to six component type names.
 */
package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.Rules.ContentRules.StringRule;
import com.ibm.btools.orion.Rules.EnumerationFacet;

/**
 * The content description for a component.
 * 
 */
public class componentType extends PrimitiveXmlObject {
	/** A constant containing the copyright notice. */
	static private final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";

	/**
	 * The facet goes on the first rule in this object's own m_contentRules, and the cast requires
	 * that rule to be a StringRule.
	 */
	public componentType() {
		new name().getContentRules();
		((StringRule) m_contentRules.first()).addFacet(
			new EnumerationFacet(
				new Object[] {"BusinessObject", "Connector", "Collaboration", "Map", "Relationship", "DBConnection"}));
	}
}
