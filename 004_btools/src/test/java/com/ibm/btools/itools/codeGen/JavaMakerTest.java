/*
 * Checks that JavaMaker turns a template's XML into a Java source file, a compiled class and a
 * per-locale message file. The make helper writes the XML into the test folder, builds the maker
 * with source, classes and messages folders under it, and compiles before returning, so each test
 * only inspects the results.
 */
package com.ibm.btools.itools.codeGen;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** JavaMaker: the Java of a template or map generated into the source folder and compiled. */
class JavaMakerTest {

    /**
     * JUnit supplies a new empty folder for each test, so files generated in one test never reach
     * another.
     */
    @TempDir Path dir;

    JavaMaker make(String xml) throws Exception {
        Path obj = dir.resolve("obj.xml");
        Files.writeString(obj, xml);
        // The template is passed as a file URL, and the three paths are where source, classes and
        // messages are written, as the file checks below rely on.
        JavaMaker maker = JavaMaker.getInstance(obj.toUri().toURL(), dir.resolve("src").toString(),
            dir.resolve("classes").toString(), dir.resolve("messages").toString());
        // Compiling inside the helper means the compile result getters already hold this run's
        // outcome when the test reads them.
        maker.compile();
        return maker;
    }

    @Test
    void compilesATemplateWithItsImportsSectionsAndMessages() throws Exception {
        // The escaped &lt; and &gt; become List<String> once parsed. One fragment has Type="java"
        // and the other has no type, and both must compile.
        JavaMaker maker = make("<CollabTemplate Name=\"OrderTemplate\" Version=\"4.2.0\">"
            + "<TemplateDefinition Name=\"OrderTemplate\"><Package>orders</Package></TemplateDefinition>"
            + "<GUITemplateDefinition><GUIImports><GUIImport><ImportName>java.util.List</ImportName></GUIImport></GUIImports>"
            + "<GUIUserSection1>List&lt;String&gt; seen = new java.util.ArrayList&lt;&gt;();</GUIUserSection1></GUITemplateDefinition>"
            + "<Scenarios><Scenario Name=\"CreateOrder\"><ModelScenario><Diagram><DiagramBody><Nodes>"
            + "<ActionNode><CodeFragment Type=\"java\">seen.add(\"a\");</CodeFragment></ActionNode>"
            + "<ActionNode><CodeFragment>if (seen.size() &lt; 2) seen.add(\"b\");</CodeFragment></ActionNode>"
            + "</Nodes></DiagramBody></Diagram></ModelScenario></Scenario></Scenarios>"
            + "<Messages><SpecificMessages locale=\"en_US\"><Msg msg_key=\"1001\"><MsgBody>order sent</MsgBody></Msg></SpecificMessages></Messages>"
            + "</CollabTemplate>");
        // An empty array means the compiler produced no messages.
        assertArrayEquals(new String[0], maker.getStringsCompileResult());
        assertTrue(maker.getXMLCompileResult().contains("Success=\"true\""));
        // The class path follows the Package element orders, while the source file sits directly
        // in src.
        assertTrue(Files.exists(dir.resolve("classes/orders/OrderTemplate.class")));
        assertTrue(Files.readString(dir.resolve("src/OrderTemplate.java")).contains("public void CreateOrder() throws Exception"));
        // The message file is named template_locale.txt and holds each message as a key line
        // followed by a body line.
        assertEquals("1001\norder sent\n", Files.readString(dir.resolve("messages/OrderTemplate_en_US.txt")));
    }
}
