package com.ibm.btools.orion.Rules.ContentRules;

import com.ibm.btools.orion.IAttributeConstants;
import com.ibm.btools.orion.Rules.BoundsFacet;
import com.ibm.btools.orion.Rules.DigitsFacet;
import com.ibm.btools.orion.Rules.EnumerationFacet;
import com.ibm.btools.orion.Rules.Facet;
import com.ibm.btools.orion.Rules.PatternFacet;
import com.ibm.btools.orion.Rules.WhiteSpaceFacet;
import com.ibm.btools.orion.XmlEntity;

import java.util.Iterator;
import java.util.TreeSet;

/* This is a class which handles the number types
 * long, positiveInteger and unsignedInt.
 * It reduces code duplication when dealing with them.
 * We have two constructors: one which only creates the type,
 * and the other which creates the type and then, if restrictive
 * facets are given, checks that their enumeration values and
 * bounds are of the matching number type and adds them.
 */

public class BaseNumTypeRule extends AnySimpleTypeRule implements IAttributeConstants {
	
	public Integer maxLimit = new Integer("-1");

	/**
	 * Only the codes 25, 35 and 43 are accepted and any other throws, so m_type always holds one
	 * of these three.
	 */
	public BaseNumTypeRule(byte type) throws ContentException {
		
		if ( !( ( type == 25 ) || (type == 35 ) || (type == 43 ) ) ){
			throw new ContentException("allowed only long, positiveInteger, unsignedInt");
		}
		m_type = type;
	}


	public BaseNumTypeRule(byte type,TreeSet facets ) throws ContentException {

		this( type );
		
		if ( facets != null ) {
			// All three number types are checked against LONG_FACETS.
			if (!Facet.areFacetsApplicable(facets, LONG_FACETS)) {
				throw new ContentException(
					"can not apply given facets to base num type rule");
			}
			
			// Runs before addOrReplaceFacets, so a facet with the wrong value type throws before
			// anything is stored.
			checkFacetsValid( facets, type );
			
			//following just replaces some facet of the same type.
			addOrReplaceFacets(facets);
		}
		
	}

	public void addFacets(TreeSet facets) throws ContentException {
		if (facets != null) {
			if (!Facet.areFacetsApplicable(facets, LONG_FACETS)) {
				throw new ContentException(
					"can not apply given facets to base num type rule");
			}
			
			checkFacetsValid( facets, m_type );

			addOrReplaceFacets(facets);
		}
	}
	
	/* This is to check whether the enumeration values and the bounds
	 * have the right type for the given number type.
	 */

	public void checkFacetsValid(TreeSet facets, byte type ) throws ContentException {
		
		//enumerations have to be checked..bounds have to be done.
		for (Iterator itFac = facets.iterator(); itFac.hasNext();) {
			// Enumeration values and both bound sides must match the type. positiveInteger needs
			// an Integer above 0, unsignedInt needs an Integer of 0 or more, and long needs a
			// Long, so an Integer is rejected for long even if it fits. Null value lists and null
			// bound sides are skipped.
			Facet facet = (Facet)itFac.next();

			if ( facet instanceof EnumerationFacet ){
				// check if its of the valid type
				EnumerationFacet enFa = (EnumerationFacet) facet;

				if ( enFa.values != null ){
					for (  Iterator itFacVal = enFa.values.iterator(); itFacVal.hasNext(); ){
						Object val = itFacVal.next();
						switch ( type ){
							case 35 : { // positiveInteger
								if ( !(val instanceof Integer ) ){
									throw new ContentException("only +ve int allowed in enum");
								} else if ( ((Integer)val).intValue() <= 0 ){
									throw new ContentException("only +ve int allowed in enum");
								}
								break;
							}
							case 43 : { // unsignedInt
								if ( !(val instanceof Integer ) ){
									throw new ContentException("only unsign int allowed in enum");
								} else if ( ((Integer)val).intValue() < 0 ){
									throw new ContentException("only unsign int allowed in enum");
								}
								break;
							}
							case 25 : { // long
								if ( !(val instanceof Long) ) {
									throw new ContentException("only long allowed in enum");	
								}
								break;
							}
							default :
								throw new ContentException("only Num allowed in enum");

						}
					}
				}
			
			} else if ( facet instanceof BoundsFacet ){
							BoundsFacet boFa = (BoundsFacet) facet;
							
							//if not null then check the type
							if ( boFa.m_minValue != null ){
								
								Object val = boFa.m_minValue;
								
								switch( type ){
									case 35 : { // positiveInteger
										if ( ! ( val instanceof Integer ) ){
											throw new ContentException("only +ve int allowed in bound");
									
										} else if ( ((Integer) val).intValue() <= 0 ){
											throw new ContentException("only +ve int allowed in bound");
										}
										break;
									}
									case 43 : { // unsignedInt
										if ( ! ( val instanceof Integer ) ){
											throw new ContentException("only unsign int allowed in bound");
										} else if ( ((Integer) val).intValue() < 0 ){
											throw new ContentException("only unsign int allowed in bound");
										}
										break;
									}
									case 25 : { // long
										if ( !( val instanceof Long) ) {
											throw new ContentException("only long allowed in bound");	
										}
										break;
									}
									default :
										throw new ContentException("only Num allowed in bound");
								}
							}

							// Same rules as for the lower bound.
							if ( boFa.m_maxValue != null ){
								Object val = boFa.m_maxValue;
								switch( type ){
									case 35 : { // positiveInteger
										if ( ! ( val instanceof Integer ) ){
											throw new ContentException("only +ve int allowed in bound");
									
										} else if ( ((Integer) val).intValue() <= 0 ){
											throw new ContentException("only +ve int allowed in bound");
										}
										break;
									}
									case 43 : { // unsignedInt
										if ( ! ( val instanceof Integer ) ){
											throw new ContentException("only unsign int allowed in bound");
										} else if ( ((Integer) val).intValue() < 0 ){
											throw new ContentException("only unsign int allowed in bound");
										}
										break;
									}
									case 25 : { // long
										if ( !( val instanceof Long ) ) {
											throw new ContentException("only long allowed in bound");	
										}
										break;
									}
									default :
										throw new ContentException("only Num allowed in bound");
								}
								
							}
							
			} 

		}
		
	}

