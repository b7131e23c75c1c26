/*
 * Holds a schema complexType's child sequence and its attribute list, and creates children by
 * element name while an XML document is read.
 */
package com.ibm.btools.entity.ObjectDefinition;

import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.XmlObjectVector;

public class complexType extends baseElement {

    private static final String copyright = "(C) Copyright Acme Group 1997, 2003.";

    public sequence            sequence;
    public XmlObjectVector      attribute; // attribute
    
    public complexType() {
        sequence = null;
        attribute = new XmlObjectVector(attribute.class);
        
    }
    
    public IXmlDeserializable initializeScalar(String name)
    {
        if (name.equals("sequence"))
        {
            this.sequence = new sequence();
            return this.sequence;
        } else if (name.equals("attribute")){
            // The new attribute is only returned, not kept in any field of this object.
            return new attribute();
        }
        return null;      
    }
   public void beforePushedOnStack()
   {
       // start with an empty attribute list before the children are read
       attribute.clear();
   }
}
