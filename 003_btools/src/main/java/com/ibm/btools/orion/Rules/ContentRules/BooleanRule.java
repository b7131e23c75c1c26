/*
 * Checks that a value is one of the boolean literals true or false in any case, or exactly 0 or 1,
 * and then runs any stored whitespace and pattern facets against it. Facets must pass the
 * BOOLEAN_FACETS test before addOrReplaceFacets merges them.
 */
package com.ibm.btools.orion.Rules.ContentRules;

import com.ibm.btools.orion.IAttributeConstants;
import com.ibm.btools.orion.Rules.Facet;
import com.ibm.btools.orion.Rules.PatternFacet;
import com.ibm.btools.orion.Rules.WhiteSpaceFacet;
import com.ibm.btools.orion.XmlEntity;

import java.util.Iterator;
import java.util.TreeSet;

/* Boolean accepts a small set of values:
 * true or false in any case, 0 and 1
 */
public class BooleanRule extends AnySimpleTypeRule implements IAttributeConstants {

	public BooleanRule(){
		m_type=1;
	}

	public BooleanRule(TreeSet facets ) throws ContentException {

		if ( facets != null ) {
			if (!Facet.areFacetsApplicable(facets, BOOLEAN_FACETS)) {
				throw new ContentException(
					"can not apply given facets to boolean rule");
			}
			
			addOrReplaceFacets(facets);
		}
		m_type = 1;
	}

	public void addFacets(TreeSet facets) throws ContentException {
		if (facets != null) {
			if (!Facet.areFacetsApplicable(facets, BOOLEAN_FACETS)) {
				throw new ContentException(
					"can not apply given facets to boolean rule");
			}
			addOrReplaceFacets(facets);
		}
	}

	public boolean apply(XmlEntity xmlEntity) {
		// The literal test reads the raw value before any facet runs, so " true" or "01" is
		// rejected even when a whitespace facet is stored, while "TRUE" and "False" pass.
		if ( (!xmlEntity.getValue().equalsIgnoreCase("true") )&&
		 (!xmlEntity.getValue().equalsIgnoreCase("false"))&&
		 (!xmlEntity.getValue().equals("0"))&&
		 (!xmlEntity.getValue().equals("1"))){
		 	return false;
		}
		
		// if there are no facets return true..
		if ( m_contentFacets.isEmpty() ){
			return true;
		}
		
		//check the whole value ...if the content fails
		for (Iterator itF = m_contentFacets.iterator(); itF.hasNext(); ){
			Facet facet = (Facet)itF.next();

			// Only whitespace and pattern facets are evaluated here; a stored facet of any other
			// kind is skipped and cannot make the value fail.
			if ( facet instanceof WhiteSpaceFacet ){
				WhiteSpaceFacet wsfacet = ((WhiteSpaceFacet) facet );
				
				if ( !wsfacet.apply( wsfacet.m_whiteSpaceFacetSpec, xmlEntity ) ){
					return false;
				}
			} else if ( facet instanceof PatternFacet ){
				
				if ( !(((PatternFacet)facet).apply( xmlEntity.getValue() ))){
					return false;
				}
			}
		}
		
		//if no rules have been broken... return true...
		return true;

	}
	
}
