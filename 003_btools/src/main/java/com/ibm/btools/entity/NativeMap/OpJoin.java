/*
 * Join operation whose Delimiters field starts null, not created eagerly.
 */
package com.ibm.btools.entity.NativeMap;

public class OpJoin extends Operation
{
	private static final String copyright = "(C) Copyright Example Company 1997, 2003.";

	public Delimiters Delimiters;
}
