/*
 * A name element whose value is limited to Connector or Collaboration, set as an enumeration facet
 * on the first inherited StringRule.
 */
package com.ibm.btools.entity.Schedule;

import com.ibm.btools.entity.CWTypeLibrary.NameSpace;
import com.ibm.btools.entity.CWTypeLibrary.nameElement;
import com.ibm.btools.orion.Rules.ContentRules.StringRule;
import com.ibm.btools.orion.Rules.EnumerationFacet;

public class SchedulableComponentType extends nameElement {
 
	private static final String copyright = "(C) Copyright Example Vendor Inc. 1997, 2003.";
	
	

	public SchedulableComponentType() {
		
		Object [] facetObjArray = new Object[] {"Connector", "Collaboration"};							

		EnumerationFacet enumFacet = new EnumerationFacet(facetObjArray);
		((StringRule)m_contentRules.first()).addFacet(enumFacet);
		
		m_namespace = NameSpace.value;
	}

}
