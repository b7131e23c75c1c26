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
            (associatedMaps.mapDescriptionClass == null
                ? (associatedMaps.mapDescriptionClass =
                    classForName("com.ibm.btools.entity.Connector.mapDescription"))
                : associatedMaps.mapDescriptionClass));

    static Class mapDescriptionClass = null;
    public IXmlDeserializable initializeScalar(String localName) {
        if (localName.equals("mapDescription"))
            return new mapDescription();
        return null;
    }
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (new NoClassDefFoundError(e.getMessage()));
        }
    }

}
