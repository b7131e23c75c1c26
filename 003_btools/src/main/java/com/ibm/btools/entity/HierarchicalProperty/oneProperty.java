/*
 * Models a property element holding a vector of value2 entries and a vector of nested property
 * entries, with a RequiredRule registered for value2.
 */
package com.ibm.btools.entity.HierarchicalProperty;

import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.Rules.StructureRules.RequiredRule;
import com.ibm.btools.orion.XmlObjectVector;

public class oneProperty extends InitializedXmlObject
{
	private static final String copyright =        
		"(C) Copyright Example Vendor 1997, 2003.";

    public oneProperty()
    {
        // Builds the rule from this object, the field name value2 and the byte 5; the rule's
        // reference is not kept here.
        new RequiredRule(this, "value2", (byte) 5);
    }
    /**
     * A nested value type that keeps a reference to the oneProperty that owns it.
     */
    private static class value extends PrimitiveXmlObject
    {
        private final oneProperty outer;
        
        public value(oneProperty a_parent)
        {
            outer = a_parent;
        }
        
    }
    
    public XmlObjectVector value2;
    public XmlObjectVector property;

    /**
     * Creates the vector for the array named by token. value2 takes XmlObject entries, and
     * property takes property entries with bounds from 0 to Long.MAX_VALUE. Other tokens change
     * nothing, so each field stays null until its own token arrives.
     */
    public void initializeArray(String token)
    {
        if( token.equals("value2") )
            value2 = new XmlObjectVector(com.ibm.btools.orion.XmlObject.class);
        if( token.equals("property") )
            property = new XmlObjectVector(0L, Long.MAX_VALUE, com.ibm.btools.entity.HierarchicalProperty.property.class);
    }

    /**
     * Only value2 yields a new object, which is returned but not added to any vector here; every
     * other token gives null.
     */
    public IXmlDeserializable initializeScalar(String token)
    {
        if( token.equals("value2") )
            return new value2();
        return null;
    }

	public void elementComplete()
	{
	}
}
