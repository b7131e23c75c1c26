/*
 * Runs the ReposCopy command line inside this JVM against a server started once for the class on a
 * free port, and asserts on the text it prints. Before any test, the tools' shared ORB field is
 * cleared so the tools connect to that port; the old ORB and port property are put back
 * afterwards. Each test starts from an emptied repository and drives ReposCopy.main through
 * answering, which swaps System.in and System.out and restores them. Jars are written and read in
 * one temporary directory shared by all tests, and runs that end the process go to a child JVM.
 */
package com.ibm.btools.itools.ReposCopy;

import static org.junit.jupiter.api.Assertions.*;

import Server.InterChangeServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.omg.CORBA.ORB;

// repos_copy (ReposCopy's main, in this JVM where it does not exit) against the InterChange Server stand-in
class ReposCopyTest {

    /**
     * Must match both the name given to InterChangeServer.start and every -s argument, or the
     * tools cannot find the server.
     */
    static final String SERVER = "ReposCopyICS";
    /**
     * Found by binding port 0 and closing that socket before the server starts, so the port is
     * free for it to take.
     */
    static int port;
    static ORB server;
    /**
     * Hold what startServer replaced, so that stopServer can restore it: the previous ORB, and the
     * previous property value, or null if the property was unset.
     */
    static Object otherOrb;
    static String otherPort;
    /**
     * Static, so every test shares one directory, and a name such as b.jar is rewritten each time
     * sample("b") is called.
     */
    @TempDir
    static Path dir;

