/*
 * String element of at most 255 characters, with an attribute in the library namespace that
 * records whether the text is encrypted.
 */
package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.Attribute;

public class encryptedString extends string 
{
	private static final String copyright = "(C) Copyright Sample Works 1997, 2003.";

public Attribute encrypted = new Attribute (NameSpace.value);
}
