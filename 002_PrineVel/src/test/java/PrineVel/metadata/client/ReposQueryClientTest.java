package PrineVel.metadata.client;

import static org.junit.jupiter.api.Assertions.*;

import PrideTia.ICxServerError;
import PrideTia.IEngine;
import PrideTia.IEngineHelper;
import PrideTia.ITransportSession;
import PrineVel.metadata.CompileException;
import PrineVel.metadata.DeployException;
import PrineVel.metadata.MetadataTransportException;
import PrineVel.metadata.model.Artifact;
import Server.InterChangeServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;
import java.util.jar.JarOutputStream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.omg.CORBA.ORB;

// ReposQueryClient against the InterChange Server stand-in's repository, through IgetSOAPSession
class ReposQueryClientTest {

    static ORB server;
    static IEngine engine;
    @TempDir
    Path dir;
    ReposQueryClient client;

    @BeforeAll
    static void startServer() throws Exception {
        int port;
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
        client = new ReposQueryClient("admin", "null", engine.IgetSOAPSession("admin", "null"));
        client.delete(null, true, false, true);
    }

    static final String TEMPLATE_JAVA = "public class Tpl { int run() { return 1; } }";

    // a repository jar as the tools write it: ReposDependency.xml, then Type/Name.ext entries
    File jar(String name, String java, String... components) throws Exception {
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
            String ext = tn[0].equals("CollaborationTemplate") ? ".cwt" : ".xml";
            entries.put(tn[0] + "/" + tn[1] + ext, "<" + tn[0] + " name=\"" + tn[1] + "\" from=\"" + name + "\"/>");
            if (tn[0].equals("CollaborationTemplate"))
                entries.put(tn[0] + "/" + tn[1] + ".java", java);
        }
        deps.append("</cw:RepositorySummary>");
        File f = dir.resolve(name + ".jar").toFile();
        try (JarOutputStream out = new JarOutputStream(new java.io.FileOutputStream(f))) {
            out.putNextEntry(new JarEntry("META-INF/ReposDependency.xml"));
            out.write(deps.toString().getBytes(StandardCharsets.UTF_8));
            for (Map.Entry<String, String> e : entries.entrySet()) {
                out.putNextEntry(new JarEntry(e.getKey()));
                out.write(e.getValue().getBytes(StandardCharsets.UTF_8));
            }
        }
        return f;
    }

    File sample(String name) throws Exception {
        return jar(name, TEMPLATE_JAVA, "BusinessObject:Customer", "BusinessObject:Order>BusinessObject:Customer",
                "CollaborationTemplate:Tpl>BusinessObject:Order", "Connector:Conn>BusinessObject:Customer");
    }

    static Map<String, String> read(JarInputStream jar) throws Exception {
        Map<String, String> entries = new HashMap<>();
        for (JarEntry e; (e = jar.getNextJarEntry()) != null;) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            jar.transferTo(b);
            entries.put(e.getName(), b.toString(StandardCharsets.UTF_8));
        }
        return entries;
    }

    static List<Artifact> list(String... typeNames) {
        List<Artifact> l = new ArrayList<>();
        for (String tn : typeNames)
            l.add(new Artifact(tn.split(":")[1], tn.split(":")[0]));
        return l;
    }

    @Test
    void deployedComponentsAreQueriedExportedSummarisedAndDeleted() throws Exception {
        client.deploy(sample("a"), new ProcessingInstructions());
        assertEquals(2, client.query("*n", "BusinessObject").size());
        Artifact order = (Artifact) client.query("Order", "*t").get(0);
        assertEquals("BusinessObject", order.getType());
        assertEquals(4, client.summary().getArtifacts().size());

        Map<String, String> deep = read(client.export(list("CollaborationTemplate:Tpl"), true));
        assertEquals(TEMPLATE_JAVA, deep.get("CollaborationTemplate/Tpl.java"));
        assertTrue(deep.containsKey("BusinessObject/Order.xml") && deep.containsKey("BusinessObject/Customer.xml"), deep.keySet().toString());
        assertFalse(deep.containsKey("Connector/Conn.xml"));
        assertEquals(3, read(client.export(list("CollaborationTemplate:Tpl"), false)).size());

        DeployException used = assertThrows(DeployException.class, () -> client.delete(list("BusinessObject:Customer"), false, false, false));
        assertEquals(2107, ((Artifact) used.getArtifacts().get(0)).getErrorCode());
        assertEquals(4, client.query("*n", "*t").size());
        client.delete(list("BusinessObject:Order"), true, false, false);
        assertEquals(List.of("Conn", "Customer"), names(client.query("*n", "*t")));
        client.delete(null, false, false, true);
        assertNull(client.export(list("*t:*n"), false));
    }

    static List<String> names(List artifacts) {
        List<String> names = new ArrayList<>();
        for (Object a : artifacts)
            names.add(((Artifact) a).getName());
        names.sort(null);
        return names;
    }

    @Test
    void duplicatesAreRefusedIgnoredOrReplacedAndValidationChangesNothing() throws Exception {
        client.deploy(sample("a"), new ProcessingInstructions());
        DeployException dup = assertThrows(DeployException.class, () -> client.deploy(sample("b"), new ProcessingInstructions()));
        assertFalse(dup.deploySucceeded());
        assertEquals(4, dup.getArtifacts().size());

        client.deploy(sample("b"), new ProcessingInstructions("create", List.of("ignore")));
        assertTrue(read(client.export(list("BusinessObject:Order"), false)).get("BusinessObject/Order.xml").contains("from=\"a\""));
        ProcessingInstructions validate = new ProcessingInstructions("create", new ArrayList());
        validate.setOverwriteComponents();
        validate.setOperation("validate");
        client.deploy(sample("b"), validate);
        assertTrue(read(client.export(list("BusinessObject:Order"), false)).get("BusinessObject/Order.xml").contains("from=\"a\""));
        ProcessingInstructions overwrite = new ProcessingInstructions();
        overwrite.setOverwriteComponents();
        client.deploy(sample("b"), overwrite);
        assertTrue(read(client.export(list("BusinessObject:Order"), false)).get("BusinessObject/Order.xml").contains("from=\"b\""));
    }

    @Test
    void missingDependenciesAndUnknownComponentsAreReported() throws Exception {
        DeployException missing = assertThrows(DeployException.class,
                () -> client.deploy(jar("m", TEMPLATE_JAVA, "BusinessObject:Order>BusinessObject:Customer"), new ProcessingInstructions()));
        Artifact order = (Artifact) missing.getArtifacts().get(0);
        assertEquals(2794, order.getErrorCode());
        assertEquals("Customer", ((Artifact) order.getDependencies().get(0)).getName());
        assertTrue(client.query("*n", "*t").isEmpty());

        DeployException unknown = assertThrows(DeployException.class, () -> client.export(list("Connector:Nobody"), false));
        assertEquals(2818, ((Artifact) unknown.getArtifacts().get(0)).getErrorCode());
        File notAJar = dir.resolve("x.jar").toFile();
        java.nio.file.Files.writeString(notAJar.toPath(), "not a jar");
        assertEquals(207, assertThrows(DeployException.class, () -> client.deploy(notAJar, new ProcessingInstructions())).getErrorCode());
    }

    @Test
    void templatesAreCompiledAndTheirErrorsReported() throws Exception {
        client.deploy(sample("a"), new ProcessingInstructions());
        client.compile(list("CollaborationTemplate:*n"), false);
        ProcessingInstructions overwrite = new ProcessingInstructions();
        overwrite.setOverwriteComponents();
        client.deploy(jar("bad", "public class Tpl { int run() { return \"x\"; } }", "CollaborationTemplate:Tpl>BusinessObject:Order"), overwrite);
        DeployException failed = assertThrows(DeployException.class, () -> client.compile(list("*t:*n"), true));
        assertFalse(failed.deploySucceeded());
        Artifact tpl = (Artifact) failed.getArtifacts().get(0);
        assertEquals(3002, tpl.getErrorCode());
        CompileException problem = (CompileException) tpl.getCompileProblems().get(0);
        assertTrue(problem.isError());
        assertTrue(problem.getMessage().contains("Tpl.java:1"), problem.getMessage());
    }

    @Test
    void theLoginIsCheckedAndTheServerAnswersItsVersion() throws Exception {
        assertThrows(ICxServerError.class, () -> engine.IgetSOAPSession("admin", "wrong"));
        ITransportSession session = engine.IgetSOAPSession("admin", "null");
        MetadataTransportException wrong = assertThrows(MetadataTransportException.class,
                () -> new ReposQueryClient("admin", "4.2.1.7", session).query("*n", "*t"));
        assertEquals(2813, wrong.getErrorCode());
        assertTrue(session.Iinvoke("jts", "getServerVersion", "<request/>").contains(engine.IgetServerVersion()));
        assertEquals("production", client.getServerMode());
    }
}
