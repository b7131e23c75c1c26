package com.ibm.btools.itools.datamanager.objects.legacy.Grammar;

/**
 * This exception is thrown by the Grammar class when the end of the
 * input stream is encountered during processing.
 */
public class EndOfStreamException extends GrammarRuntimeException
{
	private static final String copyright = "(C) Copyright Sample Vendor 1997, 2003.";

	/**
	 * Constructs an EndOfStreamException with <code>null</code> as its error detail message.
	 */
	public EndOfStreamException()
	{

	}
	/**
	 * Constructs an EndOfStreamException with the specified detail message.
	 * The error message string <code>sError</code> can later be retrieved by the
	 * {@link java.lang.Throwable#getMessage} method of class <code>java.lang.Throwable</code>.
	 * @param	sError	the detail message
	 */	
	public EndOfStreamException(String sError)
	{
		// Grammar.readNextSymbol throws this with the current line number in the message. Because
		// it is unchecked, it passes through parse methods without being declared.
		super(sError);
	}

}
