/*
 * Feeds business object text to TransBusObjWorkspace and checks how grammar errors surface and
 * which attribute values survive. Errors arrive as a BusObjTranslationException whose
 * translationException is a GrammarException, and that exception carries the runtime exception
 * naming the kind of failure. Value rules are checked by writing XSDs, reading one back and
 * rendering the text again, so only what the XSD keeps shows up in the result.
 */
package com.ibm.btools.itools.datamanager.objects.legacy.Translators;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.btools.itools.datamanager.objects.legacy.Grammar.EndOfStreamException;
import com.ibm.btools.itools.datamanager.objects.legacy.Grammar.GrammarException;
import com.ibm.btools.itools.datamanager.objects.legacy.Grammar.GrammarRuntimeException;
import com.ibm.btools.itools.datamanager.objects.legacy.Grammar.UnexpectedSymbolException;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The business object text grammar: how it reports errors and the value rules it applies. */
class BusObjGrammarTest {

    /**
     * This header is shared by the tests, which append the attributes, verbs and the closing
     * [End].
     */
    static final String HEAD = "[BusinessObjectDefinition]\nName = Order\nVersion = 1.0.0\n";

    /**
     * Reads the text into a workspace rooted at the current folder, requires that reading fails
     * with a grammar error, and returns the exception for message checks.
     */
    static BusObjTranslationException fails(String text) {
        BusObjTranslationException e = assertThrows(BusObjTranslationException.class,
                () -> new TransBusObjWorkspace(".").fromRcBlob(text));
        assertInstanceOf(GrammarException.class, e.translationException);
        return e;
    }

    @Test
    void errorsAreReportedWithTheLine() {
        // a name-value pair with another name than the grammar expects
        BusObjTranslationException e = fails(HEAD + "[Attribute]\nName = Id\nType = Integer\n[End]\n[Verb]\nAppSpecificInfo = x\n[End]\n[End]\n");
        assertEquals("Failed to read a business object definition from the repository copy stream. An expected name-value pair"
                + " symbol was encountered at line 9, but it has the incorrect identifier AppSpecificInfo. The expected identifier is 'Name'.",
                e.getMessage());

        // a name-value pair where a tag must come
        e = fails("Name = Order\n[End]\n");
        assertInstanceOf(UnexpectedSymbolException.class, ((GrammarException) e.translationException).runtimeException);
        assertTrue(e.getMessage().endsWith("Unexpected symbol at line 1. Expected symbol identifier BusinessObjectDefinition of type 'tag symbol'."),
                e.getMessage());

        // the text stops inside a definition
        e = fails(HEAD + "[Attribute]\nName = Id\nType = Integer\n");
        // Text that runs out before the closing [End] gives an EndOfStreamException.
        assertInstanceOf(EndOfStreamException.class, ((GrammarException) e.translationException).runtimeException);

        // an attribute without its type
        e = fails(HEAD + "[Attribute]\nName = Id\nMaxLength = 3\n[End]\n[Verb]\nName = Create\n[End]\n[End]\n");
        // The exact class is compared, so a subclass such as the two exceptions above would not
        // pass here. The attribute has a MaxLength but no Type.
        assertEquals(GrammarRuntimeException.class, ((GrammarException) e.translationException).runtimeException.getClass());
        assertTrue(e.getMessage().endsWith("Cannot start attribute parsing for Id"), e.getMessage());
    }

    @Test
    void valueRules(@TempDir Path tmp) throws Exception {
        // XSDs are written into the temporary folder, and the second workspace reads Order.xsd
        // back from there.
        TransBusObjWorkspace ws = new TransBusObjWorkspace(tmp.toString());
        // Note has an empty MaxLength, a default padded with blanks and a field the grammar does
        // not know. Lines has a non-simple type with cardinality N. The [Property] block after the
        // verb is read and then dropped.
        ws.fromRcBlob(HEAD
                + "[Attribute]\nName = Note\nType = String\nMaxLength = \nDefaultValue =  two words \nUnknownField = 1\n[End]\n"
                + "[Attribute]\nName = Lines\nType = OrderLine\nCardinality = N\n[End]\n"
                + "[Attribute]\nName = ObjectEventId\nType = String\nAppSpecificInfo = evt\n[End]\n"
                + "[Verb]\nName = Create\n[End]\n[Property]\nName = ignored\n[End]\n[End]\n");
        ws.toXsdDirectory();
        TransBusObjWorkspace back = new TransBusObjWorkspace(tmp.toString());
        back.fromXsdFile(tmp.resolve("Order.xsd").toString(), false);
        String rc = back.toRcBlob().replace("\r", "");
        assertTrue(rc.contains("\tName = Note\n\tType = String\n\tMaxLength = 255\n"), rc);    // empty length: 255
        assertTrue(rc.contains("\tDefaultValue =  two words \n"), rc);                        // kept as typed after "= "
        assertTrue(rc.contains("\tName = Lines\n\tType = OrderLine\n\tCardinality = N\n"), rc);
        assertTrue(rc.contains("\t[Attribute]\n\tName = ObjectEventId\n\tType = String\n\tAppSpecificInfo = evt\n\t[End]\n"), rc);
        // ObjectEventId appears exactly once although the text defines it. Splitting with limit -1
        // keeps trailing empty pieces, so the piece count minus one equals the number of
        // occurrences.
        assertEquals(1, rc.split("Name = ObjectEventId", -1).length - 1);
        // Neither the unknown field nor the property block leaves anything in the output.
        assertFalse(rc.contains("UnknownField") || rc.contains("ignored"), rc);
    }

    @Test
    void anEmptyDefaultValueWithoutTheBlank() throws Exception {
        TransBusObjWorkspace ws = new TransBusObjWorkspace(".");
        ws.fromRcBlob(HEAD + "[Attribute]\nName = Note\nType = String\nDefaultValue =\n[End]\n[Verb]\nName = Create\n[End]\n[End]\n");
        // DefaultValue = with no trailing blank still reads as an empty value and is written back
        // with one blank. This check stays in memory and writes no XSD.
        assertTrue(ws.toRcBlob().replace("\r", "").contains("\tDefaultValue = \n"), ws.toRcBlob());
    }
}
