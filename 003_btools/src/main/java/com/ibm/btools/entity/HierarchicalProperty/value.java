/*
 * Defines a primitive value element carrying a space object from the orion xml package, created
 * with each instance.
 */
package com.ibm.btools.entity.HierarchicalProperty;

import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.xml.space;

public class value extends PrimitiveXmlObject
{
	private static final String copyright =        
		"(C) Copyright Example Vendor 1997, 2003.";

    public value()
    {
    }
    public space space = new space();
}
