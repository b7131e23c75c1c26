/*
 * Runs the main method of each repository entity class on the sample XML documents and checks both
 * what it saves and what it prints. loadSave runs a main from a sample to a temp file, then from
 * that file to a second one, and requires the two saves to be identical, so a load-save cycle is
 * stable. load then deserializes the saved text into a fresh root object with XmlSerializer so
 * that its fields can be asserted. stdout captures System.out while a main runs and restores the
 * previous stream afterwards.
 */
package com.ibm.btools.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.btools.entity.Benchmark.Benchmark;
import com.ibm.btools.entity.CWTypeLibrary.Messages2;
import com.ibm.btools.entity.CWTypeLibrary.Msg;
import com.ibm.btools.entity.CWTypeLibrary.component;
import com.ibm.btools.entity.CollabTemplate.CollabTemplate;
import com.ibm.btools.entity.CollabTemplate2.CollabTemplate2;
import com.ibm.btools.entity.CollabTemplate2.GUIProperty;
import com.ibm.btools.entity.CollabTemplate2.Range;
import com.ibm.btools.entity.Collaboration.Collaboration;
import com.ibm.btools.entity.DBConnection.DBConnection;
import com.ibm.btools.entity.ObjectProperties.ObjectProperties;
import com.ibm.btools.entity.Relationship.Relationship;
import com.ibm.btools.entity.RepositoryAPI.RepositorySummary;
import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.XmlSerializer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each entity main that loads and saves a repository document, run on the samples. */
class EntityJobsTest {

    /**
     * Matches a static main(String[]) that may throw, so method references such as
     * Relationship::main can be passed in.
     */
    interface Main { void run(String[] args) throws Exception; }

    /**
     * JUnit gives each test a fresh directory; 1.xml and 2.xml are overwritten by each loadSave
     * call within a test.
     */
    @TempDir Path tmp;

    static Path sample(String name) {
        // A relative path, resolved against the working directory, so the tests must run from the
        // directory that holds 003_btools.
        return Paths.get("003_btools/src/test/resources/samples", name);
    }

    static String stdout(Main main, String... args) throws Exception {
        PrintStream old = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // Autoflush with UTF-8, matching the decoding at the end, so non-ASCII output survives the
        // capture.
        System.setOut(new PrintStream(buf, true, "UTF-8"));
        try {
            main.run(args);
        } finally {
            // Restored in finally so a main that throws does not leave System.out redirected for
            // later tests.
            System.setOut(old);
        }
        return buf.toString("UTF-8");
    }

    /** Runs the main on the sample, then on its own output: the second save must equal the first. */
    String loadSave(Main main, String sample) throws Exception {
        Path out1 = tmp.resolve("1.xml"), out2 = tmp.resolve("2.xml");
        // Each main takes an input path and an output path; the second run reads what the first
        // one wrote.
        stdout(main, sample(sample).toString(), out1.toString());
        stdout(main, out1.toString(), out2.toString());
        String saved = Files.readString(out1);
        // Equal files show that a document saved once saves the same again, even when it differs
        // from the sample itself.
        assertEquals(saved, Files.readString(out2));
        return saved;
    }

    static <T extends IXmlDeserializable> T load(String xml, T root) {
        // Fills the given root in place and returns it, so callers get typed access to its fields.
        new XmlSerializer().deserialize(new java.io.ByteArrayInputStream(xml.getBytes(java.nio.charset.StandardCharsets.UTF_8)), root);
        return root;
    }

    @Test
    void relationship() throws Exception {
        Relationship r = load(loadSave(Relationship::main, "Relationship.xml"), new Relationship());
        assertEquals("CustomerRel", r.header.name.getValue());
        assertEquals("jdbc:db2:rels", r.configuration.database.jdbcUrl.getValue());
        assertTrue(r.configuration.isIdentity.getBoolValue());
        // getAt returns an untyped element, so list entries are cast to the generated class.
        com.ibm.btools.entity.Relationship.role role = (com.ibm.btools.entity.Relationship.role) r.role.getAt(0);
        assertEquals("SAP_CUST", role.table.name.getValue());
        com.ibm.btools.entity.Relationship.attribute a = (com.ibm.btools.entity.Relationship.attribute) role.attribute.getAt(0);
        assertEquals("10", a.column.data.length.getValue());
    }

    @Test
    void dbConnection() throws Exception {
        DBConnection c = load(loadSave(DBConnection::main, "DBConnection.xml"), new DBConnection());
        assertEquals("20", c.databaseConfig.maxConnections.getValue());
        assertTrue(c.databaseConfig.password.encrypted.getBoolValue());
        assertEquals(2, c.pool.size());
        assertEquals("large", ((com.ibm.btools.entity.DBConnection.pool) c.pool.getAt(1)).name.getValue());
    }

    @Test
    void collaboration() throws Exception {
        // The printed form uses name=value pairs inside brackets; the saved form is checked
        // separately by loadSave.
        String printed = stdout(Collaboration::main, sample("Collaboration.xml").toString(), tmp.resolve("c.xml").toString());
        assertTrue(printed.contains("traceLevel=3"), printed);
        assertTrue(printed.contains("xml_verb[name=Create, subscribesEvents=true, appSpecificInfo=SAP:VA01, scenarioName=CreateOrder]"), printed);
        assertTrue(printed.contains("xml_mapInfo[name=SAP_to_Generic, direction=inbound]"), printed);
        loadSave(Collaboration::main, "Collaboration.xml");
    }

