/*
 * Runs the tools' server operations end to end against an InterChange server started through
 * InterChangeServer.start and reached over CORBA, with a PostgreSQL repository database on
 * localhost. Class setup has to go in order: it checks the database, starts the server on a free
 * port, deploys a jar of components to it, connects one shared CWICSServerProject through the
 * CWMonitorDataManager singleton, and points the server configuration at the repository database.
 * The tests then share that project and the server's state, so those that change a password or a
 * listener restore it in a finally block. Teardown disconnects the project and stops the server.
 */
package com.ibm.btools.itools.serverconnection;

import static org.junit.jupiter.api.Assertions.*;

import PrideTia.IEngineHelper;
import PrineVel.metadata.client.ProcessingInstructions;
import PrineVel.metadata.client.ReposQueryClient;
import Server.InterChangeServer;

import com.ibm.btools.itools.common.exceptions.CWCoreException;
import com.ibm.btools.itools.common.exceptions.CWICSServerException;
import com.ibm.btools.itools.datamanager.CWConstants;
import com.ibm.btools.itools.datamanager.CWProject;
import com.ibm.btools.itools.datamanager.ICWResource;
import com.ibm.btools.itools.datamanager.objects.CWBaseObject;
import com.ibm.btools.itools.datamanager.objects.CWConnector;
import com.ibm.btools.itools.datamanager.objects.CWDBConnection;
import com.ibm.btools.itools.monitordatamanager.CWMonitorDataManager;
import com.ibm.btools.itools.serverconnection.monitor.CWDateDef;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.omg.CORBA.ORB;
import org.omg.CosNaming.NamingContextExt;
import org.omg.CosNaming.NamingContextExtHelper;

// the tools' server jobs through CWMonitorDataManager / CWICSServerProject against the ICS stand-in
class ServerJobsTest {

    /**
     * Namespace declaration added to every cw: root element written below, so the prefix resolves
     * in each document.
     */
    static final String NS = "xmlns:cw=\"http://www.ibm.com/websphere/valredor/2002/ComponentSchemas\"";
    /**
     * A schedule with one entry, deployed as Schedule.xml and later compared for string equality
     * with what the server returns.
     */
    static final String SCHEDULE = "<cw:Schedule " + NS + "><cw:entry><cw:id>1</cw:id><cw:action>start</cw:action></cw:entry></cw:Schedule>";
    /**
     * ORB of the main server, kept so teardown can shut it down and deploy can bind to its engine.
     */
    static ORB server;
    /**
     * Naming context of the main server; the shutdown test binds and unbinds further servers in
     * it.
     */
    static NamingContextExt names;
    static CWMonitorDataManager dm = CWMonitorDataManager.getInstance();
    /**
     * Shared by every test except the shutdown test's own projects; set once in startServer.
     */
    static CWICSServerProject project;

