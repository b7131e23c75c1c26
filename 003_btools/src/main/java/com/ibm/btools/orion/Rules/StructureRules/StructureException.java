package com.ibm.btools.orion.Rules.StructureRules;

/**
 *@generated
 *
 **/
public class StructureException extends RuntimeException {

	private final static String copyright = "(C) Copyright IBM Corporation 1997, 2003."; //$NON-NLS-1$

/**
 *@generated
 *
 **/
public StructureException(String pMessage) {
	super(pMessage);
}

}
