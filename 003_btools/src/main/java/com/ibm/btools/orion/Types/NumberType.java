package com.ibm.btools.orion.Types;

/**
 *@generated
 *
 **/
public class NumberType extends Type {

	private final static String copyright = "(C) Copyright IBM Corporation 1997, 2003."; //$NON-NLS-1$

public static final byte POS_NUMBER = 0;

public static final byte UINT_NUMBER = 1;

public static final byte LONG_NUMBER = 2;

public final byte m_nrType;

/**
 *@generated
 * 
 **/ 
public NumberType(byte pType) {
	super((byte) 16);
	switch (pType) {
		case (POS_NUMBER) :
			minInclusive(new Integer(1), false);
			break;
		case (UINT_NUMBER) :
			minInclusive(new Integer(0), false);
			break;
		case (LONG_NUMBER) :
			break;
	}
	m_nrType = pType;
}

public int isvalid(Object pVal) {
      if (pVal == null)
	     	return super.isvalid(null);
	switch (m_nrType) {
		case (POS_NUMBER) :
		case (UINT_NUMBER) :
			if (pVal instanceof Integer)
				return super.isvalid(pVal);
			else
				return super.isvalid(new Integer(pVal.toString()));
		case (LONG_NUMBER) :
			if (pVal instanceof Long)
				return super.isvalid(pVal);
			else
				return super.isvalid(new Long(pVal.toString()));
	}
	return super.isvalid(pVal);
}

protected void assertFacetAllowedInType(int n) {
	if ((n & AllowedFacets) == 0)
		throw new InvalidTypeException();
		
}

public static final int AllowedFacets =
	IFacets.ENUM_FACET
		| IFacets.PATRN_FACET
		| IFacets.MAXINCL_FACET
		| IFacets.MAXEXCL_FACET
		| IFacets.MINEXCL_FACET
		| IFacets.MININCL_FACET;
}
