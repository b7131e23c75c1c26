package com.ibm.btools.orion.Types;

/**
 *@generated
 *
 **/
public class InvalidTypeException extends RuntimeException {

	private final static String copyright = "(C) Copyright IBM Corporation 1997, 2003."; //$NON-NLS-1$

public InvalidTypeException() {
	super();
}

public InvalidTypeException(String message) {
	super(message);
}
}
