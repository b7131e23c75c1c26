package com.ibm.btools.itools.datamanager.objects.legacy.Grammar;

/**
 * This class is used to hold the different elements that compose the
 * grammatical constructs for the Grammar class. These can include
 * name-value pairs and tags.
 */
public class GrammaticalSymbol implements GrammarConstants
{

	private static final String copyright = "(C) Copyright Sample Vendor 1997, 2003.";
	
	
	private String tag = null;
	private NameValuePair nvPair = null;

	public String getTag()
	{
		return tag;
	}

	public NameValuePair getNameValuePair()
	{
		return nvPair;
	}

	/**
	 * Every constructor overwrites this default; the no-argument constructor sets UNKNOWN_SYMBOL.
	 */
	public int symbolType = TAG_SYMBOL;

	public GrammaticalSymbol()
	{
		symbolType = UNKNOWN_SYMBOL;
	}

	public GrammaticalSymbol(int type)
	{
		this.symbolType = type;
	}

	public GrammaticalSymbol(String tag)
	{
		// A null tag throws NullPointerException here.
		this.tag = tag.trim();  // trim the tag (could be delimited by white space)
		this.symbolType = TAG_SYMBOL;
	}

	public GrammaticalSymbol(NameValuePair nvPair)
	{
		this.nvPair = nvPair;
		this.symbolType = NAMEVALUE_PAIR_SYMBOL;
	}

	public GrammaticalSymbol(GrammaticalSymbol otherSymbol)
	{
		this.tag = otherSymbol.tag;
		// The copy shares the same NameValuePair instance, so changes through either symbol show
		// in both.
		this.nvPair = otherSymbol.nvPair;
		this.symbolType = otherSymbol.symbolType;
	}

	public String toString()
	{
		if (symbolType == NAMEVALUE_PAIR_SYMBOL)
		{
			return nvPair.toString();
		}
		else
		{
			// Unknown symbols carry no tag and print as "[null]".
			return new StringBuffer().append('[').append(tag).append(']').toString();
		}
	}
}
