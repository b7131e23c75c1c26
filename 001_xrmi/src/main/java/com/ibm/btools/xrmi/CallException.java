/*
 * Unchecked exception that the call interpreter throws when a requested call, argument or field
 * cannot be resolved.
 */
package com.ibm.btools.xrmi;

public class CallException extends RuntimeException {
	private static final String copyright =
			"(C) Copyright Acme Corporation 1997, 2003.";

	public CallException(String msg) {
		super(msg);
	}
}
