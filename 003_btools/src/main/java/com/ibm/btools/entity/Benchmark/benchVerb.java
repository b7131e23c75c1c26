/*
 * Defines a verb element whose value is limited, by an enumeration facet on its string rule, to
 * ten fixed operation names.
 */
package com.ibm.btools.entity.Benchmark;

import com.ibm.btools.entity.CWTypeLibrary.NameSpace;
import com.ibm.btools.entity.CWTypeLibrary.nameElement;
import com.ibm.btools.orion.Rules.ContentRules.StringRule;
import com.ibm.btools.orion.Rules.EnumerationFacet;

/**
 * A verb of a benchmark business object, restricted to the
 * supported operations.
 */

public class benchVerb extends nameElement 
{
	
	private static final String copyright = "(C) Copyright Examplesoft 1997, 2003.";
	
	public benchVerb() {
		super();
	    // The cast assumes that the first content rule set up by the superclass is a StringRule.
	    // Otherwise it throws ClassCastException.
	    StringRule nameRule = (StringRule)m_contentRules.first();
	  
		  
		nameRule.addFacet(new EnumerationFacet(new Object[] {
			"create",
			"update",
			"delete",
	        "retrieve",
	        "Create",
	        "Retrieve",
	        "Update",
	        "Delete",
			"Sync",
			"Exists"
		}));
		m_namespace  = NameSpace.value;
	 }
}