    /**
     * Binding to port 0 makes the system pick a free port; the socket is closed before the number
     * is handed to the server.
     */
    static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    @BeforeAll
    static void startServer() throws Exception {
        // A ten-second login timeout makes a missing database fail the check below instead of
        // hanging.
        java.sql.DriverManager.setLoginTimeout(10);
        // Checking the database first turns an absent database into one clear assertion message
        // rather than a later, obscure failure.
        assertDoesNotThrow(() -> java.sql.DriverManager.getConnection("jdbc:postgresql://localhost:5432/ics", "ics", "ics").close(),
            "PostgreSQL (role/database ics, password ics) must run on localhost:5432; .ci/run starts it");
        // the stand-in's repository database, given before it starts
        System.setProperty("ics.repository.url", "jdbc:postgresql://localhost:5432/ics");
        System.setProperty("ics.repository.user", "ics");
        System.setProperty("ics.repository.password", "ics");
        int port = freePort();
        // The standard ORB initial-port property, set to the server's port so ORBs initialised
        // later in this JVM look for the naming service there.
        System.setProperty("org.omg.CORBA.ORBInitialPort", String.valueOf(port));
        server = InterChangeServer.start("ICST", port);
        // Narrowed to NamingContextExt for the to_name and resolve_str calls the shutdown test
        // makes.
        names = NamingContextExtHelper.narrow(server.resolve_initial_references("NameService"));
        // Components must be on the server before the project connects and refreshes.
        deploy(server, "ICST");
        assertTrue(dm.createServerProject("ICST", "admin", "null"));
        // getServer returns the general connection type; the ICS-specific calls need the cast.
        project = (CWICSServerProject) dm.getConnectionManager().getServer("ICST");
        // the tools' first calls on the repository database the server configuration names, before the server wrote any
        // blob (CxReposBlobs is there even on a new database); none reachable at the configured URL ends in CWCoreException
        project.DeployServerConfiguration(repositoryConfig(1));
        assertThrows(CWCoreException.class, () -> project.getReposBlobIds("Collaboration", "OrderSync.BOProbe.Order"));
        // Only the port changes: 5432 reaches the real database, so later blob and probe calls
        // work.
        project.DeployServerConfiguration(repositoryConfig(5432));
        // The database outlives test runs, so probes left by earlier runs are cleared across a
        // wide window, letting the probe test count from zero.
        project.deleteBOProbesForDuration("OrderSync:BOProbe.Order", date(2000), date(2100));
    }

    @AfterAll
    static void stopServer() throws Exception {
        // Disconnecting every instance first stops the tools from using the server while it shuts
        // down.
        dm.getConnectionManager().disconnectFromServerAllInstances("ICST");
        // With false, ORB.shutdown returns without waiting for requests in progress.
        server.shutdown(false);
        System.clearProperty("ics.repository.url");
    }

