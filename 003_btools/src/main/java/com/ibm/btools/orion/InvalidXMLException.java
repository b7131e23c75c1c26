/*
 * Unchecked exception carrying only a message; callers need not declare it.
 */
package com.ibm.btools.orion;

public class InvalidXMLException extends RuntimeException
{
	private static final String copyright =
		"(C) Copyright Example Vendor 1997, 2003.";
		
	public InvalidXMLException (String message) {
		super(message);
	}

}
