/*
 * Resource list: the resource vector exists from construction with bounds 1 and Long.MAX_VALUE.
 * initializeScalar returns a new resource for each resource element and null for any other name.
 */
package com.ibm.btools.entity.Connector;

import com.ibm.btools.entity.CWTypeLibrary.resource;
import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.XmlObjectVector;

public class resources extends InitializedXmlObject {
    private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";
    /**
     * resource.class names the imported type, not this field of the same name.
     */
    public XmlObjectVector resource =
        new XmlObjectVector(
            1L,
            Long.MAX_VALUE,
            resource.class);

    /* (non-Javadoc)
     * @see com.ibm.btools.orion.IXmlDeserializable#initializeScalar(java.lang.String)
     */
    public IXmlDeserializable initializeScalar(String localName) {
        if (localName.equals("resource")){
            return new resource();
        }
        return null;
    }
}
