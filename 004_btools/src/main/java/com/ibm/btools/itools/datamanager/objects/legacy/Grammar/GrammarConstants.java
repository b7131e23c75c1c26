package com.ibm.btools.itools.datamanager.objects.legacy.Grammar;

/**
 * Defines the possible grammar symbol types that the Grammar class
 * knows about. These include unknown symbols, tags, and name-value pairs. 
 */
public interface GrammarConstants
{

	public static final String	copyright = "(C) Copyright Sample Vendor 1997, 2003.";
	/**
	 * UNKNOWN_SYMBOL marks lines that are neither a tag nor contain '=' after a non-empty name.
	 */
	public static final int UNKNOWN_SYMBOL = -1;
	public static final int TAG_SYMBOL = 0;
	public static final int NAMEVALUE_PAIR_SYMBOL = 1;

}
