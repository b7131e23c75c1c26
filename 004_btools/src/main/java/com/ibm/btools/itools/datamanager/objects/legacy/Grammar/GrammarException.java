package com.ibm.btools.itools.datamanager.objects.legacy.Grammar;

/**
 * This exception is part of the Grammar class and wraps its possible exceptions.
 */
public class GrammarException extends Exception
{
	private static final String copyright = "(C) Copyright Sample Vendor 1997, 2003.";
	/**
	 * Constructs a GrammarException with <code>null</code> as its error detail message.
	 */
	public GrammarException()
	{
	}
	/**
	 * Constructs a GrammarException with the specified detail message.
	 * The error message string <code>sError</code> can later be retrieved by the
	 * {@link java.lang.Throwable#getMessage} method of class <code>java.lang.Throwable</code>.
	 * @param	sError	the detail message
	 */	
	public GrammarException(String sError)
	{
		super(sError);
	}
	
	/**
	 * This form sets no detail message. The wrapped exception is kept only in the public
	 * runtimeException field, not as the Throwable cause.
	 */
	public GrammarException(RuntimeException runtimeException)
	{
		this.runtimeException = runtimeException;
	}

	public RuntimeException runtimeException = null;

}
