/*
 * Builds business object definitions in a workspace, writes them as XSD files, reads them back
 * into a fresh workspace on the same folder and writes the Widget definition alone into a second
 * folder. The two Widget.xsd files must then match exactly. The other tests check that definitions
 * referring to each other are written without looping, and the length limits that
 * application-specific info and verb info place on their strings.
 */
package com.ibm.btools.entity.ObjectDefinition;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.btools.entity.BxSchema.appSpecificInfo;
import com.ibm.btools.orion.Types.InvalidTypeException;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A business object definition written to its XSD, read back and written again. */
class BoSchemaTest {

    /**
     * JUnit injects a new temporary directory for each test, so files written by one test never
     * reach another.
     */
    @TempDir Path tmp;

    @Test
    void businessObjectXsdRoundTrip() throws Exception {
        // The first write goes to "one" and the rewrite to "two", so the rewrite cannot overwrite
        // the file it is compared with.
        Path dir1 = Files.createDirectory(tmp.resolve("one")), dir2 = Files.createDirectory(tmp.resolve("two"));
        bodefWorkspace ws = new bodefWorkspace(dir1.toString());
        busObjDefinition w = ws.addDefinition("Widget");
        // The default verbs plus the Archive verb added below make the five verbs expected after
        // reading back, with Archive last at index 4.
        w.verbs().addDefaultVerbs();
        busObjAttribute label = w.addSimpleAttribute("Label", busObjAttribute.STRING);
        label.maxlength().setIntValue(400);
        label.appinfo().setValue("label info");
        label.defaultValue().setValue("none");
        w.addSimpleAttribute("Count", busObjAttribute.INTEGER).key().setValue("true");
        w.addSimpleAttribute("Created", busObjAttribute.DATE);
        // The true flag makes Parts multi-cardinal, which later shows as the "->Part*" entry, the
        // Part dependency, the import of Part.xsd and maxOccurs="unbounded".
        w.addObjectAttribute("Parts", "Part", true);
        w.verbs().addVerb("Archive", "archive info");
        w.m_objIdInfo = "id info";
        ws.addDefinition("Part").addSimpleAttribute("Sku", busObjAttribute.STRING);
        ws.toXsd();

        bodefWorkspace back = new bodefWorkspace(dir1.toString());
        // fromXsd returns the number of definitions it read, here Widget and Part.
        assertEquals(2, back.fromXsd());
        assertEquals(Set.of("Part"), back.getDependenciesForDefinition("Widget", false));
        busObjDefinition r = back.getDefinition("Widget");
        StringBuilder attrs = new StringBuilder();
        for (Enumeration e = r.getAttributes(); e.hasMoreElements();) {
            busObjAttribute a = (busObjAttribute) e.nextElement();
            // A simple attribute prints as name:type, taken from ST_TYPES by its type index; an
            // object attribute prints as name->type, with a star when multi-cardinal; attributes
            // must come back in the order they were added.
            attrs.append(a.name.getValue()).append(a.m_simple ? ":" + busObjAttribute.ST_TYPES[a.m_stype] : "->" + a.m_ctype + (a.m_ismultcard ? "*" : "")).append(' ');
        }
        assertEquals("Label:xsd:string Count:xsd:int Created:Date Parts->Part* ", attrs.toString());
        assertEquals(5, r.verbs().size());
        assertEquals("archive info", r.verbs().verbInfoAt(4));
        assertEquals("id info", r.m_objIdInfo);

        bodefWorkspace again = new bodefWorkspace(dir2.toString());
        again.addDefinition(r);
        again.toXsd("Widget", false, false);
        String xsd = Files.readString(dir1.resolve("Widget.xsd"));
        assertEquals(xsd, Files.readString(dir2.resolve("Widget.xsd")));
        // The whole schema is passed as the failure message, so a failed check shows what was
        // actually written.
        assertTrue(xsd.contains("<xsd:import namespace=\"http://schemas.acme.example/2002/BOSchema/Part\" schemaLocation=\"Part.xsd\" />"), xsd);
        assertTrue(xsd.contains("<xsd:element ref=\"Part:Part\" maxOccurs=\"unbounded\" />"), xsd);
    }

    @Test
    void definitionsThatReferEachOtherAreWrittenOnce() {
        bodefWorkspace ws = new bodefWorkspace(tmp.toString());
        ws.addDefinition("Order").addObjectAttribute("Line", "OrderLine", true);
        ws.addDefinition("OrderLine").addObjectAttribute("Order", "Order", false);
        // Order and OrderLine refer to each other, yet the write returns 2, so each definition
        // counts once and the cycle is not followed again.
        assertEquals(2, ws.toXsd("Order", true, false));
    }

    @Test
    void appSpecificInfoIsLimitedByItsStringType() {
        appSpecificInfo info = new appSpecificInfo();
        // 4000 characters are accepted and 4001 throw, so the limit is exactly 4000; the rejected
        // value leaves the earlier one in place.
        info.setValue("x".repeat(4000));
        assertThrows(InvalidTypeException.class, () -> info.setValue("x".repeat(4001)));
        assertEquals(4000, info.getValue().length());
        // a verb's info is restricted further, to 255 characters
        busObjVerbs verbs = new busObjVerbs();
        verbs.addVerb("Short", "y".repeat(255));
        assertThrows(InvalidTypeException.class, () -> verbs.addVerb("Long", "y".repeat(256)));
    }
}
