/*
 * Primitive XML value that carries one state attribute, built with its enumerated content rule.
 */
package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.PrimitiveXmlObject;

public class configuration extends PrimitiveXmlObject 
{
	private static final String copyright = "(C) Copyright Sample Works 1997, 2003.";

public state state = new state();
}
