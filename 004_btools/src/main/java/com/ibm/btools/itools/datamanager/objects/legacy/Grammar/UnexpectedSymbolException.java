package com.ibm.btools.itools.datamanager.objects.legacy.Grammar;

/**
 * This class is thrown when a symbol different than the one expected is encountered.
 */
public class UnexpectedSymbolException extends GrammarRuntimeException implements GrammarConstants
{
	private static final String copyright = "(C) Copyright Sample Vendor 1997, 2003.";

	/**
	 * Constructs an UnexpectedSymbolException with <code>null</code> as its error detail message.
	 */
	public UnexpectedSymbolException()
	{
	}
	/**
	 * Constructs an UnexpectedSymbolException with the specified detail message.
	 * The error message string <code>sError</code> can later be retrieved by the
	 * {@link java.lang.Throwable#getMessage} method of class <code>java.lang.Throwable</code>.
	 * @param	sError	the detail message
	 */
	public UnexpectedSymbolException(String sError)
	{
		super(sError);
	}

	public UnexpectedSymbolException(String sIdentifier, int nLineNumber, int nSymbolType)
	{
		super(formatException(sIdentifier, nLineNumber, nSymbolType));

	}


	private static String formatException(String sIdentifier, int nLineNumber, int nSymbolType)
	{
		String sTempMessage = "Unexpected symbol at line " + nLineNumber + '.';
		String sMsg = sTempMessage + " Expected symbol identifier " + sIdentifier;

		sMsg = sMsg + " of type '"
			+ getSymbolType(nSymbolType)
			+ " symbol'.";

		return sMsg;
	}

	/**
	 * This is also used by IncorrectIdentifierException. Codes other than the three constants map
	 * to "unknown", the same as UNKNOWN_SYMBOL.
	 */
	public static String getSymbolType(int nSymbolType)
	{
		String sSymbolType = null;

		switch (nSymbolType)
		{
			case NAMEVALUE_PAIR_SYMBOL:
				sSymbolType = "name-value pair";
				break;
			case TAG_SYMBOL:
				sSymbolType = "tag";
				break;
			case UNKNOWN_SYMBOL:
				sSymbolType = "unknown";
				break;
			default:
				sSymbolType = "unknown";
		}

		return sSymbolType;
	}

}
