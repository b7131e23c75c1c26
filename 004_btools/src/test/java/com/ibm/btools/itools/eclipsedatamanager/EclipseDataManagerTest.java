package com.ibm.btools.itools.eclipsedatamanager;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;

/** The Eclipse data manager as a plug-in inside a headless Eclipse. */
class EclipseDataManagerTest {

    @TempDir static Path dir;
    static Bundle plugin;

    @BeforeAll
    static void startEclipse() throws Exception {
        plugin = EclipseHost.start(dir.resolve("workspace"), dir.resolve("configuration"));
    }

    @AfterAll
    static void stopEclipse() throws Exception {
        EclipseHost.stop();
    }

    @Test
    void projects() throws Throwable {
        EclipseHost.run(plugin, "projects");
    }

    @Test
    void compileMap() throws Throwable {
        EclipseHost.run(plugin, "compileMap");
    }
}
