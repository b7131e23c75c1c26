/*
 * Runs the legacy translator jobs on a shared business object text file. toXsds repeats the steps
 * of TransBusObjWorkspace.main without its exit. The tests then check the text-to-XSD-to-text
 * round trip and the dependency lists, that Hfx2Cw rewrites a schema and its imports into another
 * folder, and that SelectEntities copies only the blocks with a given tag.
 */
package com.ibm.btools.itools.datamanager.objects.legacy.Translators;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Set;

import javax.xml.XMLConstants;
import javax.xml.validation.SchemaFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The legacy translators' jobs: TransBusObjWorkspace both ways, Hfx2Cw and SelectEntities. */
class TranslatorJobsTest {

    /**
     * This path is relative, so the tests must run from the folder that contains 004_btools.
     */
    static final Path BO_TEXT = Paths.get("004_btools/src/test/resources/legacy/Customer.txt");

    @TempDir Path tmp;

    /** The steps of TransBusObjWorkspace.main (which ends in System.exit): text to XSDs. */
    static TransBusObjWorkspace toXsds(Path dir) throws Exception {
        TransBusObjWorkspace ws = new TransBusObjWorkspace(dir.toString());
        // The text has to be read first, because toXsdDirectory writes the XSDs for what the
        // workspace holds. Customer.xsd and Address.xsd are the files the tests read.
        ws.fromRcFile(BO_TEXT.toString());
        ws.toXsdDirectory();
        return ws;
    }

    @Test
    void transBusObjWorkspaceTextToXsdAndBack() throws Exception {
        TransBusObjWorkspace ws = toXsds(tmp);
        assertEquals(Set.of("Address", "Customer"), ws.getDefinitionNames());
        // Address is defined in the same text, so no outside dependency remains.
        assertTrue(ws.getWkspDependencies().isEmpty()); // the child BO is defined in the same file
        String xsd = Files.readString(tmp.resolve("Customer.xsd"));
        // The child element reference uses the child's name as both the prefix and the element
        // name.
        assertTrue(xsd.contains("<xsd:element ref=\"Address:Address\" />"), xsd);

        // mode r: the XSD and the XSDs it imports, back to text
        TransBusObjWorkspace back = new TransBusObjWorkspace(tmp.toString());
        // True also reads the XSDs that Customer.xsd imports, which is why Address comes back as
        // well.
        back.fromXsdFile(tmp.resolve("Customer.xsd").toString(), true);
        assertEquals(Set.of("Address", "Customer"), back.getDefinitionNames());
        String rc = back.toRcBlob().replace("\r", "");
        assertTrue(rc.contains("[BusinessObjectDefinition]\nName = Customer\nVersion = 1.0.0\nAppSpecificInfo = cn=customer\n"), rc);
        assertTrue(rc.contains("\tName = CustId\n\tType = Integer\n\tIsKey = true\n\tIsForeignKey = false\n\tIsRequired = true\n\tAppSpecificInfo = id\n\tDefaultValue = 0\n"), rc);
        assertTrue(rc.contains("\tName = HomeAddress\n\tType = Address\n\tCardinality = 1\n"), rc);
        assertTrue(rc.contains("\t[Verb]\n\tName = Create\n\tAppSpecificInfo = create info\n\t[End]\n"), rc);

        // and that text reads again into the same definitions
        TransBusObjWorkspace again = new TransBusObjWorkspace(tmp.toString());
        again.fromRcBlob(rc);
        // Reading the rendered text and rendering it again gives identical text once carriage
        // returns are dropped on both sides.
        assertEquals(rc, again.toRcBlob().replace("\r", ""));

        // a BO whose child is not in the workspace lists it as a dependency
        TransBusObjWorkspace customerOnly = new TransBusObjWorkspace(tmp.toString());
        // Address is rendered before Customer, so cutting at Customer keeps only Customer, and its
        // child type then counts as a workspace dependency.
        customerOnly.fromRcBlob(rc.substring(rc.indexOf("[BusinessObjectDefinition]\nName = Customer")));
        assertEquals(Set.of("Address"), customerOnly.getWkspDependencies());
    }

    @Test
    void hfx2cwRewritesTheSpecAndWhatItReferences() throws Exception {
        Path in = Files.createDirectory(tmp.resolve("in")), out = Files.createDirectory(tmp.resolve("out"));
        toXsds(in);
        // The output folder comes from the second argument, but the files written there are
        // Customer.xsd and Address.xsd, not x.xsd.
        Hfx2Cw.main(new String[] { in.resolve("Customer.xsd").toString(), out.resolve("x.xsd").toString() });
        assertTrue(Files.exists(out.resolve("Customer.xsd")) && Files.exists(out.resolve("Address.xsd")));
        // The documentation text holds the generation date, and stripping it lets two runs compare
        // equal.
        String strip = "<xsd:documentation>[^<]*"; // the generation date
        // Apart from the date, the rewritten Customer.xsd must match the input. The schema factory
        // then has to load it, and that load also pulls in its import.
        assertEquals(Files.readString(in.resolve("Customer.xsd")).replaceAll(strip, ""),
                     Files.readString(out.resolve("Customer.xsd")).replaceAll(strip, ""));
        // the import's namespace is the imported BO's target namespace: a schema processor takes the set
        SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(out.resolve("Customer.xsd").toFile());
    }

    @Test
    void selectEntitiesCopiesTheTaggedBlocks() throws Exception {
        Path in = tmp.resolve("repos.txt"), out = tmp.resolve("sel.txt");
        // The repository copy holds a ReposCopy header, one connector block with a nested
        // Property, and then the business object text.
        Files.writeString(in, "[ReposCopy]\nVersion = 3.1.0\n[End]\n[ConnectorDefinition]\nName = PortConnector\n"
                + "\t[Property]\n\tName = x\n\t[End]\n[End]\n" + Files.readString(BO_TEXT));
        // The arguments are the input file, the output file and the tag to select.
        SelectEntities.main(new String[] { in.toString(), out.toString(), "ConnectorDefinition" });
        // Only the connector block is written, and its lines come out without the leading tabs
        // they had in the input.
        assertEquals(List.of("[ConnectorDefinition]", "Name = PortConnector", "[Property]", "Name = x", "[End]", "[End]"),
                     Files.readAllLines(out));
        // The second run writes the business object blocks into the same output file and replaces
        // the earlier content.
        SelectEntities.main(new String[] { in.toString(), out.toString(), "BusinessObjectDefinition" });
        List<String> bos = Files.readAllLines(out);
        assertEquals(2, bos.stream().filter(l -> l.equals("[BusinessObjectDefinition]")).count());
        // The first selected block is the Customer definition.
        assertEquals("Name = Customer", bos.get(1));
        assertFalse(bos.contains("Name = PortConnector"));
    }
}
