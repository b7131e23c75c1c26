/*
 * Checks CWConverterWrapper, which reads an older template or map from a source file and writes
 * the converted one to a destination file, reporting problems through a monitor. Each test sets
 * the source and destination and then calls performConversion. After a successful run the output
 * is deserialized into a CollabTemplate2 to check its versions and the fields that moved.
 */
package com.ibm.btools.itools.cwconverter;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.btools.entity.CollabTemplate2.CollabTemplate2;
import com.ibm.btools.entity.CollabTemplate2.GUIProperty;
import com.ibm.btools.entity.CollabTemplate2.Scenario2;
import com.ibm.btools.itools.cwconverter.converters.IConverterMonitor;
import com.ibm.btools.itools.cwconverter.utils.Utils;
import com.ibm.btools.orion.XmlEntity;
import com.ibm.btools.orion.XmlSerializer;

import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** CWConverterWrapper: an older template or map converted to the current format. */
class CWConverterWrapperTest {

    /**
     * Only error messages are collected, and the list doubles as the assertion message so that a
     * failed conversion shows why.
     */
    final List<String> errors = new ArrayList<>();
    final IConverterMonitor monitor = new IConverterMonitor() {
        public void setMessage(String msg) {}
        public void setWarningMessage(String msg) {}
        public void setErrorMessage(String msg) { errors.add(msg); }
        public void setDebugMessage(String msg) {}
    };

    @Test
    void convertsA100TemplateToCollabTemplate2() throws Exception {
        // Utils.getTempFilePath supplies both the source and the destination paths.
        Path src = Path.of(Utils.getTempFilePath());
        Files.writeString(src, "<CollabTemplate Name=\"OrderTemplate\" Version=\"1.0.0\">"
            + "<TemplateDefinition Name=\"OrderTemplate\" Version=\"1.0.0\"><Properties><Property Name=\"Retries\"/></Properties></TemplateDefinition>"
            + "<Scenarios><Scenario Name=\"CreateOrder\" Version=\"1.0.0\"><Desc>creates an order</Desc></Scenario></Scenarios>"
            + "</CollabTemplate>");
        String dest = Utils.getTempFilePath();
        CWConverterWrapper conv = new CWConverterWrapper(monitor);
        conv.setSourceFile(src.toString());
        conv.setDestFile(dest);
        assertTrue(conv.performConversion(), errors.toString());

        CollabTemplate2 t = new CollabTemplate2();
        new XmlSerializer().deserialize(new FileInputStream(dest), t);
        // Version 1.0.0 on the template, its definition and the scenario all come out as 4.2.0.
        assertEquals("4.2.0", ((XmlEntity) t.Version).getValue());
        assertEquals("4.2.0", ((XmlEntity) t.TemplateDefinition.Version).getValue());
        // The Property under TemplateDefinition reappears as the first GUIProperty in the general
        // GUI properties.
        GUIProperty p = (GUIProperty) t.GUITemplateDefinition.GUIProperties.GeneralProperties.GUIProperty.getAt(0);
        assertEquals("Retries", ((XmlEntity) p.Name).getValue());
        Scenario2 s = (Scenario2) t.Scenarios.Scenario.getAt(0);
        // The scenario's Desc moves under its GUIDefinition.
        assertEquals("creates an order", ((XmlEntity) s.GUIDefinition.Desc).getValue());
        assertEquals("4.2.0", ((XmlEntity) s.Version).getValue());
    }

    @Test
    void aMissingSourceEndsInAnErrorMessage() {
        CWConverterWrapper conv = new CWConverterWrapper(monitor);
        conv.setSourceFile("no-such-map.cwm");
        conv.setDestFile(Utils.getTempFilePath());
        // False selects map conversion, which is why the expected error speaks of a map.
        conv.setTemplateConversion(false);
        assertFalse(conv.performConversion());
        // The message names the source path exactly as it was given. Because get(0) needs at least
        // one error, a conversion that fails without reporting anything also fails this test.
        assertTrue(errors.get(0).startsWith("Cannot convert the map no-such-map.cwm"), errors.toString());
    }
}
