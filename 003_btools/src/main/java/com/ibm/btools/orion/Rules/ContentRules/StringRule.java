/*
 * Validates text against stored string facets of four kinds, whitespace, pattern, enumeration and
 * length, returning false at the first facet that rejects the value. Facets must pass the
 * STRING_FACETS test and a check that enumeration values are Strings before addOrReplaceFacets
 * merges them. Before the whitespace, enumeration and length checks, apply records a message in
 * m_stLastError for getLastError to report.
 */
package com.ibm.btools.orion.Rules.ContentRules;

import com.ibm.btools.orion.IAttributeConstants;
import com.ibm.btools.orion.Rules.EnumerationFacet;
import com.ibm.btools.orion.Rules.Facet;
import com.ibm.btools.orion.Rules.LengthFacet;
import com.ibm.btools.orion.Rules.PatternFacet;
import com.ibm.btools.orion.Rules.WhiteSpaceFacet;
import com.ibm.btools.orion.XmlEntity;

import java.util.Iterator;
import java.util.TreeSet;

/* Handles the string facets such as
 * enumerations,length,whitespace,pattern.
 * While validating each xmlEntity we always hold the last error,
 * which can be read through getLastError().
 */
 
public class StringRule  extends AnySimpleTypeRule implements IAttributeConstants {

	public StringRule(){
		m_type = 38;
	}

	public StringRule(TreeSet facets ) throws ContentException {

		if ( facets != null ) {
			if (!Facet.areFacetsApplicable(facets, STRING_FACETS)) {
				throw new ContentException(
					"can not apply given facets to string rule");
			}
			
			checkFacetsValid( facets );
			
			addOrReplaceFacets(facets);
		}
		m_type = 38;
	}

	public void addFacets(TreeSet facets) throws ContentException {
		if (facets != null) {
			if (!Facet.areFacetsApplicable(facets, STRING_FACETS)) {
				throw new ContentException(
					"can not apply given facets to string rule");
			}
			
			checkFacetsValid( facets);

			addOrReplaceFacets(facets);
		}
	}

	/**
	 * Only EnumerationFacet values are checked; each must be a java.lang.String, and a null value
	 * list is skipped.
	 */
	public void checkFacetsValid(TreeSet facets ) throws ContentException {
		
		for (Iterator itFac = facets.iterator(); itFac.hasNext();) {
			Facet facet = (Facet) itFac.next();
			if ( facet instanceof EnumerationFacet ){
				EnumerationFacet enFa = (EnumerationFacet) facet;
				
				if ( enFa.values != null )
				for (  Iterator itFacVal = enFa.values.iterator(); itFacVal.hasNext(); ){
					if ( !(itFacVal.next() instanceof String ) ){
						throw new ContentException("The enumeration values for a string can only be of type \"java.lang.String\"" );
					}
				}
			}
		}
	}

	/**
	 * Messages that apply stores in the shared m_stLastError field.
	 */
	static private String failsEnum = "It is not in the set of enumerated values";
	static private String failsWh   = "Cannot normalize whitespaces";
	static private String failsLen  = "It is not of the correct length";
	
	public boolean apply(XmlEntity xmlEntity) {

		// if there are no facets return true..
		if ( m_contentFacets.isEmpty() ){
			// With no facets every value passes and m_stLastError is left as it was.
			return true;
		}
		
		//check the whole value ...if the content fails

		for (Iterator itF = m_contentFacets.iterator(); itF.hasNext(); ) {
			Facet facet = (Facet)itF.next();

			// There are only 4 allowed facets..so need not check
			// for bounds
			if ( facet instanceof WhiteSpaceFacet ){
				WhiteSpaceFacet wsfacet = ((WhiteSpaceFacet) facet );
				
				// The message is stored before the check rather than after a failure, so after a
				// passing value getLastError still returns the message of the last whitespace,
				// enumeration or length facet tested; it is meaningful only after a false result.
				m_stLastError = failsWh;
				if ( !wsfacet.apply( wsfacet.m_whiteSpaceFacetSpec, xmlEntity) ){
					return false;
				}
			} else if ( facet instanceof PatternFacet ){
				
				// A failing pattern sets no message of its own, so getLastError then reports
				// whatever an earlier facet or call stored, or the field's initial value if
				// nothing did.
				if ( !(((PatternFacet)facet).apply( xmlEntity.getValue() ))){
					return false;
				}
			} else if ( facet instanceof EnumerationFacet ){
				m_stLastError = failsEnum;
				if ( !((EnumerationFacet) facet).apply(xmlEntity, m_type)){
					return false;
				}
			} else if ( facet instanceof LengthFacet ){
				m_stLastError = failsLen;
				if ( !((LengthFacet) facet).apply(xmlEntity)){
					return false;
				}
			}
		}

		//if no rules have been broken... return true...
		return true;

	}
	
}
