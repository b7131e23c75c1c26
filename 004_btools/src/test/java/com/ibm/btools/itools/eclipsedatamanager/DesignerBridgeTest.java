/*
 * Drives a round trip between two processes through the data manager's ICSM service over RMI.
 * start() launches a headless Eclipse with the plug-in while CSM.port names a free port, so the
 * service can be looked up as CSM on that port. It then creates the systems project DesignLib and
 * starts a second JVM that runs the designer, waiting for that JVM's first "(cwcomms)" line. The
 * tests call the looked-up proxy and check three things: its answers, the files it leaves in
 * DesignLib, and the notices the designer appends to its log, read by told(). Tests with @Order
 * run first, in order, and the unannotated ones run after them, so saveCreateComponents has
 * already created OrderFlow and OrderModel by the time later tests read or bind to them.
 */
package com.ibm.btools.itools.eclipsedatamanager;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.btools.internal.comm.ICSM;
import com.ibm.btools.itools.datamanager.CWConstants;
import com.ibm.btools.itools.datamanager.objects.CWBaseObjectLight;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.rmi.Naming;
import java.rmi.RemoteException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;

/**
 * The designer bridge: the data manager plug-in binds CSMJProxy (ICSM) in a
 * registry; a designer process (Debug with the cwcomms and SvrIFace2
 * stand-ins) connects through CSMCppProxy and exports its DesignerImpl; the
 * test asks ICSM as a designer does. Also the HFX bridge behind ICSM.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class DesignerBridgeTest {

    /**
     * One temporary directory for the whole class; it holds the tools' home, the Eclipse workspace
     * and configuration, and the designer's log.
     */
    @TempDir static Path dir;
    static Bundle plugin;
    static Process designer;
    static Path log, project;
    /**
     * Holds the designer's "(cwcomms)" line, or everything it printed if its output ended before
     * one, so that roundTrip's failure message shows that output.
     */
    static String pinged;
    static ICSM csm;

    @BeforeAll
    static void start() throws Exception {
        // Binding port 0 makes the system pick a free port, and the socket is closed at once so
        // the number can be handed to both the plug-in and the designer process.
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        // the tools' home: the HFX extension installed, the shipped HFX templates in Data/
        Path home = dir.resolve("tools");
        Files.createDirectories(home.resolve("Data"));
        Files.writeString(home.resolve("cwtools.cfg"), "[Extensions]\nHolosofx=Installed\n");
        for (String t : new String[] {"HFX_Wrapper_Template.xsd", "HFX_TEMPLATE.cwt", "HFX_CONN.con"}) {
            // The templates are copied from the build output in target/classes/Data, so the build
            // must have produced them before this runs.
            Files.copy(Path.of("target/classes/Data", t), home.resolve("Data").resolve(t));
        }
        System.setProperty("CWTools.home", home.toString());
        System.setProperty("java.rmi.server.hostname", "127.0.0.1");
        System.setProperty("CSM.port", String.valueOf(port));
        // CSM.port is cleared in finally whether or not startup fails, so no later code in this
        // JVM sees it.
        try {
            plugin = EclipseHost.start(dir.resolve("workspace"), dir.resolve("configuration"));
        } finally {
            System.clearProperty("CSM.port");
        }
        // The manager is loaded through the plug-in's class loader and called reflectively, so the
        // instance used is the one living inside the plug-in rather than a copy loaded by the
        // test's own class path.
        Class<?> dm = plugin.loadClass(CWEclipseDataManager.class.getName());
        Object manager = dm.getMethod("getInstance").invoke(null);
        // IProgressMonitor also comes from the plug-in's loader so that getMethod finds
        // createICSProject by its exact parameter types; the monitor passed is null.
        Class<?> monitor = plugin.loadClass("org.eclipse.core.runtime.IProgressMonitor");
        assertEquals(true, dm.getMethod("createICSProject", String.class, String.class, int.class, monitor)
            .invoke(manager, "DesignLib", dir.resolve("workspace").toString(), CWConstants.SYSTEMPROJECT_TYPE, null));
        project = dir.resolve("workspace/DesignLib");

        log = dir.resolve("designer.log");
        // The child JVM reuses this JVM's class path, adds the native library directory and
        // security policy, and merges stderr into stdout so one reader sees all its output.
        ProcessBuilder pb = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
            "-cp", System.getProperty("java.class.path"), "-Djava.library.path=" + new File("target/native").getAbsolutePath(),
            "-Djava.security.policy=" + new File("target/classes/designer.policy").getAbsolutePath(),
            "-Djava.rmi.server.hostname=127.0.0.1", "com.ibm.btools.internal.comm.Debug").redirectErrorStream(true);
        // The designer learns the CSM port, its own name and its log path from the environment,
        // not from arguments.
        pb.environment().put("CSM_PORT", String.valueOf(port));
        pb.environment().put("DESIGNER_NAME", "MapDesigner");
        pb.environment().put("DESIGNER_LOG", log.toString());
        designer = pb.start();
        BufferedReader out = new BufferedReader(new InputStreamReader(designer.getInputStream()));
        StringBuilder seen = new StringBuilder();
        String line;
        // Blocks until the designer prints a line starting with "(cwcomms)" or its output ends;
        // every earlier line is kept in seen.
        while ((line = out.readLine()) != null && !line.startsWith("(cwcomms)")) {
            seen.append(line).append('\n');
        }
        pinged = line == null ? seen.toString() : line;
        // The URL names no host, so Naming looks in the registry on the local host.
        csm = (ICSM) Naming.lookup("//:" + port + "/CSM");
    }

    @AfterAll
    static void stop() throws Exception {
        // Both guards cover a start() that failed before the designer or the plug-in existed.
        if (designer != null) {
            designer.destroy();
            designer.waitFor(10, TimeUnit.SECONDS);
        }
        if (plugin != null) {
            EclipseHost.stop();
        }
        System.clearProperty("CWTools.home");
    }

    /** The designer's notices, as the stand-in SvrIFace2 recorded them. */
    static List<String> told() throws Exception {
        // Until the designer has written its first notice there is no log file, and this returns
        // an empty list.
        return Files.exists(log) ? Files.readAllLines(log) : List.of();
    }

    @Test
    @Order(0)
    void roundTrip() throws Exception {
        // the designer found CSM (cwConnect), exported its DesignerImpl (cwListen) and pinged CSM
        assertEquals("(cwcomms) CSM answered ping: designer", pinged);
        // ping echoes its argument; listProjects has only DesignLib because the workspace is a
        // fresh temporary directory.
        assertEquals("hello", csm.ping("hello"));
        assertArrayEquals(new String[] {"DesignLib"}, csm.listProjects());

        // the map designer saves a map in the project and tells CSM of it
        Path map = project.resolve("Maps/OrderMap.cwm");
        // The map file is written straight to disk before objectNew, so it already exists when CSM
        // is told of it and when listMaps later looks for it.
        Files.writeString(map, "<NativeMap Name=\"OrderMap\" Version=\"4.2.0\"/>");
        csm.objectNew("OrderMap", "MapDesigner", "DesignLib", CWConstants.MAP_TYPE);
        // The notice reached the designer through its exported DesignerImpl and was logged there;
        // the log is printed if the check fails.
        assertTrue(told().contains("informObjectAdded OrderMap MapDesigner DesignLib 8197"), told().toString());

        CWBaseObjectLight[] maps = csm.listMaps("DesignLib");
        assertEquals(1, maps.length);
        assertEquals("OrderMap", maps[0].name);
        // Canonical paths are compared because file_loc need not be written in the same form as
        // the test's path.
        assertEquals(map.toFile().getCanonicalPath(), new File(maps[0].file_loc).getCanonicalPath());
    }

    @Test
    void missingProject() throws Exception {
        // RMI delivers an exception thrown on the server side wrapped in a RemoteException, so the
        // project message is on its cause.
        RemoteException e = assertThrows(RemoteException.class, () -> csm.listMaps("Nowhere"));
        assertEquals("Project Nowhere does not exist", e.getCause().getMessage());
        // saveCreateComponents does not throw for an unknown project; it reports the failure
        // inside its returned XML.
        String result = csm.saveCreateComponents("<Components><Project Name=\"Nowhere\"/></Components>", 1);
        assertTrue(result.contains("<Error ID=\"112\" ComponentName=\"Nowhere\" CompnentType=\"Project\">"
            + "Project Nowhere does not exist</Error>"), result);
    }

    @Test
    void errorTextIsEscaped() throws Exception {
        // The parser turns R&amp;D into R&D, and the error is written back with the ampersand
        // escaped again in both the attribute and the text.
        String result = csm.saveCreateComponents("<Components><Project Name=\"R&amp;D\"/></Components>", 1);
        assertTrue(result.contains("ComponentName=\"R&amp;D\" CompnentType=\"Project\">Project R&amp;D does not exist</Error>"), result);
    }

    @Test
    @Order(1)
    void saveCreateComponents() throws Exception {
        Path hfx = Path.of("004_btools/src/test/resources/hfx").toAbsolutePath();
        // Every PATH in the component list is replaced by the absolute resources directory, so the
        // list refers to the files found there.
        String list = Files.readString(hfx.resolve("components.xml")).replace("PATH", hfx.toString());
        String result = csm.saveCreateComponents(list, 1);
        for (String c : new String[] {"ComponentName=\"Order\" CompnentType=\"BusinessObject\"",
            "ComponentName=\"Invoice\" CompnentType=\"BusinessObject\"", "ComponentName=\"OrderModel\" CompnentType=\"BusinessModel\""}) {
            assertTrue(result.contains("<Result isError=\"No\"><Error ID=\"0\" " + c + ">Success</Error></Result>"), result);
        }
        // Besides the three successes, no result at all may be marked as an error.
        assertFalse(result.contains("isError=\"Yes\""), result);
        for (String f : new String[] {"BusinessObjects/Order.xsd", "BusinessObjects/HFX_Wrapper.xsd", "Templates/OrderFlowtemplate.cwt",
            "Collaborations/OrderFlow.cwc", "Connectors/OrderConnector.con", "BusinessModels/OrderModel/OrderModel.org"}) {
            assertTrue(Files.exists(project.resolve(f)), f);
        }
        // The generated connector refers to HFX_Wrapper_0, the same name that
        // getCollaborationsInfo later reports as the To port's type.
        assertTrue(Files.readString(project.resolve("Connectors/OrderConnector.con")).contains("<cw:name>HFX_Wrapper_0</cw:name>"));
        // These objects were added by the designer named HFX, not MapDesigner, and every notice
        // must be in the log.
        assertTrue(told().containsAll(List.of("informObjectAdded Order HFX DesignLib 8193",
            "informObjectAdded OrderFlowtemplate HFX DesignLib 8194", "informObjectAdded OrderConnector HFX DesignLib 8196",
            "informObjectAdded OrderModel HFX DesignLib 8212")), told().toString());
    }

    @Test
    @Order(2)
    void getCollaborationsInfo() throws Exception {
        // Reads back the business model and the collaboration OrderFlow that saveCreateComponents
        // (Order 1) created.
        String info = csm.getCollaborationsInfo("DesignLib");
        assertTrue(info.contains("<Component Name=\"OrderModel\" Type=\"BusinessModel\"><Path>"
            + project.resolve("BusinessModels/OrderModel/OrderModel.org").toFile().getCanonicalPath() + "</Path>"), info);
        assertTrue(info.contains("<Component Name=\"OrderFlow\" Type=\"Collaboration\"><Interface><Implements>"
            + "<Port Name=\"From\" portType=\"HFX_Wrapper\" Operation=\"Create\">"
            + "<Binding Name = \"From\" Address=\"OrderConnector\" ComponentType=\"Connector\" /></Port></Implements>"
            + "<Requires><Port Name=\"To\" portType=\"HFX_Wrapper_0\" Operation=\"Unknown\">"
            + "<Binding Name = \"To\" Address=\"OrderConnector\" ComponentType=\"Connector\" /></Port></Requires>"), info);
    }

    /** An "out" port bound to another kind of component than the "in" port's. */
    @Test
    void bindingToMultipleTypes() throws Exception {
        // The in port binds to a Connector while the out port binds to a Collaboration, so
        // MixedFlow fails with an error instead of being created.
        String result = csm.saveCreateComponents("<Components><Project Name=\"DesignLib\"><Component Name=\"MixedFlow\" Type=\"Collaboration\">"
            + "<Implements><Port Name=\"From\" portType=\"Order\" Operation=\"Create\" Direction=\"in\">"
            + "<Binding Name=\"MixedConnector\" Address=\"MixedConnector\" ComponentType=\"Connector\"/></Port></Implements>"
            + "<Requires><Port Name=\"To\" portType=\"Invoice\" Direction=\"out\">"
            + "<Binding Name=\"OrderFlow\" Address=\"OrderFlow:From\" ComponentType=\"Collaboration\"/></Port></Requires>"
            + "</Component></Project></Components>", 1);
        assertTrue(result.contains("<Error ID=\"110\" ComponentName=\"MixedFlow\" CompnentType=\"Collaboration\">"), result);
        assertTrue(result.contains("Can't bind to multiple types"), result);
    }
}
