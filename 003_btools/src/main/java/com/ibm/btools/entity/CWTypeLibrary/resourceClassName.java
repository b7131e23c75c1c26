/*
 * String element capped at 84 characters rather than the default 255.
 */
package com.ibm.btools.entity.CWTypeLibrary;

public class resourceClassName extends string 
{
	private static final String copyright = "(C) Copyright Sample Works 1997, 2003.";

public resourceClassName()
	{
	super(84);
	}
}
