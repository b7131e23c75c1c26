/*
 * Property with name, value, type and description children, each a string element limited to 255
 * characters.
 */
package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.InitializedXmlObject;

public class property extends InitializedXmlObject 
{
	private static final String copyright = "(C) Copyright Sample Works 1997, 2003.";
	
	public string name = new string();
	public string value = new string();
	public string type = new string();
	public string description = new string();
}