    // the components the server has deployed, as the tools' repository jar holds them
    static void deploy(ORB orb, String serverName) throws Exception {
        // A TreeMap keeps the "Type:Name" keys sorted, so jar entries and summary artifacts come
        // out in one fixed order, Benchmark first and Schedule last.
        Map<String, String> entries = new TreeMap<>();
        entries.put("BusinessObject:Order", "<cw:BusinessObjectDefinition " + NS + " name=\"Order\"/>");
        // The template's BOProbe named BOProbe.Order is the probe the refresh and probe tests
        // expect getBOProbes and getProbeData to find.
        entries.put("CollaborationTemplate:OrderTemplate", "<cw:CollaborationTemplate " + NS + "><cw:configuration maxTranLevel=\"2\"/>"
            + "<cw:port name=\"From\" busObjType=\"Order\"/><Scenarios><Scenario><GUIDiagrams><GUIDiagram><LinksGUI><LinkGUI>"
            + "<BOProbe Name=\"BOProbe.Order\"><BOUnit>BusinessObject</BOUnit></BOProbe></LinkGUI></LinksGUI></GUIDiagram></GUIDiagrams>"
            + "</Scenario></Scenarios></cw:CollaborationTemplate>");
        // The collaboration names its template through fromTemplate and its connector through
        // connectorName, and sets its BOProbe.Order property to true.
        entries.put("Collaboration:OrderSync", "<cw:Collaboration " + NS + " name=\"OrderSync\"><cw:configuration fromTemplate=\"OrderTemplate\" maxTranLevel=\"2\"/>"
            + "<cw:port name=\"From\" connectorName=\"SAPConnector\" busObjType=\"Order\"/>"
            + "<cw:propertySet name=\"PropertyValues\"><cw:property><cw:name>BOProbe.Order</cw:name><cw:value>true</cw:value></cw:property></cw:propertySet></cw:Collaboration>");
        // The connector supports SAP_Order, the type the map below takes as input; that link is
        // what getAssociatedMap and getAssociatedMaps resolve.
        entries.put("Connector:SAPConnector", "<cw:Connector " + NS + "><cw:supportedBusinessObjects><cw:boDetails><cw:name>SAP_Order</cw:name></cw:boDetails>"
            + "</cw:supportedBusinessObjects></cw:Connector>");
        entries.put("NativeMap:SAP2Order", "<NativeMap><GUIBody><GUIBusObjs><GUIBusObj BOType=\"SAP_Order\"><RoleType><RoleIn/></RoleType></GUIBusObj>"
            + "<GUIBusObj BOType=\"Order\"><RoleType><RoleOut/></RoleType></GUIBusObj></GUIBusObjs></GUIBody></NativeMap>");
        entries.put("Relationship:CustomerRel", "<cw:Relationship " + NS + "><cw:configuration isCached=\"false\" isStatic=\"true\"/></cw:Relationship>");
        // The pool's URL points at port 1 on localhost, where validation is expected to fail with
        // this URL in the error message.
        entries.put("DBConnection:OrdersDB", "<cw:DBConnection " + NS + "><cw:databaseConfig maxConnections=\"20\"><cw:jdbcUrl>jdbc:postgresql://localhost:1/none</cw:jdbcUrl>"
            + "<cw:login>x</cw:login><cw:password>y</cw:password></cw:databaseConfig></cw:DBConnection>");
        entries.put("Benchmark:OrderBench", "<cw:Benchmark " + NS + "/>");
        entries.put("Schedule:Schedule", SCHEDULE);
        // Collects one artifact line per component; it is written last, because it is complete
        // only after the loop.
        StringBuilder deps = new StringBuilder("<?xml version=\"1.0\"?>\n<cw:RepositorySummary " + NS + ">");
        File jar = File.createTempFile("ics", ".jar");
        // The temporary jar is removed when the JVM exits.
        jar.deleteOnExit();
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
            for (Map.Entry<String, String> e : entries.entrySet()) {
                // Each key holds exactly one colon, so the split gives [type, name].
                String[] typeName = e.getKey().split(":");
                // For example, "Connector:SAPConnector" yields name SAPConnector and type
                // Connector, and the jar entry Connector/SAPConnector.xml.
                deps.append("<cw:artifact name=\"").append(typeName[1]).append("\" type=\"").append(typeName[0]).append("\" structureVersion=\"3.1.0\"/>");
                // the tools package the system-defined schedule as Schedule.xml (MMSClientWrapper)
                out.putNextEntry(new JarEntry(typeName[0].equals("Schedule") ? "Schedule.xml" : typeName[0] + "/" + typeName[1] + ".xml"));
                out.write(e.getValue().getBytes(StandardCharsets.UTF_8));
            }
            out.putNextEntry(new JarEntry("META-INF/ReposDependency.xml"));
            out.write((deps + "</cw:RepositorySummary>").getBytes(StandardCharsets.UTF_8));
        }
        // Binds to the named server's engine, opens a SOAP session with the admin login, and
        // deploys the jar through the repository client.
        new ReposQueryClient("admin", "null", IEngineHelper.bind(orb, serverName).IgetSOAPSession("admin", "null"))
            .deploy(jar, new ProcessingInstructions());
    }

    /**
     * Each element must be an ICWResource, or the cast throws ClassCastException.
     */
    static List<String> namesOf(Object[] objects) {
        List<String> found = new ArrayList<>();
        for (Object o : objects)
            found.add(((ICWResource) o).getName());
        return found;
    }

    @Test
    void connectPingPasswordAndTheErrors() throws Exception {
        // The main server must appear among the active servers the tools can see.
        assertTrue(Arrays.asList(CWICSServerProject.getActiveServers()).contains("ICST"));
        assertTrue(project.ping());
        // Memory and startup time are checked only as non-empty, since their values depend on the
        // running server.
        assertTrue(project.getTotalMemory() > 0 && project.getStartupTime().length() > 0);
        // an unknown server: the naming service's answer, which repos_copy reports as such
        CWCoreException unknown = assertThrows(CWCoreException.class, () -> dm.createServerProject("ICSX", "admin", "null"));
        // The message argument prints the wrapped exception when the check fails.
        assertTrue(unknown.getException() instanceof org.omg.CORBA.SystemException, String.valueOf(unknown.getException()));
        // A wrong password is refused while the project is being constructed, not on first use.
        assertThrows(CWICSServerException.class, () -> new CWICSServerProject(dm, "ICST", "admin", "wrong"));
        // The finally block below restores the original password, so later tests and teardown can
        // still log in.
        project.changePassword("admin", "null", "secret");
        try {
            // Once changed, the old password no longer connects.
            assertThrows(CWICSServerException.class, () -> new CWICSServerProject(dm, "ICST", "admin", "null"));
            // changePassword also checks the old password it is given, and the old one is now
            // stale.
            assertThrows(CWICSServerException.class, () -> project.changePassword("admin", "null", "other"));
        } finally {
            project.changePassword("admin", "secret", "null");
        }
    }

    /**
     * Reads the whole stream and decodes it as UTF-8, matching how deploy wrote the documents.
     */
    static String read(CWBaseObject object) throws Exception {
        return new String(object.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    void refreshBringsEveryComponentWithItsXml() throws Exception {
        // true asks for a full reload from the server; the call reports success as a boolean.
        assertTrue(project.refreshProject(true));
        // Exact lists where the deployed type has one component; contains is used for templates
        // and maps, where the server may hold others too.
        assertEquals(List.of("Order"), namesOf(project.getObjects(CWConstants.BUSOBJ_TYPE, false)));
        assertTrue(namesOf(project.getObjects(CWConstants.TEMPLATE_TYPE, false)).contains("OrderTemplate"));
        assertEquals(List.of("OrderSync"), namesOf(project.getObjects(CWConstants.COLLABOBJ_TYPE, false)));
        assertEquals(List.of("SAPConnector"), namesOf(project.getObjects(CWConstants.CONNECTOR_TYPE, false)));
        assertTrue(namesOf(project.getObjects(CWConstants.MAP_TYPE, false)).contains("SAP2Order"));
        assertEquals(List.of("CustomerRel"), namesOf(project.getObjects(CWConstants.STATICRELATIONSHIP_TYPE, false)));
        assertEquals(List.of("OrdersDB"), namesOf(project.getObjects(CWConstants.DBCONNECTION_TYPE, false)));
        assertNotNull(project.getBenchMark("OrderBench", false));
        assertTrue(read(project.getCollabObj("OrderSync", false)).contains("fromTemplate=\"OrderTemplate\""));
        assertTrue(read(project.getCollabTemplate("OrderTemplate", false)).contains("maxTranLevel"));
        assertTrue(read(project.getConnector("SAPConnector", false)).contains("SAP_Order"));
        assertTrue(read(project.getMap("SAP2Order", false)).contains("RoleIn"));
        assertTrue(read(project.getRelationship("CustomerRel", false)).contains("isStatic"));
        // The template name comes from the collaboration's fromTemplate attribute on the server.
        assertEquals("OrderTemplate", project.getCollabObj("OrderSync", false).getTemplateNameFromServer());
        assertEquals(List.of("BOProbe.Order"), Arrays.asList(project.getCollabObj("OrderSync", false).getBOProbes()));
        // one schedule, the system-defined one, with the document the server holds
        assertEquals(List.of("JobSchedule"), namesOf(project.getFolder(CWConstants.JOBSCHEDULES_TYPE, false).getChildren()));
        // The schedule comes back exactly as deployed, even though it is listed under the name
        // JobSchedule.
        assertEquals(SCHEDULE, read(project.getSchedules("JobSchedule", false)));
        // a connection pool: its document, URL and user; validating it reaches the server, which cannot connect
        CWDBConnection pool = project.getDBConnection("OrdersDB", false);
        assertTrue(read(pool).contains("<cw:login>x</cw:login>"));
        assertEquals("jdbc:postgresql://localhost:1/none", pool.getURL());
        assertEquals("x", pool.getUser());
        // The server tries the pool's URL and reports it in the error.
        CWICSServerException refused = assertThrows(CWICSServerException.class, () -> project.validateDBConnection(pool));
        assertTrue(refused.getMessage().contains("jdbc:postgresql://localhost:1/none"), refused.getMessage());
    }

    // the server tells its listeners after it has answered: the state they set settles shortly after
    static void assertSettles(int expected, Callable<Integer> state) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (state.call() != expected && System.currentTimeMillis() < end)
            Thread.sleep(20);
        assertEquals(expected, state.call());
    }

    @Test
    void startPauseStopAndTheStateReadBack() throws Exception {
        project.refreshProject(true);
        CWBaseObject[] objects = {project.getCollabObj("OrderSync", false), project.getConnector("SAPConnector", false),
            project.getMap("SAP2Order", false), project.getRelationship("CustomerRel", false)};
        // Each of the four kinds cycles start, stop and start again, reading back 4 after start
        // and 6 after stop; every object ends started, ready for the pause checks.
        for (CWBaseObject object : objects) {
            object.start();
            assertSettles(4, object::getState);
            object.stop();
            assertSettles(6, object::getState);
            object.start();
            assertSettles(4, object::getState);
        }
        // A paused collaboration reads 8 and returns to 4 when started.
        objects[0].pause();
        assertSettles(8, objects[0]::getState);
        objects[0].start();
        assertSettles(4, objects[0]::getState);
        objects[1].pause();
        assertSettles(8, objects[1]::getState);
        // Once the paused connector is stopped, pausing it is refused.
        objects[1].stop();
        assertThrows(CWICSServerException.class, objects[1]::pause);

        CWConnector connector = (CWConnector) objects[1];
        // After an agent shutdown or restart, refreshConnectorAgents has to be called before the
        // monitor's agent status shows the change: 6 after shutdown, 4 after restart.
        assertTrue(connector.shutdownConnectorAgent());
        project.refreshConnectorAgents();
        assertSettles(6, connector.getMonitor()::getAgentStatus);
        assertTrue(connector.restartConnectorAgent());
        project.refreshConnectorAgents();
        assertSettles(4, connector.getMonitor()::getAgentStatus);

        // The deployed relationship has isCached="false". Setting it to true changes shared server
        // state that stays for the rest of the run.
        assertFalse(project.getRelationship("CustomerRel", false).getIsCachedProperty());
        project.getRelationship("CustomerRel", false).setIsCachedProperty(true);
        assertTrue(project.getRelationship("CustomerRel", false).getIsCachedProperty());
    }

    @Test
    void stateChangesReachTheProjectsListeners() throws Exception {
        project.refreshProject(true);
        // Access is synchronized because the listener may be called on another thread, after the
        // server has answered.
        List<String> modified = new ArrayList<>();
        com.ibm.btools.itools.datamanager.ICWResourceListener listener = new com.ibm.btools.itools.datamanager.ICWResourceListener() {
            public void resourceAdded(ICWResource r) { }
            public void resourceDeleted(ICWResource r) { }
            public void resourceModified(ICWResource r) {
                synchronized (modified) {
                    modified.add(r.getName());
                }
            }
        };
        dm.addResourceListener(listener);
        try {
            CWBaseObject map = project.getMap("SAP2Order", false);
            // A stop followed by a start on the map should report a modification of SAP2Order.
            map.stop();
            map.start();
            // a second client's change on the server reaches this project too
            PrideTia.IEngine engine = IEngineHelper.bind(server, "ICST");
            engine.IgetConnector("SAPConnector").IStop();
            long end = System.currentTimeMillis() + 5000;
            // Waits up to five seconds until both names have been reported.
            while (System.currentTimeMillis() < end && !(modified.contains("SAP2Order") && modified.contains("SAPConnector")))
                Thread.sleep(20);
            assertTrue(modified.contains("SAP2Order") && modified.contains("SAPConnector"), modified.toString());
            // The project's own copy of the connector shows the stop made through the other
            // binding.
            assertEquals(6, project.getConnector("SAPConnector", false).getState());
        } finally {
            // Removed in finally, so the listener never outlives this test.
            dm.removeResourceListener(listener);
        }
    }

    /**
     * Only year and time zone are set, and the other fields keep their defaults; the tests use
     * 2000 to 2100 as a window covering everything.
     */
    static CWDateDef date(int year) {
        CWDateDef d = new CWDateDef();
        d.m_nYear = year;
        d.m_strTimeZone = "UTC";
        return d;
    }

    @Test
    void monitorsCountWhatHappened() throws Exception {
        project.refreshProject(true);
        CWBaseObject collab = project.getCollabObj("OrderSync", false);
        com.ibm.btools.itools.serverconnection.monitor.ICWServerMonitor serverMonitor = project.getMonitor();
        // The server's total is read before the workload, so the check further down compares a
        // difference and not an absolute count that other tests may have raised.
        serverMonitor.refreshStaticMonitors();
        long serverEvents = Long.parseLong(serverMonitor.getTotalEvents());
        com.ibm.btools.itools.serverconnection.monitor.ICWCollabMonitor monitor = project.getCollabObj("OrderSync", false).getMonitor();
        collab.start();
        // Resetting makes the collaboration's counts start at zero for this test.
        monitor.resetStatistics();
        assertTrue(monitor.setPersistentSchedule(5));
        assertEquals(5, monitor.getPersistentSchedule());
        CWICSServerProject.BMWorkLoadGen event = new CWICSServerProject.BMWorkLoadGen();
        event.m_strComponentName = "OrderSync";
        event.m_strFileName = "Order.xml";
        // Two events while the collaboration runs, then one after it is paused: the totals read
        // back are 2 processed and 1 queued.
        assertTrue(project.generateWorkload("OrderBench", new CWICSServerProject.BMWorkLoadGen[] {event, event}));
        collab.pause();
        project.generateWorkload("OrderBench", new CWICSServerProject.BMWorkLoadGen[] {event});
        monitor.refreshStaticMonitors();
        assertEquals("2", monitor.getTotalEvents());
        assertEquals("1", monitor.getQueuedEvents());
        assertEquals("Normal", monitor.getRunningMode());
        monitor.refreshPersistentMonitors(date(2000), date(2100));
        // The latest persisted sample holds the total of 2.
        assertEquals("2", monitor.getPersistedTotalEvents()[monitor.getPersistedTotalEvents().length - 1].m_strValue);
        List<String> log = new ArrayList<>();
        for (com.ibm.btools.itools.serverconnection.monitor.CWPersistentMonitorValue v : monitor.getStateChangeLog(date(2000), date(2100)))
            log.add(v.m_strValue);
        // The latest state-change entry is the pause.
        assertEquals("Paused", log.get(log.size() - 1));
        // With state monitoring disabled, the next start adds no entry, so the log length stays
        // the same.
        assertTrue(monitor.setStateMonitoring("StateMonitoringDisabled"));
        collab.start();
        assertEquals(log.size(), monitor.getStateChangeLog(date(2000), date(2100)).length);
        monitor.setStateMonitoring("StateMonitoringEnabled");
        // A reset brings the collaboration's total back to "0".
        assertTrue(monitor.resetStatistics());
        monitor.refreshStaticMonitors();
        assertEquals("0", monitor.getTotalEvents());

        serverMonitor.refreshStaticMonitors();
        // The server's total rose by exactly 2 over the earlier reading; the event sent while
        // paused adds nothing to it.
        assertEquals(serverEvents + 2, Long.parseLong(serverMonitor.getTotalEvents()));
        assertTrue(Integer.parseInt(serverMonitor.getNumberOfConnectionsCreated()) >= 1);
        com.ibm.btools.itools.serverconnection.monitor.ICWConnectorMonitor connMonitor = project.getConnector("SAPConnector", false).getMonitor();
        connMonitor.refreshStaticMonitors();
        // No business object was counted as sent through the connector during this workload.
        assertEquals("0", connMonitor.getNumberOfBosSent());
        // Deleting over the whole window empties both the persisted totals and the state-change
        // log.
        assertTrue(serverMonitor.deleteStatisticsForDuration(date(2000), date(2100)));
        monitor.refreshPersistentMonitors(date(2000), date(2100));
        assertEquals(0, monitor.getPersistedTotalEvents().length);
        assertTrue(serverMonitor.deleteStateChangeLogForDuration(date(2000), date(2100)));
        assertEquals(0, monitor.getStateChangeLog(date(2000), date(2100)).length);
    }

    @Test
    void blobsDatabaseValidationBenchmarkRelationshipCacheMapsAndTracing() throws Exception {
        project.refreshProject(true);
        // Writing the same blob name twice replaces the content; reading after deletion throws.
        project.setReposBlob("layout", new byte[] {1, 2});
        assertArrayEquals(new byte[] {1, 2}, project.getReposBlob("layout"));
        project.setReposBlob("layout", new byte[] {3});
        assertArrayEquals(new byte[] {3}, project.getReposBlob("layout"));
        project.deleteReposBlob("layout");
        assertThrows(CWICSServerException.class, () -> project.getReposBlob("layout"));

        // Validation from a URL, user and password fails and names the URL; validating by pool
        // name fails for the deployed pool and for an unknown one.
        CWICSServerException invalid = assertThrows(CWICSServerException.class,
            () -> project.validateDBConnection("jdbc:postgresql://localhost:1/none", "x", "y"));
        assertTrue(invalid.getMessage().contains("jdbc:postgresql://localhost:1/none"), invalid.getMessage());
        assertThrows(CWICSServerException.class, () -> project.validateServerDBConnection("OrdersDB"));
        assertThrows(CWICSServerException.class, () -> project.validateServerDBConnection("NoSuchPool"));

        project.getBenchMark("OrderBench", false).start();
        // The benchmark state is read right after start and stop, without waiting for it to
        // settle.
        assertEquals(4, project.getBenchMark("OrderBench", false).getState());
        project.getBenchMark("OrderBench", false).stop();
        assertEquals(6, project.getBenchMark("OrderBench", false).getState());
        assertTrue(project.getBenchMarkResult("OrderBench").contains("status 2"));

        project.reloadRelationship("CustomerRel");
        // Reloading a relationship the server does not know is refused.
        assertThrows(CWICSServerException.class, () -> project.reloadRelationship("NoSuchRel"));

        // The map whose input business object is SAP_Order is the one returned for that type.
        assertEquals(List.of("SAP2Order"), Arrays.asList(project.getAssociatedMaps("SAP_Order", new String[0])));
        assertEquals("SAP2Order", project.getConnector("SAPConnector", false).getAssociatedMap("SAP_Order", false));
        // Flow tracing goes straight to the engine; the level set for Order is read back
        // unchanged.
        PrideTia.ICxFlowTracing tracing = project.getIEngine().IgetFlowTracing();
        tracing.IsetBusObjFlowTraceLevel("Order", 3);
        assertEquals(3, tracing.IgetBusObjFlowTraceLevel("Order"));
        assertFalse(project.getTimeZone().isEmpty());
    }

    // the server configuration names the repository database (PostgreSQL on localhost, as .ci/run starts it)
    static CWServerConfig repositoryConfig(int port) {
        // The connection vector holds host, database name, a number, user, password and port. The
        // setup changes only the port: 1 for no database and 5432 for the real one.
        CWServerConfig config = new CWServerConfig("ServerConfig");
        config.setDatabaseDriver(5);
        config.setConnectionInfo(new java.util.Vector<Object>(List.of("localhost", "ics", 5, "ics", "ics", port)), 3);
        return config;
    }

    // BO probes: the stand-in keeps what a probed collaboration processed in CxReposBlobs, which the tools read and delete over JDBC
    @Test
    void boProbesInTheRepositoryDatabase() throws Exception {
        project.refreshProject(true);
        // Clears probes from earlier tests in this run, so each count below covers only this
        // test's workload.
        project.deleteBOProbesForDuration("OrderSync:BOProbe.Order", date(2000), date(2100));
        project.getCollabObj("OrderSync", false).start();
        CWICSServerProject.BMWorkLoadGen event = new CWICSServerProject.BMWorkLoadGen();
        event.m_strComponentName = "OrderSync";
        event.m_strFileName = "Order.xml";
        // Each event through the probed collaboration stores one blob, so two events give two blob
        // ids.
        project.generateWorkload("OrderBench", new CWICSServerProject.BMWorkLoadGen[] {event, event});
        assertEquals(2, project.getReposBlobIds("Collaboration", "OrderSync.BOProbe.Order").length);
        com.ibm.btools.itools.serverconnection.monitor.CWMonitorValue probes = project.getProbeData("OrderSync:BOProbe.Order");
        assertEquals(2, probes.m_MonitorElements.length);
        // The second probe's first element is the BusinessObject unit named in the template, with
        // value Order.
        assertEquals("BusinessObject", probes.m_MonitorElements[1].m_MonitorElements[0].m_strName);
        assertEquals("Order", probes.m_MonitorElements[1].m_MonitorElements[0].m_strValue);
        // The blobs fall outside the 2000 to 2001 window, so both remain; only the wide window
        // removes them.
        project.deleteBOProbesForDuration("OrderSync:BOProbe.Order", date(2000), date(2001));
        assertEquals(2, project.getReposBlobIds("Collaboration", "OrderSync.BOProbe.Order").length);
        project.deleteBOProbesForDuration("OrderSync:BOProbe.Order", date(2000), date(2100));
        assertEquals(0, project.getReposBlobIds("Collaboration", "OrderSync.BOProbe.Order").length);
    }

    // disconnect closes the project's repository session; shutdown (immediate or graceful) ends the server
    @Test
    void disconnectAndShutdown() throws Exception {
        // ICSD is only disconnected; the other two servers are shut down, and the argument passed
        // to shutdown is true only for ICSG.
        for (String name : new String[] {"ICSD", "ICSI", "ICSG"}) {
            int port = freePort();
            ORB other = InterChangeServer.start(name, port);
            // Binds the new server's object under its name in the main naming context, so
            // createServerProject finds it the same way it finds ICST.
            names.rebind(names.to_name(name), NamingContextExtHelper.narrow(other.resolve_initial_references("NameService")).resolve_str(name));
            try {
                assertTrue(dm.createServerProject(name, "admin", "null"));
                CWICSServerProject p = (CWICSServerProject) dm.getConnectionManager().getServer(name);
                p.getMonitor().refreshStaticMonitors();
                // One connection in use, the project's own.
                assertEquals("1", p.getMonitor().getMaxNumberOfConnectionsInUse());
                if (name.equals("ICSD")) {
                    // The monitor manager is fetched before disconnecting, so it can still be
                    // polled afterwards to show no connection left in use.
                    PrideTia.IMonitorManager monitors = p.getIEngine().IgetMonitorManager();
                    assertTrue(dm.getConnectionManager().disconnectFromServer(name));
                    assertTrue(p.isDead());
                    assertEquals("0", monitors.IpollMonitors(name, "0", new PrideTia.RequiredMonitorNames[] {
                        new PrideTia.RequiredMonitorNames("ServerNumOfConnectionsInUse")})[0].value);
                    // No shutdown was sent to this server, so its ORB is stopped here; continue
                    // skips the removal below.
                    other.shutdown(false);
                    continue;
                }
                assertTrue(p.shutdown(name.equals("ICSG")));
                assertTrue(p.isDead());
                // Removed from the connection map so the data manager no longer holds the dead
                // server.
                dm.getConnectionManager().m_ServerConnections.remove(name);
            } finally {
                // Unbound in every case, so no name from this test stays in the main naming
                // context.
                names.unbind(names.to_name(name));
            }
        }
    }
}
