/*
 * Accepts a value only if it parses as a timestamp of year-month-day, a literal T,
 * hours:minutes:seconds with milliseconds and a time zone, then applies any stored whitespace,
 * pattern, enumeration and bounds facets. Facets must pass the DATETIME_FACETS test and the Date
 * type check in checkFacetsValid before addOrReplaceFacets merges them, so enumeration and bounds
 * facets hold Date objects when apply hands them m_type.
 */
package com.ibm.btools.orion.Rules.ContentRules;

import com.ibm.btools.orion.IAttributeConstants;
import com.ibm.btools.orion.Rules.BoundsFacet;
import com.ibm.btools.orion.Rules.EnumerationFacet;
import com.ibm.btools.orion.Rules.Facet;
import com.ibm.btools.orion.Rules.PatternFacet;
import com.ibm.btools.orion.Rules.WhiteSpaceFacet;
import com.ibm.btools.orion.XmlEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.TreeSet;

public class DateTimeRule extends AnySimpleTypeRule implements IAttributeConstants {

	/**
	 * One formatter is held per rule and reused by every apply call; DateFormat.parse(String)
	 * reads from the start of the text and need not consume all of it, so characters after a
	 * readable time zone do not by themselves cause a ParseException.
	 */
	SimpleDateFormat m_format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSz");

	public DateTimeRule(){
		m_type = 6;
	}

	public DateTimeRule(TreeSet facets ) throws ContentException {

		if ( facets != null ) {
			if (!Facet.areFacetsApplicable(facets, DATETIME_FACETS)) {
				throw new ContentException(
					"can not apply given facets to datetime rule");
			}
			
			checkFacetsValid( facets );

			addOrReplaceFacets(facets);
		}
		m_type = 6;
	}

	public void addFacets(TreeSet facets) throws ContentException {
		if (facets != null) {
			if (!Facet.areFacetsApplicable(facets, DATETIME_FACETS)) {
				throw new ContentException(
					"can not apply given facets to datetime rule");
			}
			
			checkFacetsValid( facets);

			addOrReplaceFacets(facets);
		}
	}

	/**
	 * Enumeration values and non-null bound limits must each be Date instances; a null value list
	 * or a null min or max is allowed, and other facet kinds are not examined.
	 */
	public void checkFacetsValid(TreeSet facets ) throws ContentException {
		
		//enumerations have to be checked..bounds have to be done.
		for (Iterator itFac = facets.iterator(); itFac.hasNext();) {
			Facet facet = (Facet) itFac.next();

			if (facet instanceof EnumerationFacet) {
				EnumerationFacet enFa = (EnumerationFacet) facet;
				if (enFa.values != null) {
					for (Iterator itFacVal = enFa.values.iterator(); itFacVal.hasNext();) {
						if (!(itFacVal.next() instanceof Date)) {
							throw new ContentException("only dates allowed in enum");
						}
					}
				}
			}

			else if (facet instanceof BoundsFacet) {
				BoundsFacet boFa = (BoundsFacet) facet;
				if ((boFa.m_minValue != null)
					&& (!(boFa.m_minValue instanceof Date))) {
					throw new ContentException(
						"only dates allowed in bounds");
				}
				if ((boFa.m_maxValue != null)
					&& (!(boFa.m_maxValue instanceof Date))) {
					throw new ContentException(
						"only dates allowed in bounds");
				}
			}
			/* Other facets are not checked here */
		}
	}

	public boolean apply(XmlEntity xmlEntity) {

		try {
			// A value whose start cannot be read in the pattern throws ParseException, which is
			// caught below and turned into a plain false rather than an error.
			Object date = m_format.parse( xmlEntity.getValue() );
			if ( date instanceof Date ){
				// now there are facets..check them
				if ( !m_contentFacets.isEmpty() ){
					//check the whole value ...if the content fails
			
					for (Iterator itF = m_contentFacets.iterator();
						itF.hasNext();
						) {
						Facet facet = (Facet) itF.next();
			
						if (facet instanceof WhiteSpaceFacet) {
							WhiteSpaceFacet wsfacet =
								((WhiteSpaceFacet) facet);
			
							if (!wsfacet.apply(wsfacet.m_whiteSpaceFacetSpec, xmlEntity)) {
								return false;
							}
						} else if (facet instanceof PatternFacet) {
			
							if (!(((PatternFacet) facet).apply(xmlEntity.getValue()))) {
								return false;
							}
						} else if (facet instanceof EnumerationFacet) {
							if (!((EnumerationFacet) facet).apply(
									xmlEntity, m_type)) {
								return false;
							}
						} else if (facet instanceof BoundsFacet) {
							if (!((BoundsFacet) facet).apply(xmlEntity, m_type)) {
								return false;
							}
						} 
						
					}
				}
				return true;
			}
		}catch( ParseException e ){
			return false;
		}
		return false;
	}
	
}
