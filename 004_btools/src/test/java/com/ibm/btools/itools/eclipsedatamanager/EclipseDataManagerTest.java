/*
 * Runs the data manager's jobs in EclipseJobs inside a headless Eclipse, against a CORBA server
 * named ICSE that is started in this JVM. startEclipse() first starts ICSE on a free port, sets
 * org.omg.CORBA.ORBInitialPort to that port and deploys a repository jar. Only then does it start
 * Eclipse with the plug-in. Each test hands one job name to EclipseHost.run, which invokes it
 * through the plug-in's class loader. All jobs share one workspace and one plug-in.
 * projectsAcrossAReopenedWorkspace restarts Eclipse and stores the new bundle in plugin for the
 * tests that follow.
 */
package com.ibm.btools.itools.eclipsedatamanager;

import PrineVel.metadata.client.ProcessingInstructions;
import PrineVel.metadata.client.ReposQueryClient;
import PrideTia.IEngineHelper;
import Server.InterChangeServer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.omg.CORBA.ORB;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;

/** The Eclipse data manager as a plug-in inside a headless Eclipse. */
class EclipseDataManagerTest {

    /**
     * Shared by every test: the workspace, the Eclipse configuration and the jar deployed to ICSE
     * all live here.
     */
    @TempDir static Path dir;
    static Bundle plugin;
    static ORB ics;

    /**
     * The ICS stand-in ICSE, its repository holding a 3.x (1.0.0) template and map, and a 2.0.0
     * template and map whose structure version only their documents tell.
     */
    static void startServer() throws Exception {
        // A free port is found by binding port 0 and closing the socket, and ICSE is then started
        // on it.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        ics = InterChangeServer.start("ICSE", port);
        // The ORB's initial port is set as a system property, so code in this JVM that resolves
        // ICSE finds the server just started.
        System.setProperty("org.omg.CORBA.ORBInitialPort", String.valueOf(port));
        File jar = dir.resolve("old.jar").toFile();
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
            // The summary lists five artifacts: OldTpl and OldMap marked 1.0.0, NewTpl marked
            // 4.2.0, and Tpl20 and Map20 with no structureVersion at all.
            put(out, "META-INF/ReposDependency.xml", "<?xml version=\"1.0\"?><cw:RepositorySummary xmlns:cw=\"http://www.ibm.com/websphere/valredor/2002/ComponentSchemas\">"
                + "<cw:artifact name=\"OldTpl\" type=\"CollaborationTemplate\" structureVersion=\"1.0.0\"/>"
                + "<cw:artifact name=\"OldMap\" type=\"NativeMap\" structureVersion=\"1.0.0\"/>"
                + "<cw:artifact name=\"Tpl20\" type=\"CollaborationTemplate\"/><cw:artifact name=\"Map20\" type=\"NativeMap\"/>"
                + "<cw:artifact name=\"NewTpl\" type=\"CollaborationTemplate\" structureVersion=\"4.2.0\"/></cw:RepositorySummary>");
            put(out, "CollaborationTemplate/Tpl20.cwt", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><CollabTemplate Name=\"Tpl20\" Version=\"2.0.0\">"
                + "<TemplateDefinition Name=\"Tpl20\" Version=\"2.0.0\"><Properties><Property Name=\"Timeout\"/></Properties></TemplateDefinition></CollabTemplate>");
            put(out, "NativeMap/Map20.cwm", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><NativeMap Name=\"Map20\" Version=\"2.0.0\"><DLMInfo Name=\"Map20\" Version=\"2.0.0\"/></NativeMap>");
            put(out, "CollaborationTemplate/NewTpl.cwt", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><CollabTemplate Name=\"NewTpl\" Version=\"4.2.0\">"
                + "<TemplateDefinition Name=\"NewTpl\" Version=\"4.2.0\"/></CollabTemplate>");
            // The template's Java source is deployed too; importFromServer expects this exact text
            // back in Templates/Src.
            put(out, "CollaborationTemplate/NewTpl.java", "public class NewTpl {}");
            put(out, "CollaborationTemplate/OldTpl.cwt", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><CollabTemplate Name=\"OldTpl\" Version=\"1.0.0\">"
                + "<TemplateDefinition Name=\"OldTpl\" Version=\"1.0.0\"><Properties><Property Name=\"Retries\"/></Properties></TemplateDefinition></CollabTemplate>");
            put(out, "NativeMap/OldMap.cwm", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><NativeMap Name=\"OldMap\" Version=\"1.0.0\"><DLMInfo Name=\"OldMap\" Version=\"1.0.0\"/></NativeMap>");
        }
        // The jar is deployed through a SOAP session opened on ICSE for admin, and its artifacts
        // are what the server jobs import and convert.
        new ReposQueryClient("admin", "null", IEngineHelper.bind(ics, "ICSE").IgetSOAPSession("admin", "null"))
            .deploy(jar, new ProcessingInstructions());
    }

    /**
     * Writes one UTF-8 entry; the next putNextEntry, or closing the stream, ends it.
     */
    static void put(JarOutputStream out, String name, String content) throws Exception {
        out.putNextEntry(new JarEntry(name));
        out.write(content.getBytes(StandardCharsets.UTF_8));
    }

    @BeforeAll
    static void startEclipse() throws Exception {
        // The server is started before Eclipse.
        startServer();
        plugin = EclipseHost.start(dir.resolve("workspace"), dir.resolve("configuration"));
    }

    @AfterAll
    static void stopEclipse() throws Exception {
        EclipseHost.stop();
        // Shuts the ORB down without waiting for requests in progress to complete, then clears the
        // port property set at start.
        ics.shutdown(false);
        System.clearProperty("org.omg.CORBA.ORBInitialPort");
    }

    @Test
    void projectsAcrossAReopenedWorkspace() throws Throwable {
        // The job "projects" creates projects, and Eclipse is then stopped and started again on
        // the same workspace and configuration. The new bundle replaces the stopped one in plugin,
        // so later tests run against the restarted plug-in.
        EclipseHost.run(plugin, "projects");
        EclipseHost.stop();
        plugin = EclipseHost.start(dir.resolve("workspace"), dir.resolve("configuration"));
        EclipseHost.run(plugin, "projectsFoundAgain");
    }

    @Test
    void iaAdocHfxObjects() throws Throwable {
        // EclipseHost.run rethrows the job's own exception, so an assertion that fails inside the
        // plug-in fails this test with its own message.
        EclipseHost.run(plugin, "iaAdocHfxObjects");
    }

    @Test
    void compileTemplate() throws Throwable {
        EclipseHost.run(plugin, "compileTemplate");
    }

    @Test
    void reposCopyFile() throws Throwable {
        EclipseHost.run(plugin, "reposCopyFile");
    }

    @Test
    void importFromServer() throws Throwable {
        EclipseHost.run(plugin, "importFromServer");
    }

    @Test
    void deployToServer() throws Throwable {
        EclipseHost.run(plugin, "deployToServer");
    }

    @Test
    void objects() throws Throwable {
        EclipseHost.run(plugin, "objects");
    }

    @Test
    void compileMap() throws Throwable {
        EclipseHost.run(plugin, "compileMap");
    }

    @Test
    void convertFromServer() throws Throwable {
        EclipseHost.run(plugin, "convertFromServer");
    }
}
