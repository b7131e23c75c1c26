/*
 * Defines byte codes for attribute use (1 to 5) and XML Schema simple types (1 to 44), facet names
 * and their allowed values, and sorted string sets of the facets that apply to each type family.
 * Attribute relies on the code order, clamping any use above REQUIRED_USE and any type above
 * USER_ATTR to those maxima.
 */
package com.ibm.btools.orion;

import java.util.Arrays;
import java.util.TreeSet;

/**
 * The constants that describe the XML Schema data types and attribute flags.
 */
public interface IAttributeConstants
{
	static final String copyright =
		"(C) Copyright Example Vendor 1997, 2003.";
		
	/**
	 * REQUIRED_USE is the highest use code; Attribute stores any larger code as 5, so a code added
	 * above it would be lost.
	 */
	static final byte DEFAULT_USE = 1;	// default
	static final byte FIXED_USE = 2;		// fixed
	static final byte OPTIONAL_USE = 3;	// optional
	static final byte PROHIBITED_USE = 4;	// prohibited
	static final byte REQUIRED_USE = 5;	// required

	/**
	 * Attribute passes these codes to AnySimpleTypeRule.constructAnySimpleTypeRule to pick a
	 * content rule.
	 */
	static final byte BOOLEAN_ATTR = 1;
	static final byte BYTE_ATTR = 2;
	static final byte DATE_ATTR = 3;
	static final byte ANYURI_ATTR = 4;
	static final byte BASE64BINARY_ATTR = 5;
	static final byte DATETIME_ATTR = 6;
	static final byte DECIMAL_ATTR = 7;
	static final byte DOUBLE_ATTR = 8;
	static final byte DURATION_ATTR = 9;
	static final byte ENTITIES_ATTR = 10;
	static final byte ENTITY_ATTR = 11;
	static final byte FLOAT_ATTR = 12;
	static final byte GDAY_ATTR = 13;
	static final byte GMONTH_ATTR = 14;
	static final byte GMONTHDAY_ATTR = 15;
	static final byte GYEAR_ATTR = 16;
	static final byte GYEARMONTH_ATTR = 17;
	static final byte HEXBINARY_ATTR = 18;
	static final byte ID_ATTR = 19;
	static final byte IDREF_ATTR = 20;
	static final byte IDREFS_ATTR = 21;
	static final byte INT_ATTR = 22;
	static final byte INTEGER_ATTR = 23;
	static final byte LANGUAGE_ATTR = 24;
	static final byte LONG_ATTR = 25;
	static final byte NAME_ATTR = 26;
	static final byte NCNAME_ATTR = 27;
	static final byte NEGATIVEINTEGER_ATTR = 28;
	static final byte NMTOKEN_ATTR = 29;
	static final byte NMTOKENS_ATTR = 30;
	static final byte NONNEGATIVEINTEEGER_ATTR = 31;
	static final byte NONPOSITIVEINTEEGER_ATTR = 32;
	static final byte NORMALIZEDSTRING_ATTR = 33;
	static final byte NOTATION_ATTR = 34;
	static final byte POSITIVEINTEGER_ATTR = 35;
	static final byte QNAME_ATTR = 36;
	static final byte SHORT_ATTR = 37;
	static final byte STRING_ATTR = 38;
	static final byte TIME_ATTR = 39;
	static final byte UNSIGNEDBYTE_ATTR = 40;
	static final byte UNSIGNEDLONG_ATTR = 41;
	static final byte UNSIGNEDSHORT_ATTR = 42;
	static final byte UNSIGNEDINTEGER_ATTR = 43;
	/**
	 * USER_ATTR must stay the highest type code: Attribute maps every larger code to it, e.g. 60
	 * becomes 44.
	 */
	static final byte USER_ATTR = 44;

	/**
	 * The facet sets below hold these strings, not numeric codes.
	 */
	static final String PATTERN_FACET = "PatternFacet";
	static final String WHITESPACE_FACET = "WhiteSpaceFacet";
	static final String ENUMERATION_FACET = "EnumerationFacet";
	static final String LENGTH_FACET = "LengthFacet";
	static final String BOUNDS_FACET = "BoundsFacet";
	static final String DIGITS_FACET = "DigitsFacet";

	static final String WS_PRESERVE = "preserve";
	static final String WS_REPLACE = "replace";
	static final String WS_COLLAPSE = "collapse";

	static final String MIN_LENGTH = "minLength";
	static final String MAX_LENGTH = "maxLength";
	static final String LENGTH = "length";
	
	static final String UNBOUNDED = "unbounded";
	
	/**
	 * TreeSet sorts by natural string order, so this set iterates as EnumerationFacet,
	 * LengthFacet, PatternFacet, WhiteSpaceFacet, not in array order.
	 */
	static final String[] strArrBase64Bin = {PATTERN_FACET,WHITESPACE_FACET,ENUMERATION_FACET,LENGTH_FACET};
	static final TreeSet BASE64BINARY_FACETS =
						new TreeSet(Arrays.asList(strArrBase64Bin));
	/**
	 * STRING_FACETS is the same TreeSet object as BASE64BINARY_FACETS, so a change through either
	 * name shows under both.
	 */
	static final TreeSet STRING_FACETS = BASE64BINARY_FACETS;

	static final String[] strArrBool = {PATTERN_FACET,WHITESPACE_FACET};
	static final TreeSet BOOLEAN_FACETS =
						new TreeSet(Arrays.asList(strArrBool));

	static final String[] strArrDatetime = {PATTERN_FACET,WHITESPACE_FACET,ENUMERATION_FACET,BOUNDS_FACET};
	static final TreeSet DATETIME_FACETS =
						new TreeSet(Arrays.asList(strArrDatetime));
	
	static final String[] strArrLong = {PATTERN_FACET,WHITESPACE_FACET,ENUMERATION_FACET,BOUNDS_FACET,DIGITS_FACET};
	static final TreeSet LONG_FACETS =
						new TreeSet(Arrays.asList(strArrLong));
	/**
	 * Both names alias the LONG_FACETS object the same way.
	 */
	static final TreeSet POSITIVEINTEEGER_FACETS = LONG_FACETS;
	static final TreeSet UNSINGEDINTEGER_FACETS = LONG_FACETS;
	
	static final String[] strArrWhiteSpace = {WS_PRESERVE,WS_REPLACE,WS_COLLAPSE};
	static final TreeSet WHITESPACE_FACETS =
						new TreeSet(Arrays.asList(strArrWhiteSpace));
	
	static final String[] strArrLength = {MIN_LENGTH,MAX_LENGTH,LENGTH};
	static final TreeSet LENGTH_FACETS =
						new TreeSet(Arrays.asList(strArrLength));	
	
	
}
