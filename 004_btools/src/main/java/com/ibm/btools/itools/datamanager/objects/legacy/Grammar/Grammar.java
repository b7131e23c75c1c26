package com.ibm.btools.itools.datamanager.objects.legacy.Grammar;

/**
 * The Grammar class parses the object descriptor file format made of
 * tags ([tag]) and name-value pairs (name = value).
 */

public abstract class Grammar implements GrammarConstants
{

	private static final String	copyright = "(C) Copyright Sample Vendor 1997, 2003.";
	
	
	/**
	 * This consumes a symbol. A symbol peeked by nextSymbol is returned as a copy and the peek is
	 * cleared; otherwise a fresh line is read.
	 */
	protected GrammaticalSymbol getNextSymbol()
	{
		if (currentSymbol != null)
		{
			// create a new symbol here to hide the current symbol member from the outside world
			GrammaticalSymbol returnSymbol = new GrammaticalSymbol(currentSymbol);
			currentSymbol = null;
			return returnSymbol;
		}
		else
		{			
			return readNextSymbol();
		}
	}
	/**
	 * Each call consumes exactly one non-empty line. At end of input it throws
	 * EndOfStreamException instead of returning null.
	 */
	protected GrammaticalSymbol readNextSymbol()
	{
		GrammaticalSymbol nextSymbol = null;
		String sLine = inStream.readLine();
		
		if (sLine == null)
		{
			// No more lines. Throw exception to notify EOF
			throw new EndOfStreamException("Unexpected end of stream encountered at line " + getLineNumber());
		}
		else
		{
			// string contains something, parse
			
			int nLineLen = sLine.length();
			// Lines arrive already trimmed, so "[ x ]" becomes tag "x". "[]" has length 2, so it
			// is not a tag; with no '=' it becomes UNKNOWN_SYMBOL.
			if ((sLine.startsWith("[")) && (sLine.endsWith("]")) && (sLine.length() > 2))
			{
				// TagID is the sub-string between '[' and ']'
				String sTag = sLine.substring(1, nLineLen - 1); 
				nextSymbol = new GrammaticalSymbol(sTag);						
			}
			else
			{
				// Is it a name value pair?
				NameValuePair nvPair = parseNameValuePair(sLine);
				if (nvPair != null)
				{
					// Name-Value pair found
					nextSymbol = new GrammaticalSymbol(nvPair);					
				}
				else
				{
					// Unknown symbol
					nextSymbol = new GrammaticalSymbol(UNKNOWN_SYMBOL);
				}
			}
			
		}
		return nextSymbol;
	}
	/**
	 * This only peeks: repeated calls return the same cached symbol until getNextSymbol consumes
	 * it.
	 */
	protected GrammaticalSymbol nextSymbol()
	{
		if (currentSymbol != null)
		{
			return currentSymbol;
		}
		else
		{
			currentSymbol = readNextSymbol();
			return currentSymbol;
		}
	}
	public Grammar()
	{
		
	}
	public Grammar(SymbolLineReader reader)
	{
		inStream = reader;
	}
	protected abstract void Parse() throws GrammarException;

	/**
	 * The expected name is matched case-insensitively. A wrong symbol type consumes nothing; a
	 * wrong name consumes the pair before throwing.
	 */
	protected String readAndGetValueForName(String name)
		throws UnexpectedSymbolException
	{
		String value = null;
		
		GrammaticalSymbol thisSymbol = null;
		
		thisSymbol = nextSymbol();
		
		if (thisSymbol.symbolType == NAMEVALUE_PAIR_SYMBOL)
		{
			// get the next symbol, it's a name-value pair
			thisSymbol = getNextSymbol();
			NameValuePair nvPair = thisSymbol.getNameValuePair();
			
			if (nvPair.name.equalsIgnoreCase(name))
			{
				// name is good, grab the value
				value = nvPair.value;
				
			}
			else
			{
				// Identifier does not match. Throw exception
				throw new IncorrectIdentifierException(NAMEVALUE_PAIR_SYMBOL, getLineNumber(), nvPair.name, name);
			}
			
		}
		else
		{
			// Unexpected symbol encountered
  			throw new UnexpectedSymbolException(name, getLineNumber(), NAMEVALUE_PAIR_SYMBOL);
		}
		
		return value;
		
	}

