package com.ibm.btools.orion.Types;

/**
 *@generated
 *
 **/
public class Base64BinType extends StringType {

	private final static String copyright = "(C) Copyright IBM Corporation 1997, 2003."; //$NON-NLS-1$

}
