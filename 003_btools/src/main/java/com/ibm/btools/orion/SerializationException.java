/*
 * Unchecked exception holding a message, a wrapped exception, or both.
 */
package com.ibm.btools.orion;

public class SerializationException extends RuntimeException
{
	private static final String copyright =
		"(C) Copyright Example Vendor 1997, 2003.";
		
	public final Exception innerException;
	public SerializationException(String message) {
		this(message, null);
	}
	
	public SerializationException(Exception innerException) { 
		this(null, innerException);
	}
	
	/**
	 * The wrapped exception lives only in innerException; super receives just the message, so
	 * getCause stays null.
	 */
	public SerializationException(String message, Exception innerException) {
		super(message);
		this.innerException = innerException;
	}
}
