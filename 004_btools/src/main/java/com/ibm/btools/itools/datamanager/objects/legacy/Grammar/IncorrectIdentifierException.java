package com.ibm.btools.itools.datamanager.objects.legacy.Grammar;

/**
 * This class is thrown when the identifier for the symbol is incorrect.
 */
class IncorrectIdentifierException extends GrammarRuntimeException
{
	private static final String copyright = "(C) Copyright Sample Vendor 1997, 2003.";

	/**
	 * Constructs an IncorrectIdentifierException with <code>null</code> as its error detail message.
	 */
	public IncorrectIdentifierException()
	{

	}
	/**
	 * Constructs an IncorrectIdentifierException with the specified detail message.
	 * The error message string <code>sError</code> can later be retrieved by the
	 * {@link java.lang.Throwable#getMessage} method of class <code>java.lang.Throwable</code>.
	 * @param	sError	the detail message
	 */
	public IncorrectIdentifierException(String sError)
	{
		super(sError);

	}
	private static String formatException(int nSymbolType, int nLineNumber, String sIdentifier, String sExpectedIdentifier)
	{
		return "An expected " + UnexpectedSymbolException.getSymbolType(nSymbolType)
			+ " symbol was encountered at line " + nLineNumber
			+ ", but it has the incorrect identifier " + sIdentifier
			+ ". The expected identifier is '" + sExpectedIdentifier + "'.";
	}

	/**
	 * The class is package-private, so code outside this package can catch it only as
	 * GrammarRuntimeException.
	 */
	public IncorrectIdentifierException(int nSymbolType, int nLineNumber, String sIdentifier, String sExpectedIdentifier)
	{
		super(formatException(nSymbolType, nLineNumber, sIdentifier, sExpectedIdentifier));

	}

}
