package com.ibm.btools.orion.Types;

/**
 *@generated
 *
 **/
public class BooleanType extends Type {

	private final static String copyright = "(C) Copyright IBM Corporation 1997, 2003."; //$NON-NLS-1$

/**
 *@generated
 * 
 **/ 
public BooleanType() {
	super((byte) 4);
}

public void assertFacetAllowedInType(int n) {
	if ((n & (IFacets.PATRN_FACET | 	IFacets.WHSPACE_FACET	)) == 0) throw new InvalidTypeException();
}

}