    @BeforeAll
    static void startServer() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        server = InterChangeServer.start(SERVER, port);
        // setProperty returns the previous value, which is kept for the restore.
        otherPort = System.setProperty("org.omg.CORBA.ORBInitialPort", String.valueOf(port));
        otherOrb = cwOrb().get(null);
        cwOrb().set(null, null); // the tools' shared ORB is made anew for this port
    }

    @AfterAll
    static void stopServer() throws Exception {
        cwOrb().set(null, otherOrb);
        if (otherPort == null)
            System.clearProperty("org.omg.CORBA.ORBInitialPort");
        else
            System.setProperty("org.omg.CORBA.ORBInitialPort", otherPort);
        server.shutdown(false);
    }

    /**
     * m_orb is a private static field, so it is read and written with null as the instance.
     */
    static Field cwOrb() throws Exception {
        Field f = Class.forName("com.ibm.btools.itools.serverconnection.CWOrb").getDeclaredField("m_orb");
        f.setAccessible(true);
        return f;
    }

    @BeforeEach
    void emptyRepository() throws Exception {
        // Deleting the whole repository asks for confirmation, answered here with "yes".
        assertTrue(answering("yes\n", "-d").contains("Deletion succeeded."));
    }

    // stdin gives one line per read, as a terminal does (repos_copy opens a new reader per question)
    static String answering(String stdin, String... args) {
        // The lookbehind keeps each newline: "n\ny\n" gives ["n\n", "y\n"], while "" gives [""],
        // which the empty check below ends at once.
        String[] lines = stdin.split("(?<=\n)");
        InputStream in = new InputStream() {
            int next;
            // Single-byte reads report end of stream, so only the array read hands out lines; it
            // assumes each line fits in the caller's buffer.
            public int read() { return -1; }
            public int read(byte[] b, int off, int len) {
                if (next >= lines.length || lines[next].isEmpty())
                    return -1;
                byte[] line = lines[next++].getBytes(StandardCharsets.UTF_8);
                System.arraycopy(line, 0, b, off, line.length);
                return line.length;
            }
        };
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream oldIn = System.in;
        PrintStream oldOut = System.out;
        System.setIn(in);
        System.setOut(new PrintStream(out, true));
        try {
            // The login arguments come first, followed by the test's own options.
            List<String> all = new ArrayList<>(List.of("-s" + SERVER, "-uadmin", "-pnull"));
            all.addAll(List.of(args));
            ReposCopy.main(all.toArray(new String[0]));
        } finally {
            System.setIn(oldIn);
            System.setOut(oldOut);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    static String run(String... args) {
        return answering("", args);
    }

    /**
     * Each row holds a type, a name, a file extension and optionally the "Type:Name" it depends
     * on; for example, Order depends on BusinessObject:Customer.
     */
    static final String[][] COMPONENTS = {
        {"BusinessObject", "Customer", ".xml"}, {"BusinessObject", "Order", ".xml", "BusinessObject:Customer"},
        {"CollaborationTemplate", "OrderSync", ".cwt", "BusinessObject:Order"}, {"NativeMap", "OrderMap", ".cwm", "BusinessObject:Order"},
        {"Connector", "SAPConnector", ".con", "BusinessObject:Customer"}, {"Relationship", "CustomerRel", ".xml", "BusinessObject:Customer"}};

    // the entries of a repository jar as the tools write it
    static Map<String, String> entries(String tag, String templateJava) {
        StringBuilder deps = new StringBuilder("<?xml version=\"1.0\"?>\n<cw:RepositorySummary xmlns:cw=\"http://www.ibm.com/websphere/valredor/2002/ComponentSchemas\">");
        Map<String, String> entries = new LinkedHashMap<>();
        // Put first as a placeholder so the LinkedHashMap keeps this entry first; the later put
        // replaces its value without moving it.
        entries.put("META-INF/ReposDependency.xml", null);
        for (String[] c : COMPONENTS) {
            deps.append("<cw:artifact name=\"" + c[1] + "\" type=\"" + c[0] + "\">");
            if (c.length > 3)
                deps.append("<cw:dependency name=\"" + c[3].split(":")[1] + "\" type=\"" + c[3].split(":")[0] + "\"/>");
            deps.append("</cw:artifact>");
            // For example, BusinessObject/Customer.xml holding <BusinessObject name="Customer"
            // tag="a"/>; the tag shows which sample a stored component came from.
            entries.put(c[0] + "/" + c[1] + c[2], "<" + c[0] + " name=\"" + c[1] + "\" tag=\"" + tag + "\"/>");
        }
        entries.put("META-INF/ReposDependency.xml", deps + "</cw:RepositorySummary>");
        entries.put("CollaborationTemplate/OrderSync.java", templateJava);
        entries.put("CollaborationTemplate/OrderSync_en_US.txt", "1 Order synchronised\n");
        entries.put("NativeMap/OrderMap.java", "public class OrderMap { int map() { return 1; } }");
        return entries;
    }

    static String jar(String name, Map<String, String> entries) throws Exception {
        File f = dir.resolve(name).toFile();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(f))) {
            for (Map.Entry<String, String> e : entries.entrySet()) {
                out.putNextEntry(new ZipEntry(e.getKey()));
                out.write(e.getValue().getBytes(StandardCharsets.UTF_8));
            }
        }
        return f.getPath();
    }

    static String sample(String tag) throws Exception {
        return jar(tag + ".jar", entries(tag, "public class OrderSync { String sync(String o) { return o.trim(); } }"));
    }

    /**
     * Insertion order follows the jar's entry order, which the list comparison in the dependency
     * test relies on.
     */
    static Map<String, String> read(String jar) throws Exception {
        Map<String, String> entries = new LinkedHashMap<>();
        try (JarFile j = new JarFile(jar)) {
            j.stream().forEach(e -> {
                try {
                    entries.put(e.getName(), new String(j.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                } catch (Exception x) {
                    throw new RuntimeException(x);
                }
            });
        }
        return entries;
    }

    static String out(String name) {
        return dir.resolve(name).toString();
    }

    @Test
    void deployedJarIsExportedBackWhole() throws Exception {
        assertTrue(run("-i" + sample("a")).contains("Deployment succeeded."));
        run("-o" + out("whole.jar"));
        Map<String, String> deployed = entries("a", "public class OrderSync { String sync(String o) { return o.trim(); } }");
        Map<String, String> exported = read(out("whole.jar"));
        // The dependency summary is left out of the comparison on both sides; every other entry
        // must match exactly.
        deployed.remove("META-INF/ReposDependency.xml");
        exported.remove("META-INF/ReposDependency.xml");
        assertEquals(deployed, exported);
    }

    @Test
    void aPre42TextPackageIsDeployedAsItsBusinessObjects() throws Exception {
        Path text = dir.resolve("repos.in");
        // A header section saying version 3.1.0 is put before the legacy text, and the file is
        // written in the encoding that -nc names.
        Files.writeString(text, "[ReposCopy]\nVersion = 3.1.0\n[End]\n"
                + Files.readString(Path.of("004_btools/src/test/resources/legacy/Customer.txt")), StandardCharsets.ISO_8859_1);
        assertTrue(run("-i" + text, "-ncISO-8859-1").contains("Deployment succeeded."));
        String summary = run("-summary");
        assertTrue(summary.contains("name=\"Customer\" type=\"BusinessObject\"") && summary.contains("name=\"Address\" type=\"BusinessObject\""), summary);
        // Exporting Customer brings Address.xsd with it, so Address is stored as a component
        // Customer uses.
        assertTrue(run("-eBusObj:Customer").contains("Address.xsd"));
    }

    @Test
    void duplicatesAreRefusedIgnoredReplacedAskedOrOnlyValidated() throws Exception {
        run("-i" + sample("a"));
        // Without a duplicate option, a second deploy is refused, and Order is named as already
        // present.
        String refused = run("-i" + sample("b"));
        assertTrue(refused.contains("Deployment failed.") && refused.contains("BusinessObject:Order---BusinessObject:Order is already in the repository"), refused);
        assertTrue(run("-i" + sample("b"), "-ai").contains("Deployment succeeded."));
        // With -vp the package is only validated, so Order still carries tag "a", as the next line
        // checks.
        assertTrue(run("-i" + sample("b"), "-ar", "-vp").contains("Validation succeeded."));
        assertTrue(run("-eBusObj:Order").contains("tag=\"a\""));
        // Six answers, one per question; the second, "y", matches the second component, Order, so
        // only Order takes tag "b" and Customer keeps "a".
        String asked = answering("n\ny\nn\nn\nn\nn\n", "-i" + sample("b"), "-arp");
        assertTrue(asked.contains("BusinessObject/Order already exists in the repository. Overwrite it?"), asked);
        String both = run("-eBusObj:Customer+BusObj:Order");
        assertTrue(both.contains("<BusinessObject name=\"Customer\" tag=\"a\"/>") && both.contains("<BusinessObject name=\"Order\" tag=\"b\"/>"), both);
        // -ar replaces every duplicate, so even the connector now carries tag "c".
        assertTrue(run("-i" + sample("c"), "-ar").contains("Deployment succeeded."));
        assertTrue(run("-eConnector:SAPConnector").contains("tag=\"c\""));
    }

    @Test
    void componentsAreExportedWithTheirDependenciesAndSummarised() throws Exception {
        run("-i" + sample("a"));
        Files.writeString(dir.resolve("entities.txt"), "CollabTemplate:OrderSync\n");
        // With -deep, the template is exported with what it uses: OrderSync needs Order, which
        // needs Customer, giving the order checked below; OrderMap is not included.
        run("-f" + dir.resolve("entities.txt"), "-deep", "-o" + out("deep.jar"));
        assertEquals(List.of("META-INF/ReposDependency.xml", "CollaborationTemplate/OrderSync.cwt", "CollaborationTemplate/OrderSync.java",
                "CollaborationTemplate/OrderSync_en_US.txt", "BusinessObject/Order.xml", "BusinessObject/Customer.xml"),
                new ArrayList<>(read(out("deep.jar")).keySet()));
        run("-summary", "-o" + out("summary.xml"));
        String summary = Files.readString(dir.resolve("summary.xml"));
        for (String[] c : COMPONENTS)
            assertTrue(summary.contains("name=\"" + c[1] + "\" type=\"" + c[0] + "\""), summary);
        // The short type Map is reported as NativeMap in the failure message.
        String unknown = run("-eMap:Nowhere");
        assertTrue(unknown.contains("NativeMap:Nowhere---") && unknown.contains("The entity does not exist in the repository."), unknown);
    }

    @Test
    void templatesAndMapsAreCompiledAndErrorsShown() throws Exception {
        run("-i" + sample("a"));
        for (String mode : new String[] {"-xCompileAll", "-xCompileAllCollabs", "-xCompileAllMaps", "-xCompileMap:OrderMap"})
            assertTrue(run(mode).contains("Compilation succeeded."), mode);
        // The replacement template returns a String from an int method, so compiling that
        // collaboration must fail and report the javac error.
        run("-i" + jar("bad.jar", entries("bad", "public class OrderSync { int sync() { return \"x\"; } }")), "-ar");
        String failed = run("-xCompileCollab:OrderSync");
        assertTrue(failed.contains("Compilation failed.") && failed.contains("OrderSync.java:1: incompatible types"), failed);
    }

    @Test
    void componentsAreDeletedAloneOrWithWhatUsesThem() throws Exception {
        run("-i" + sample("a"));
        // -do deletes only the named component, which fails while Customer is still used; -dfo
        // also removes what uses Order, so OrderSync goes and SAPConnector stays.
        String used = run("-doBusObj:Customer");
        assertTrue(used.contains("Deletion failed.") && used.contains("is used by Connector:SAPConnector"), used);
        assertTrue(run("-dfoBusObj:Order").contains("Deletion succeeded."));
        String rest = run("-summary");
        assertTrue(rest.contains("name=\"SAPConnector\"") && !rest.contains("name=\"OrderSync\"") && !rest.contains("name=\"Order\" type"), rest);
        // Empties the repository again so that the export reports that it holds nothing.
        answering("yes\n", "-d");
        assertTrue(run("-o" + out("empty.jar")).contains("The repository holds no entities."));
    }

    @Test
    void serverModeVersionAndRepositoryValidation() {
        assertTrue(run("-mode").contains("Server mode: production"));
        assertTrue(run("-v").contains("4.2"));
        assertTrue(run("-vr").contains("Validation succeeded."));
    }

    // repos_copy exits when it cannot connect: run in a child JVM
    static String runExiting(String... args) throws Exception {
        // The child gets the server's port through the ORB property and runs ReposCopy from the
        // same class path.
        List<String> command = new ArrayList<>(List.of(
                System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "-Dorg.glassfish.gmbal.no.multipleUpperBoundsException=true", "-Dorg.omg.CORBA.ORBInitialPort=" + port,
                "-cp", System.getProperty("java.class.path"), ReposCopy.class.getName()));
        command.addAll(List.of(args));
        // Standard error is merged into the output so messages on either stream are checked; the
        // process must exit with code 1.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // All output is read before waitFor, so the child cannot block on a full pipe.
        String output = new String(process.getInputStream().readAllBytes());
        assertEquals(1, process.waitFor(), output);
        return output;
    }

    @Test
    void aWrongPasswordOrServerEndsInItsMessage() throws Exception {
        assertTrue(runExiting("-s" + SERVER, "-uadmin", "-pwrong", "-mode").contains("Check the user name and the password."));
        assertTrue(runExiting("-sNoSuchServer", "-uadmin", "-pnull", "-mode").contains("Check the server name and that the server is running."));
    }
}
