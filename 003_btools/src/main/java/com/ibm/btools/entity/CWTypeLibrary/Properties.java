/*
 * Holds a list of property entries read from XML, with initializeScalar creating a mapProperty for
 * each Property child element.
 */
package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.XmlObjectVector;

/**
* Container for properties.
* 
*/
public class Properties extends InitializedXmlObject
{
    /** 
     * A constant containing the copyright notice.
     */
   private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";
/**
 * the Property instance.
 */
   public XmlObjectVector Property = new XmlObjectVector(mapProperty.class);
    
    /* (non-Javadoc)
     * @see com.ibm.btools.orion.XmlObject#initializeScalar(java.lang.String)
     */
    public IXmlDeserializable initializeScalar(String tag) {
              
              // The tag match is exact and case-sensitive, so any other tag, "property" included,
              // gets null.
              if (tag.equals("Property"))
                  return new mapProperty();
              else
                  return null;
          }
    
}