	// applies the stored facets to the value of the entity
	boolean applyFacets( XmlEntity xmlEntity ){
		// if there are no facets return true..
		if ( m_contentFacets.isEmpty() ){
			// With no facets, the successful parse alone decides.
			return true;
		}
		
		//check the whole value ...if the content fails

		for (Iterator itF = m_contentFacets.iterator(); itF.hasNext(); ) {
			// Facets are tried in TreeSet order and the first failing one returns false. Facet
			// kinds not listed here are ignored.
			Facet facet = (Facet)itF.next();

			if ( facet instanceof WhiteSpaceFacet ){
				WhiteSpaceFacet wsfacet = ((WhiteSpaceFacet) facet );
				
				if ( !wsfacet.apply( wsfacet.m_whiteSpaceFacetSpec, xmlEntity ) ){
					return false;
				}
			} else if ( facet instanceof PatternFacet ){
				
				if ( !(((PatternFacet)facet).apply( xmlEntity.getValue() ))){
					return false;
				}
			} else if ( facet instanceof EnumerationFacet ){
				if ( !((EnumerationFacet) facet).apply(xmlEntity, m_type)){
					return false;
				}
			} else if ( facet instanceof BoundsFacet ){
				if ( !((BoundsFacet) facet).apply(xmlEntity, m_type)){
					return false;
				}
			} else if ( facet instanceof DigitsFacet ){
				if ( !((DigitsFacet) facet).apply(xmlEntity, m_type)){
					return false;
				}
			}
		}

		//if no rules have been broken... return true...
		return true;

	}
	
	/**
	 * The value is parsed before any facet runs, so facets only ever see text that parsed. A null
	 * value makes parseInt or parseLong throw NumberFormatException and yields false, as does
	 * surrounding whitespace.
	 */
	public boolean apply(XmlEntity xmlEntity) {
		//the value must first be converted into the number type
		//( positive / not negative where required ), then the facets are applied
		
		String value = xmlEntity.getValue();

		switch ( m_type ){
			case 35: { // positiveInteger
					try {
						// parseInt caps the range, so positiveInteger accepts 1..2147483647. "0"
						// fails the check below and "2147483648" throws and returns false.
						Integer pInt = new Integer(Integer.parseInt( value ));
						if ( pInt.intValue() < 1 ){
							return false;
						}
						if ( !applyFacets( xmlEntity ) ){
							return false;
						}
						return true;
					}catch( NumberFormatException nEx ){
						return false;
					}
			}
			case 43: { // unsignedInt
					try {
						// The same cap applies, so unsignedInt accepts 0..2147483647 here. For
						// example "3000000000" throws and returns false.
						Integer pInt = new Integer(Integer.parseInt( value ));
						if ( pInt.intValue() < 0 ){
							return false;
						}
						if ( !applyFacets( xmlEntity ) ){
							return false;
						}
						return true;
					}catch( NumberFormatException nEx ){
						return false;
					}
			}
			case 25: { // long
					try {
						// Only the absence of an exception matters. The parsed number is
						// discarded, and the facets receive the entity rather than the number.
						Long.parseLong( value );
						if ( !applyFacets( xmlEntity ) ){
							return false;
						}
						return true;
					}catch( NumberFormatException nEx ){
						return false;
					}
					
			}
			default : return false;
		}
		
	}
	
}
