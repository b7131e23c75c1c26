/*
 * List of map descriptions. The mapDescription vector is created empty with bounds 1 and
 * Long.MAX_VALUE, and initializeScalar hands out a new mapDescription for each element of that
 * name.
 */
package com.ibm.btools.entity.Connector;

import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.XmlObjectVector;

public class associatedMaps extends InitializedXmlObject {
    private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";

    public associatedMaps() {
        super();
    }
    public XmlObjectVector mapDescription =
        new XmlObjectVector(
            1L,
            Long.MAX_VALUE,
            mapDescription.class);

    public IXmlDeserializable initializeScalar(String localName) {
        // The returned object is not stored here; any other name gives null.
        if (localName.equals("mapDescription"))
            return new mapDescription();
        return null;
    }

}
