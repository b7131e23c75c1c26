/*
 * Tests whole jobs: the sample server and client talking on the fixed port 9127, discovery of a
 * server over the loopback address, and message and trace text read from the catalogue. The sample
 * test points user.home at a temporary directory that holds a copy of the catalogue and captures
 * System.out, restoring both afterwards. catalogue() resolves the catalogue from the test
 * resources and is also used by XrmiCallTest. Servers run on daemon threads so they never hold the
 * JVM open.
 */
package com.ibm.btools.xrmi;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Hashtable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** One test a job: the samples' remote call, discovery, the message catalogue. */
class XrmiJobsTest {

    static Path catalogue() throws Exception {
        return Paths.get(XrmiJobsTest.class.getResource("/ODA/messages/useragentmessages.txt").toURI());
    }

    static void startDaemon(Runnable r) {
        Thread t = new Thread(r);
        t.setDaemon(true);
        t.start();
    }

    @Test
    void sampleServerAndClientCallToUpperCase(@TempDir Path home) throws Exception {
        // The probe socket is closed at once; if 9127 cannot be bound, the assumption skips the
        // test rather than failing it.
        try (ServerSocket probe = new ServerSocket(9127)) {
        } catch (java.io.IOException e) {
            assumeTrue(false, "port 9127 is taken");
        }
        Files.createDirectories(home.resolve("ODA/messages"));
        Files.copy(catalogue(), home.resolve("ODA/messages/useragentmessages.txt"));
        // The old home and output stream are kept so the finally block can restore them even when
        // the sample throws.
        String oldHome = System.getProperty("user.home");
        PrintStream oldOut = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setProperty("user.home", home.toString());
        System.setOut(new PrintStream(out, true));
        try {
            startDaemon(() -> SampleServer.main(new String[] {"hello", "world"}));
            // Polls the captured output up to 100 times at 100 ms, about 10 seconds, for the
            // server's listening line before running the client.
            for (int i = 0; i < 100 && !out.toString().contains("listening on port 9127"); i++)
                Thread.sleep(100);
            SampleClient.main(new String[] {"x"});
        } finally {
            System.setOut(oldOut);
            System.setProperty("user.home", oldHome);
        }
        assertTrue(out.toString().contains("XRMI server listening on port 9127."), out.toString());
        assertTrue(out.toString().contains("Result is: HELLO WORLD"), out.toString());
        // The sample writes its trace file under the temporary home, naming the object it serves.
        assertTrue(Files.readString(home.resolve("xrmitrace2.txt")).contains("[Mesg: Serving object \"Some String\" of type java.lang.String.]"));
    }

    @Test
    void discoveryFindsServerWithIdTypeAndName() throws Exception {
        int base;
        try (ServerSocket free = new ServerSocket(0)) {
            base = free.getLocalPort();
        }
        ServerFrameWork server = new ServerFrameWork(Integer.valueOf(42), "answer", base, 50, 1);
        startDaemon(server::run);

        // With a null type every server answering is kept; results are keyed by "address:port".
        Hashtable found = DiscoveryService.discover(InetAddress.getByName("127.0.0.1"), server.m_port, 1, null, "");

        XmlServer xs = (XmlServer) found.get("127.0.0.1:" + server.m_port);
        assertNotNull(xs, found.toString());
        assertEquals(server.m_serverId, xs.m_stServerId);
        assertEquals("java.lang.Integer", xs.m_stCoreObject);
        assertEquals("answer", xs.m_stCoreObjectName);
        // Asking for java.lang.String finds nothing, since this server's core object is an
        // Integer.
        assertTrue(DiscoveryService.discover(InetAddress.getByName("127.0.0.1"), server.m_port, 1, "java.lang.String", "").isEmpty());
    }

    @Test
    void discoveryEndsWhenAnotherServiceGreetsOnAPort() throws Exception {
        ServerFrameWork server = new ServerFrameWork(Integer.valueOf(42), "answer", XrmiCallTest.freePort(), 50, 1);
        startDaemon(server::run);
        // Binds another service on the port discovery tries next, so that discovery meets a port
        // that answers with a foreign greeting.
        ServerSocket other = new ServerSocket(DiscoveryService.nextPort(server.m_port));
        // Sends an SSH-style greeting on every connection; the loop ends only when accept or write
        // throws.
        startDaemon(() -> { try { while (true) other.accept().getOutputStream().write("SSH-2.0-test\r\n".getBytes()); } catch (java.io.IOException e) { } });

        // Discovery must return within 30 seconds despite the foreign greeting, and must still
        // report the XRMI server it found first.
        Hashtable found = assertTimeoutPreemptively(java.time.Duration.ofSeconds(30),
                () -> DiscoveryService.discover(InetAddress.getByName("127.0.0.1"), server.m_port, 2, null, ""));
        assertNotNull(found.get("127.0.0.1:" + server.m_port), found.toString());
    }

    @Test
    void traceAndMessagesReadTheCatalogue(@TempDir Path dir) throws Exception {
        CxMsgFormat.initialize(catalogue().toString());
        // Message 80016 takes the inserts "host", 5 and "refused" into its text.
        assertEquals("Cannot connect to host:5: refused",
                CxMsgFormat.getMsg(80016, 1, Trace.makeParams("host", Integer.valueOf(5), "refused")));
        assertEquals("Cannot close the socket of a caller.", CxMsgFormat.getMsg(80041, 1, null));
        CxMsgFormat messages = new CxMsgFormat(catalogue().toString(), "");
        // Every message from 80000 to 80041 must be in the catalogue, except 80017 and 80033.
        for (int id = 80000; id <= 80041; id++)
            assertTrue(id == 80017 || id == 80033 || messages.msgExists(id), "no message " + id);

        Path log = dir.resolve("trace.txt");
        assertTrue(Trace.initialize(log.toString(), catalogue().toString()));
        Trace.trace(80026, Trace.makeParams("core", "java.lang.String"));
        // The trace is closed before the file is read, so the line written above is in the file.
        Trace.close();
        assertTrue(Files.readString(log).contains("[Type: Trace] [Mesg: Serving object \"core\" of type java.lang.String.]"));
    }
}
