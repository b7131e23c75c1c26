package com.ibm.btools.itools.common.exceptions;

/**
 * 
 * Provides base exception class. This class doesn't
 * have any extra functionality
 */
public abstract class CWException extends java.lang.Exception 
{
	/**
	 * This class is abstract, so only subclasses are thrown. It adds nothing to
	 * java.lang.Exception.
	 */
	private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003."; //$NON-NLS-1$
	/**
	 * Creates a generic  exception with no message.
	 */
	public CWException(){}
	
	/**
	 * Creates a generic  exception with a message.
	 * 
	 * @param strMessage Message describing the exception.
	 */
	public CWException(String strMessage){
		super(strMessage);
	}
}
