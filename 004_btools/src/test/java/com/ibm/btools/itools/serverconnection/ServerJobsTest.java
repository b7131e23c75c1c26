package com.ibm.btools.itools.serverconnection;

import static org.junit.jupiter.api.Assertions.*;

import PrideTia.IEngineHelper;
import PrineVel.metadata.client.ProcessingInstructions;
import PrineVel.metadata.client.ReposQueryClient;
import Server.InterChangeServer;

import com.ibm.btools.itools.common.exceptions.CWICSServerException;
import com.ibm.btools.itools.datamanager.CWProject;
import com.ibm.btools.itools.datamanager.ICWResource;
import com.ibm.btools.itools.datamanager.objects.CWBaseObject;
import com.ibm.btools.itools.datamanager.objects.CWConnector;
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

    static final String NS = "xmlns:cw=\"http://www.ibm.com/websphere/valredor/2002/ComponentSchemas\"";
    static ORB server;
    static NamingContextExt names;
    static CWMonitorDataManager dm = CWMonitorDataManager.getInstance();
    static CWICSServerProject project;

    static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    @BeforeAll
    static void startServer() throws Exception {
        int port = freePort();
        System.setProperty("org.omg.CORBA.ORBInitialPort", String.valueOf(port));
        server = InterChangeServer.start("ICST", port);
        names = NamingContextExtHelper.narrow(server.resolve_initial_references("NameService"));
        deploy(server, "ICST");
        assertTrue(dm.createServerProject("ICST", "admin", "null"));
        project = (CWICSServerProject) dm.getConnectionManager().getServer("ICST");
    }

    @AfterAll
    static void stopServer() throws Exception {
        dm.getConnectionManager().disconnectFromServerAllInstances("ICST");
        server.shutdown(false);
    }

    // the components the server has deployed, as the tools' repository jar holds them
    static void deploy(ORB orb, String serverName) throws Exception {
        Map<String, String> entries = new TreeMap<>();
        entries.put("BusinessObject:Order", "<cw:BusinessObjectDefinition " + NS + " name=\"Order\"/>");
        entries.put("CollaborationTemplate:OrderTemplate", "<cw:CollaborationTemplate " + NS + "><cw:configuration maxTranLevel=\"2\"/>"
            + "<cw:port name=\"From\" busObjType=\"Order\"/></cw:CollaborationTemplate>");
        entries.put("Collaboration:OrderSync", "<cw:Collaboration " + NS + " name=\"OrderSync\"><cw:configuration fromTemplate=\"OrderTemplate\" maxTranLevel=\"2\"/>"
            + "<cw:port name=\"From\" connectorName=\"SAPConnector\" busObjType=\"Order\"/>"
            + "<cw:propertySet name=\"PropertyValues\"><cw:property><cw:name>BOProbe.Order</cw:name><cw:value>true</cw:value></cw:property></cw:propertySet></cw:Collaboration>");
        entries.put("Connector:SAPConnector", "<cw:Connector " + NS + "><cw:supportedBusinessObjects><cw:boDetails><cw:name>SAP_Order</cw:name></cw:boDetails>"
            + "</cw:supportedBusinessObjects></cw:Connector>");
        entries.put("NativeMap:SAP2Order", "<NativeMap><GUIBody><GUIBusObjs><GUIBusObj BOType=\"SAP_Order\"><RoleType><RoleIn/></RoleType></GUIBusObj>"
            + "<GUIBusObj BOType=\"Order\"><RoleType><RoleOut/></RoleType></GUIBusObj></GUIBusObjs></GUIBody></NativeMap>");
        entries.put("Relationship:CustomerRel", "<cw:Relationship " + NS + "><cw:configuration isCached=\"false\" isStatic=\"true\"/></cw:Relationship>");
        entries.put("DBConnection:OrdersDB", "<cw:DBConnection " + NS + "><cw:databaseConfig><cw:jdbcUrl>jdbc:postgresql://localhost:1/none</cw:jdbcUrl>"
            + "<cw:login>x</cw:login><cw:password>y</cw:password></cw:databaseConfig></cw:DBConnection>");
        entries.put("Benchmark:OrderBench", "<cw:Benchmark " + NS + "/>");
        StringBuilder deps = new StringBuilder("<?xml version=\"1.0\"?>\n<cw:RepositorySummary " + NS + ">");
        File jar = File.createTempFile("ics", ".jar");
        jar.deleteOnExit();
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
            for (Map.Entry<String, String> e : entries.entrySet()) {
                String[] typeName = e.getKey().split(":");
                deps.append("<cw:artifact name=\"").append(typeName[1]).append("\" type=\"").append(typeName[0]).append("\"/>");
                out.putNextEntry(new JarEntry(typeName[0] + "/" + typeName[1] + ".xml"));
                out.write(e.getValue().getBytes(StandardCharsets.UTF_8));
            }
            out.putNextEntry(new JarEntry("META-INF/ReposDependency.xml"));
            out.write((deps + "</cw:RepositorySummary>").getBytes(StandardCharsets.UTF_8));
        }
        new ReposQueryClient("admin", "null", IEngineHelper.bind(orb, serverName).IgetSOAPSession("admin", "null"))
            .deploy(jar, new ProcessingInstructions());
    }

    static List<String> namesOf(Object[] objects) {
        List<String> found = new ArrayList<>();
        for (Object o : objects)
            found.add(((ICWResource) o).getName());
        return found;
    }

    @Test
    void connectPingPasswordAndTheErrors() throws Exception {
        assertTrue(Arrays.asList(CWICSServerProject.getActiveServers()).contains("ICST"));
        assertTrue(project.ping());
        assertTrue(project.getTotalMemory() > 0 && project.getStartupTime().length() > 0);
        CWICSServerException wrong = assertThrows(CWICSServerException.class, () -> dm.createServerProject("ICSX", "admin", "wrong"));
        assertTrue(wrong.getMessage().contains("ICSX"), wrong.getMessage());
        assertThrows(CWICSServerException.class, () -> new CWICSServerProject(dm, "ICST", "admin", "wrong"));
        project.changePassword("admin", "null", "secret");
        try {
            assertThrows(CWICSServerException.class, () -> new CWICSServerProject(dm, "ICST", "admin", "null"));
            assertThrows(CWICSServerException.class, () -> project.changePassword("admin", "null", "other"));
        } finally {
            project.changePassword("admin", "secret", "null");
        }
    }
}
