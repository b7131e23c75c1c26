/*
 * Runs ReposQueryClient against an InterChangeServer started once for the whole class, reached
 * through an engine bound by name and a SOAP session per test. Each test first deletes the whole
 * repository, so what one test deploys never reaches another. The jar helper writes deployable
 * jars from short type:name specs, and the tests check how failed deploys, a bad login and a wrong
 * client version are reported.
 */
package PrineVel.metadata.client;

import static org.junit.jupiter.api.Assertions.*;

import PrideTia.ICxServerError;
import PrideTia.IEngine;
import PrideTia.IEngineHelper;
import PrideTia.ITransportSession;
import PrineVel.metadata.DeployException;
import PrineVel.metadata.MetadataTransportException;
import PrineVel.metadata.model.Artifact;
import Server.InterChangeServer;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.omg.CORBA.ORB;

// ReposQueryClient against the InterChange Server stand-in's repository, through IgetSOAPSession
class ReposQueryClientTest {

    /**
     * Shared by every test: started once in startServer and shut down once in stopServer; the
     * engine is bound to the name the server was started under.
     */
    static ORB server;
    static IEngine engine;
    @TempDir
    Path dir;
    ReposQueryClient client;

    @BeforeAll
    static void startServer() throws Exception {
        int port;
        // Binding port 0 lets the OS pick a free port; the socket is closed again so the server
        // can bind that port itself.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        server = InterChangeServer.start("ICSR", port);
        engine = IEngineHelper.bind(server, "ICSR");
    }

    @AfterAll
    static void stopServer() {
        server.shutdown(false);
    }

    @BeforeEach
    void emptyRepository() throws Exception {
        // A fresh client and session per test, logged in with the same user and password that
        // theLoginIsCheckedAndTheServerAnswersItsVersion shows to be accepted.
        client = new ReposQueryClient("admin", "null", engine.IgetSOAPSession("admin", "null"));
        // Empties the repository before each test; the empty query result asserted after a failed
        // deploy depends on this.
        client.delete(null, true, false, true);
    }

    // a repository jar as the tools write it: ReposDependency.xml, then Type/Name.ext entries
    File jar(String name, String... components) throws Exception {
        // For "BusinessObject:Order>BusinessObject:Customer" in jar "m", the summary gets an Order
        // artifact of type BusinessObject with a dependency on Customer, and the jar gets one
        // entry, BusinessObject/Order.xml, holding <BusinessObject name="Order" from="m"/>; a
        // dependency never gets an entry of its own.
        StringBuilder deps = new StringBuilder("<?xml version=\"1.0\"?>\n<cw:RepositorySummary xmlns:cw=\"http://www.ibm.com/websphere/valredor/2002/ComponentSchemas\">");
        Map<String, String> entries = new HashMap<>();
        for (String c : components) { // type:name[>type:name...]
            String[] parts = c.split(">");
            String[] tn = parts[0].split(":");
            deps.append("<cw:artifact name=\"").append(tn[1]).append("\" type=\"").append(tn[0]).append("\">");
            for (int i = 1; i < parts.length; i++) {
                String[] d = parts[i].split(":");
                deps.append("<cw:dependency name=\"").append(d[1]).append("\" type=\"").append(d[0]).append("\"/>");
            }
            deps.append("</cw:artifact>");
            entries.put(tn[0] + "/" + tn[1] + ".xml", "<" + tn[0] + " name=\"" + tn[1] + "\" from=\"" + name + "\"/>");
        }
        deps.append("</cw:RepositorySummary>");
        File f = dir.resolve(name + ".jar").toFile();
        try (JarOutputStream out = new JarOutputStream(new java.io.FileOutputStream(f))) {
            // The dependency summary is written before the component entries, the order the tools
            // use.
            out.putNextEntry(new JarEntry("META-INF/ReposDependency.xml"));
            out.write(deps.toString().getBytes(StandardCharsets.UTF_8));
            for (Map.Entry<String, String> e : entries.entrySet()) {
                out.putNextEntry(new JarEntry(e.getKey()));
                out.write(e.getValue().getBytes(StandardCharsets.UTF_8));
            }
        }
        return f;
    }

    @Test
    void missingDependenciesAndAFileThatIsNotAJarAreReported() throws Exception {
        // Customer is only named as a dependency and is not in the jar, so the deploy must fail.
        DeployException missing = assertThrows(DeployException.class,
                () -> client.deploy(jar("m", "BusinessObject:Order>BusinessObject:Customer"), new ProcessingInstructions()));
        Artifact order = (Artifact) missing.getArtifacts().get(0);
        assertEquals(2794, order.getErrorCode());
        assertEquals("Customer", ((Artifact) order.getDependencies().get(0)).getName());
        // The failed deploy leaves the repository empty, so Order was not deployed on its own.
        assertTrue(client.query("*n", "*t").isEmpty());

        File notAJar = dir.resolve("x.jar").toFile();
        java.nio.file.Files.writeString(notAJar.toPath(), "not a jar");
        assertEquals(207, assertThrows(DeployException.class, () -> client.deploy(notAJar, new ProcessingInstructions())).getErrorCode());
    }

    @Test
    void theLoginIsCheckedAndTheServerAnswersItsVersion() throws Exception {
        // A wrong password is rejected when the session is opened, before any client exists.
        assertThrows(ICxServerError.class, () -> engine.IgetSOAPSession("admin", "wrong"));
        ITransportSession session = engine.IgetSOAPSession("admin", "null");
        // Creating the client and running the query both happen inside the lambda, so the asserted
        // error code may come from either step.
        MetadataTransportException wrong = assertThrows(MetadataTransportException.class,
                () -> new ReposQueryClient("admin", "4.2.1.7", session).query("*n", "*t"));
        assertEquals(2813, wrong.getErrorCode());
        // The raw invoke on an authenticated session returns a reply that contains the engine's
        // own version string.
        assertTrue(session.Iinvoke("jts", "getServerVersion", "<request/>").contains(engine.IgetServerVersion()));
    }
}
