/*
 * String element with the default limit of 255 characters, used for descriptions.
 */
package com.ibm.btools.entity.CWTypeLibrary;

public class description extends string 
{
	private static final String copyright = "(C) Copyright Sample Works 1997, 2003.";

}
