/*
 * Primitive element that takes its content rules from a new version instance and uses the same
 * namespace value.
 */
package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.PrimitiveXmlObject;

public class versionElement extends PrimitiveXmlObject
{
	private static final String copyright = "(C) Copyright Example Vendor 1997, 2003.";
	public versionElement()
	{
		m_contentRules = new version().getContentRules();
		m_namespace = NameSpace.value;
	}
}
