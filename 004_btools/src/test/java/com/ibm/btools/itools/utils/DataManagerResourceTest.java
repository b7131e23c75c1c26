/*
 * Scans the main sources for literal keys passed to getString and checks that each one exists in
 * the dmresources bundle, then checks that message inserts are substituted.
 */
package com.ibm.btools.itools.utils;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

/** dmresources: every key the tools read is there, and the inserts are filled in. */
class DataManagerResourceTest {

    @Test
    void everyKeyReadIsInTheBundle() throws Exception {
        // Group 1 captures the literal up to the next double quote, so keys built from expressions
        // are not collected.
        Pattern read = Pattern.compile("(?:myBundle|getBundle\\(\\)|DataManagerResource)\\.getString\\(\\s*\"([^\"]+)\"");
        Set<String> keys = new TreeSet<>();
        // The path is relative to the working directory, so the test must run from the repository
        // root.
        try (Stream<Path> files = Files.walk(Paths.get("004_btools/src/main/java"))) {
            for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".java"))::iterator) {
                Matcher m = read.matcher(Files.readString(f, java.nio.charset.StandardCharsets.ISO_8859_1));
                while (m.find()) keys.add(m.group(1));
            }
        }
        // The lower bound stops a pattern or path that matches almost nothing from passing the
        // subset check below with nothing to check.
        assertTrue(keys.size() > 60, keys.toString());
        keys.removeAll(ResourceBundle.getBundle("dmresources").keySet());
        assertEquals(Set.of(), keys);
    }

    @Test
    void insertsAreFilledIn() {
        String msg = DataManagerResource.getString("Collab.IncompatibleBinding_CONN", "FromPort", "PortConnector");
        assertTrue(msg.contains("FromPort") && msg.contains("PortConnector") && !msg.contains("{"), msg);
        assertTrue(DataManagerResource.getString("Template.Upgrade.failed", "OrderSync").contains("OrderSync"));
        // An unknown key returns the key wrapped in exclamation marks instead of throwing.
        assertEquals("!NoSuchKey!", DataManagerResource.getString("NoSuchKey"));
    }
}
