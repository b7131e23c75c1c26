/*
 * Defines a primitive element that copies the content rules of a fresh value object, so it applies
 * the same rules as value.
 */
package com.ibm.btools.entity.HierarchicalProperty;

import com.ibm.btools.orion.PrimitiveXmlObject;

public class value2 extends PrimitiveXmlObject
{
	private static final String copyright =        
		"(C) Copyright Example Vendor 1997, 2003.";
    public value2()
    {
        m_contentRules.addAll(new value().getContentRules());
    }
}
