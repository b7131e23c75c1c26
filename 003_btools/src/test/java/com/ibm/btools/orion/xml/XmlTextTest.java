/*
 * Tests the encoder's escaping of markup characters and how XmlSerializer handles xml:space on
 * hierarchical property values. A property document is deserialized, and its value and value2
 * children are read back. It is then serialized again to check the escaping, the kept spaces and
 * the absence of a declaration for the reserved xml prefix.
 */
package com.ibm.btools.orion.xml;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.btools.entity.HierarchicalProperty.property;
import com.ibm.btools.entity.HierarchicalProperty.value;
import com.ibm.btools.entity.HierarchicalProperty.value2;
import com.ibm.btools.orion.XmlSerializer;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/** Escaping of text and attribute values, and xml:space on hierarchical property values. */
class XmlTextTest {

    @Test
    void encoderEscapesTheFiveMarkupCharacters() {
        assertEquals("a &amp; b &lt;c&gt; &quot;d&quot; &apos;e&apos;", encoder.encode("a & b <c> \"d\" 'e'"));
        assertEquals("plain", encoder.encode("plain"));
        // A null input gives null back rather than an exception.
        assertNull(encoder.encode(null));
    }

    @Test
    void propertyValuesKeepXmlSpaceAndLoadValue2() {
        String doc = "<tns:property xmlns:tns=\"http://www.ibm.com/websphere/valredor/2002/HierarchicalProperties\">"
            + "<tns:name>Greeting</tns:name><tns:value xml:space=\"preserve\">  a &lt; b  </tns:value>"
            + "<tns:value2>two</tns:value2></tns:property>";
        XmlSerializer xs = new XmlSerializer();
        property p = new property();
        xs.deserialize(new ByteArrayInputStream(doc.getBytes(StandardCharsets.UTF_8)), p);
        value v = (value) p.value.getAt(0);
        // The entity is decoded and the leading and trailing spaces are kept, as
        // xml:space="preserve" asks.
        assertEquals("  a < b  ", v.getValue());
        assertEquals("preserve", v.space.getValue());
        assertEquals("two", ((value2) p.value2.getAt(0)).getValue());

        StringWriter out = new StringWriter();
        xs.serialize(p, out);
        String saved = out.toString();
        assertTrue(saved.contains("<tns:value xml:space=\"preserve\">  a &lt; b  </tns:value><tns:value2>two</tns:value2>"), saved);
        // The xml prefix is bound by the XML namespaces rules, so the output must not declare it
        // with xmlns:xml.
        assertFalse(saved.contains("xmlns:xml"), saved);
    }
}
