package com.ibm.btools.orion.Rules.ContentRules;

import com.ibm.btools.orion.IAttributeConstants;
import com.ibm.btools.orion.XmlEntity;

public abstract class AnySimpleTypeRule extends ContentRule implements IAttributeConstants  {

	/* 
	 * Any class which extends AnySimpleTypeRule has a no arg
	 * constructor which can be used to create just the type classes.
	 *
	 * addFacets() checks if the given facets are applicable to the
	 * particular type. If they are, they are stored for later evaluation.
	 *
	 * boolean apply( xmlEntity ) is implemented in these classes to see
	 * if the given value applies to the type and its facets.
	 */
	
	public static AnySimpleTypeRule constructAnySimpleTypeRule(
		byte type)
		throws ContentException {
		// Returns null for any code not listed below, so callers must check the result. The rules
		// built here carry no facets.
		AnySimpleTypeRule anySimpleType = null;
		switch (type) {
			case 25 : // long
				anySimpleType = new BaseNumTypeRule(type);
				break;
			case 35 : // positiveInteger
				anySimpleType = new BaseNumTypeRule(type);
				break;
			case 43 : // unsignedInt
				anySimpleType = new BaseNumTypeRule(type);
				break;
			case 5 :
				anySimpleType = new Base64BinRule();
				break;
			case 6 :
				anySimpleType = new DateTimeRule();
				break;
			case 1 :
				anySimpleType = new BooleanRule();
				break;
			case 38 :
				anySimpleType = new StringRule();
				break;
			default :
				break;

		}

		return anySimpleType;
	}
	
	public abstract boolean apply(XmlEntity xmlEntity);

	public byte getTypeValue(){
		return m_type;
	}

	/**
	 * Set by every concrete constructor and passed to the enumeration, bounds and digits facets
	 * along with the entity.
	 */
	byte m_type;
}
