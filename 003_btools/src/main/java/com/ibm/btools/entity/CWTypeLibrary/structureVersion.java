/*
 * Version type under another name, adding nothing of its own.
 */
package com.ibm.btools.entity.CWTypeLibrary;

public class structureVersion extends version
{
	private static final String copyright = "(C) Copyright Sample Works 1997, 2003.";

}
