/*
 * Data handler settings. mimeType and className are vectors of nameElement created at
 * construction, while property stays null until initializeArray is called for it. initializeScalar
 * supplies a new item of the right type for each element and does not store it.
 */
package com.ibm.btools.entity.Connector;

import com.ibm.btools.entity.CWTypeLibrary.nameElement;
import com.ibm.btools.entity.HierarchicalProperty.property;
import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.XmlObjectVector;

public class dataHandler extends InitializedXmlObject {
    private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";
    public XmlObjectVector mimeType =
        new XmlObjectVector(
            1L,
            Long.MAX_VALUE,
            nameElement.class);
    
    public XmlObjectVector className =
        new XmlObjectVector(
            1L,
            Long.MAX_VALUE,
            nameElement.class);
    
    /**
     * Stays null if no property array is ever started, so code reading it must check for null.
     */
    public XmlObjectVector property = null;

    /* (non-Javadoc)
     * @see com.ibm.btools.orion.IXmlDeserializable#initializeScalar(java.lang.String)
     */
    public IXmlDeserializable initializeScalar(String localName) {
        // mimeType and className share one item type, so both get a plain nameElement.
        if (localName.equals("mimeType") 
                || localName.equals("className")){ 
            return new nameElement();
        } else if (localName.equals("property")){
            return new property();
        }
        return null;
    }
    public void initializeArray(String localName){ 
        if (localName.equals("property")){
            property = new XmlObjectVector( property.class);
        }
    }

}
