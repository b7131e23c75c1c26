/*
 * Primitive element that takes state's content rules, so its text is constrained to the five state
 * values.
 */
package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.PrimitiveXmlObject;

public class stateElement extends PrimitiveXmlObject 
{
	private static final String copyright = "(C) Copyright Sample Works 1997, 2003.";

public stateElement()
	{
	m_contentRules = (new state()).getContentRules();
	}
}
