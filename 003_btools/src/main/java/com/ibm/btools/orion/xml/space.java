package com.ibm.btools.orion.xml;

import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.NameSpace;
import javax.xml.XMLConstants;

/**
 * The xml:space attribute, "preserve" by default. Its namespace is the
 * predeclared xml one: always written with the xml: prefix, never declared.
 */
public class space extends Attribute {

    public static final NameSpace xml = new NameSpace(XMLConstants.XML_NS_PREFIX, XMLConstants.XML_NS_URI, true);

    public space() {
        // A string attribute with default "preserve" that may be left out.
        super(xml, STRING_ATTR, "preserve", true, OPTIONAL_USE, null);
    }
}
