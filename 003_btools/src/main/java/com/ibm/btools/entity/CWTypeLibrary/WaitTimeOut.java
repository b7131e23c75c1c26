/*
 * A wait timeout element whose Type attribute is limited to four string values.
 */
package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.Rules.ContentRules.ContentRule;
import com.ibm.btools.orion.Rules.ContentRules.StringRule;
import com.ibm.btools.orion.Rules.EnumerationFacet;

public class WaitTimeOut extends InitializedXmlObject {
	/** A constant containing the copyright notice. */
	static private final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";

	/**
	 * Field initializers run before the constructor body, so Type already exists when its rule is
	 * added below.
	 */
	public WaitTimeOut(){
		ContentRule rule = new StringRule();
		EnumerationFacet facet = new EnumerationFacet(
						new Object[] {
							"NotUsed", "Constant", 
							"Parameter", "Variable"});
		// The enumeration facet limits the string rule to the four listed values.
		rule.addFacet(facet);
		Type.addContentRule(rule);
		
	}
	
	public Attribute Type = new Attribute();

}