    @Test
    void collabTemplate() throws Exception {
        String saved = loadSave(CollabTemplate::main, "CollabTemplate.xml");
        // The saved code fragment keeps its text but escapes "<" as &lt;.
        assertTrue(saved.contains("<cw:CodeFragment Type=\"java\">if (a &lt; b) send();</cw:CodeFragment>"), saved);
        CollabTemplate t = load(saved, new CollabTemplate());
        assertEquals("Best", t.TemplateDefinition.MinTransactionLevel.Level.getValue());
        com.ibm.btools.entity.CollabTemplate.BusObjRef ref = (com.ibm.btools.entity.CollabTemplate.BusObjRef) t.TemplateDefinition.BusObjRefs.BusObjRef.getAt(0);
        assertEquals("SAPConnector", ref.ConnectorName.getValue());
    }

    @Test
    void collabTemplate2() throws Exception {
        // Given two samples, this main prints nothing but a number; its meaning is not checked.
        String printed = stdout(CollabTemplate2::main, sample("CollabTemplate2.xml").toString(), sample("CollabTemplate.xml").toString());
        assertTrue(printed.trim().matches("\\d+"), printed);
        // the fields a subclass redeclares (Messages2.SpecificMessages) are the ones loaded
        CollabTemplate2 t = new CollabTemplate2();
        new XmlSerializer().deserialize(new FileInputStream(sample("CollabTemplate2.xml").toFile()), t);
        // Messages is held as Messages2, and its redeclared SpecificMessages field holds the
        // loaded messages.
        Msg msg = (Msg) ((Messages2) t.Messages).SpecificMessages.Msg.getAt(0);
        assertEquals("order {1} sent", msg.MsgBody.getValue());
        GUIProperty p = (GUIProperty) t.GUITemplateDefinition.GUIProperties.GeneralProperties.GUIProperty.getAt(0);
        assertEquals("9", ((Range) p.PossibleValues.Ranges.Range.getAt(0)).Max.getValue());
        assertEquals("Yes", ((com.ibm.btools.entity.CollabTemplate2.TemplateDefinition2) t.TemplateDefinition).LongLivedBusinessProcess.Enabled.getValue());
        String maybe = Files.readString(sample("CollabTemplate2.xml")).replace("Enabled=\"Yes\"", "Enabled=\"Maybe\"");
        // "Maybe" is not accepted for Enabled: loading yields null instead of throwing.
        assertNull(((com.ibm.btools.entity.CollabTemplate2.TemplateDefinition2) load(maybe, new CollabTemplate2()).TemplateDefinition).LongLivedBusinessProcess.Enabled.getValue());
    }

    @Test
    void objectProperties() throws Exception {
        String saved = loadSave(ObjectProperties::main, "ObjectProperties.xml");
        // "&" in element text is saved escaped as &amp;.
        assertTrue(saved.contains("<cw:value>blue &amp; green</cw:value>"), saved);
        ObjectProperties op = load(saved, new ObjectProperties());
        assertEquals("ObjectProperties", op.getType());
        assertEquals(2, op.object.size());
    }

    @Test
    void repositorySummary() throws Exception {
        String printed = stdout(RepositorySummary::main, sample("RepositorySummary.xml").toString(), tmp.resolve("r.xml").toString());
        assertTrue(printed.contains("dependants(xml_artifact:[name=Order, type=BusinessObject"), printed);
        // The printed form shows errorMessage raw, while the saved attribute escapes its quotes as
        // &quot;.
        assertTrue(printed.contains("xml_compileException:[isError=true, errorCode=4711, errorMessage=<missing <verb>>]"), printed);
        assertTrue(loadSave(RepositorySummary::main, "RepositorySummary.xml").contains("cw:errorMessage=\"port &quot;From&quot; not bound\""));
    }

    @Test
    void componentPrints() throws Exception {
        // This main takes a single argument and prints one line prefixed with "sample: ".
        assertEquals("sample: xml_component[name=Order, type=BusinessObject, version=1.0.0, structureVersion=3.1.0]",
            stdout(component::main, sample("component.xml").toString()).trim());
    }

    @Test
    void benchmarkRoundTrip() throws Exception {
        Path out1 = tmp.resolve("b1.xml"), out2 = tmp.resolve("b2.xml");
        // Benchmark builds its own document rather than reading a sample, and writes it to two
        // files that must match.
        stdout(Benchmark::main, out1.toString(), out2.toString());
        String first = Files.readString(out1);
        assertEquals(first, Files.readString(out2));
        // Repeated boverbs elements are saved in order, followed by size.
        assertTrue(first.contains("<cw:boverbs>create</cw:boverbs><cw:boverbs>retrieve</cw:boverbs><cw:size>12243</cw:size>"), first);
        Benchmark b = load(first, new Benchmark());
        assertEquals(3, b.component.size());
        assertEquals("CollaborationThroughputBenchMark", b.configuration.type.getValue());
    }
}
