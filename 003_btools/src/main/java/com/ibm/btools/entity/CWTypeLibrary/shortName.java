/*
 * Name attribute capped at 80 characters; the no-argument form passes base type 3 down to name.
 */
package com.ibm.btools.entity.CWTypeLibrary;

public class shortName extends name 
{
	private static final String copyright = "(C) Copyright Sample Works 1997, 2003.";

public shortName()
	{
	this ((byte) 3);
	}

public shortName(byte baseType)
	{
	super (80, baseType);
	}
}