	protected NameValuePair parseNameValuePair(String sLine)
	{
		NameValuePair nvPair = null;
		if (sLine == null) return null;
		
		int nIndex = sLine.indexOf('=');
		
		// The condition is nIndex > 0, so a line starting with '=' is not a pair. For example,
		// "Name = abc" yields ("Name", "abc").
		if (nIndex > 0)
		{		
			String sIdentifier = sLine.substring(0, nIndex).trim();  // trim away whitespace
			// A name made only of spaces, as in "  = 5", also yields no pair, so the line becomes
			// UNKNOWN_SYMBOL.
			if (sIdentifier.length() == 0) return null;

			String sValue;

			String sTemp = sLine.substring(nIndex + 1, sLine.length());

			if (sIdentifier.equalsIgnoreCase("DefaultValue")) // keep the value untrimmed, only drop the space after '='
			{
				// For example, "DefaultValue =  x " gives " x ": only the first space after '=' is
				// dropped and the trailing space stays.
				sValue = sTemp.startsWith(" ") ? sTemp.substring(1) : sTemp; 
			}
			else
			{
				sValue = sTemp.trim();// trim away whitespace
			}
			nvPair = new NameValuePair(sIdentifier, sValue);
		}
		else
		{
			// no '=' detected
		}
		
		return nvPair;

	}

	/**
	 * Checks if the next symbol is a Name-Value pair
	 */
	protected boolean nextIsNameValue()
	{
		boolean bIsNextSymbol = false;
		GrammaticalSymbol thisSymbol = nextSymbol();

		bIsNextSymbol = thisSymbol.symbolType == NAMEVALUE_PAIR_SYMBOL;

		return bIsNextSymbol;
	}

	/**
	 * A null identifier matches any tag. Like nextSymbol, this never consumes the symbol.
	 */
	protected boolean nextIsTag(String sTagIdentifier)
	{
		boolean bTagParsed = false;
		GrammaticalSymbol thisSymbol = null;
		thisSymbol = nextSymbol();
		if (thisSymbol == null) return false;

		bTagParsed = thisSymbol.symbolType == TAG_SYMBOL;
		if (sTagIdentifier != null)
		{
			bTagParsed = bTagParsed && (thisSymbol.getTag() != null) && (sTagIdentifier.equalsIgnoreCase(thisSymbol.getTag()));
		}

		return bTagParsed;
	}
  /**
   * Consumes the next symbol, which has to be the tag with the given identifier.
   * @param sTagIdentifier the expected tag identifier
   */
	protected void ParseTag(String sTagIdentifier)
	{
		GrammaticalSymbol thisSymbol = null;
		
		thisSymbol = nextSymbol();
		
		if (thisSymbol.symbolType == TAG_SYMBOL)
		{
			thisSymbol = getNextSymbol();
			if (thisSymbol.getTag().equalsIgnoreCase(sTagIdentifier))
			{
				// good news
			}
			else
			{
				// Identifier does not match. Throw exception
				throw new IncorrectIdentifierException(thisSymbol.symbolType, getLineNumber(), thisSymbol.getTag(), sTagIdentifier);
			}
		}
		else
		{
			// Unexpected symbol encountered
  			throw new UnexpectedSymbolException(sTagIdentifier, getLineNumber(), TAG_SYMBOL);
		}
	}

	protected int getLineNumber()
	{
		return inStream.getLineNumber();
	}

	protected SymbolLineReader inStream = null;
	private GrammaticalSymbol currentSymbol = null;
}
