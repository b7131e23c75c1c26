package com.ibm.btools.itools.datamanager.objects.legacy.Grammar;

/**
 * This class is a subclass of RuntimeException and the superclass to all
 * exceptions thrown by the Grammar class.
 */
public class GrammarRuntimeException extends RuntimeException
{
	private static final String copyright = "(C) Copyright Sample Vendor 1997, 2003.";
	/**
	 * Constructs a GrammarRuntimeException with <code>null</code> as its error detail message.
	 */
	public GrammarRuntimeException()
	{
	}
	/**
	 * Constructs a GrammarRuntimeException with the specified detail message.
	 * The error message string <code>sError</code> can later be retrieved by the
	 * {@link java.lang.Throwable#getMessage} method of class <code>java.lang.Throwable</code>.
	 * @param	sError	the detail message
	 */
	public GrammarRuntimeException(String sError)
	{
		// The message is passed up unchanged. Because this type is unchecked, one catch of it
		// covers end of stream, an unexpected symbol and a wrong identifier.
		super(sError);
		
	}

}
