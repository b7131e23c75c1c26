package com.ibm.btools.orion.Types;

/**
 *@generated
 *
 **/
public class StringType extends Type {

	private final static String copyright = "\n\nLicensed Materials - Property of IBM\n" + //$NON-NLS-1$
        "5724-C11, 5724-C13, 5724-D17\n" + //$NON-NLS-1$
        "(C) Copyright IBM Corporation 1997, 2003. All Rights Reserved.\n" + //$NON-NLS-1$
        "US Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
        "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n"; //$NON-NLS-1$

/**
 *@generated
 * 
 **/ 
public StringType() {
	super((byte) 1);
}

/* (non-Javadoc)
 * @see Type#assertFacetAllowedInType(int)
 */
public void assertFacetAllowedInType(int n) {
if ((n & AllowedFacets) == 0) throw new InvalidTypeException("Facet \""+Type.FacetName(n)+"\" is not allowed in this type");
}

/**
 *@generated
 * 
 **/

public int isvalid(Object pVal) {
      if (pVal == null)
	     	return super.isvalid(null);
      if (pVal instanceof String)
	 	 return super.isvalid(pVal);
	  else
	  	return super.isvalid(pVal.toString());
  }
  
  public static void main(String[] args){
  	StringType stringType = new StringType();
  	stringType.isvalid(new Integer("34"));
  	stringType.whiteSpace((byte) 1,false);
  	stringType.normalizeWhiteSpace(" \t\n\r\t\n n    ");
  }
  

  static final int AllowedFacets =  
				IFacets.PATRN_FACET|
				IFacets.WHSPACE_FACET|
				IFacets.LEN_FACET|
				IFacets.MAXLEN_FACET|
				IFacets.MINLEN_FACET|
				IFacets.ENUM_FACET;
}
