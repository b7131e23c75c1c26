/*
 * Checks that CWToolsEnv.main, given a section, a key and a value, writes that key into
 * cwtools.cfg in the directory named by the CWTools.home system property. It also checks that
 * reading the file back keeps the keys already there, including a value that contains '=' and an
 * empty value.
 */
package com.ibm.btools.itools.utils;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** CWToolsEnv section key value, with -DCWTools.home, updating DIR/cwtools.cfg. */
class CWToolsEnvTest {

    @TempDir Path home;

    @Test
    void mainUpdatesTheConfigFile() throws Exception {
        Files.writeString(home.resolve("cwtools.cfg"), "[Server]\nname=ICS1\nurl=iiop://127.0.0.1:1050/x?a=b\nempty=\n");
        // setProperty returns the previous value or null, and the finally block restores or clears
        // it accordingly so later tests in the same JVM see the home they started with.
        String old = System.setProperty("CWTools.home", home.toString());
        try {
            CWToolsEnv.main(new String[] { "Server", "port", "1050" });
            CWToolsEnv env = CWToolsEnv.getInstance();
            env.readEnvProps();
            assertEquals("1050", env.getProperty("Server", "port", null));
            assertEquals("ICS1", env.getProperty("Server", "name", null));
            assertEquals("iiop://127.0.0.1:1050/x?a=b", env.getProperty("Server", "url", null)); // '=' inside a value
            assertEquals("", env.getProperty("Server", "empty", null));
            // A key missing from its section yields the default passed as the third argument.
            assertEquals("none", env.getProperty("Client", "port", "none"));
            assertTrue(Files.readString(home.resolve("cwtools.cfg")).contains("port=1050"));
        } finally {
            if (old == null) System.clearProperty("CWTools.home"); else System.setProperty("CWTools.home", old);
        }
    }
}
