/*
 * Tests a remote-call framework end to end. One ServerFrameWork serves a Core instance under the
 * name "core" on a daemon thread for the whole class. Each test connects the shared
 * ClientFrameWork, sends XmlCall requests and checks the values, type attributes and errors in the
 * XmlResponse. The message catalogue is initialized before that server starts, and every test ends
 * with a disconnect so the next connect starts fresh. A few tests write raw XML over an XmlIO
 * socket, or start their own fake or dedicated server.
 */
package com.ibm.btools.xrmi;

import static org.junit.jupiter.api.Assertions.*;

import java.net.ServerSocket;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The rules a remote call rests on: references, primitive and byte[] parameters, errors, dedicated callers. */
class XrmiCallTest {

    /**
     * Returned by reference, so the server keeps the instance and total carries over between calls
     * made on its reference name.
     */
    public static class Counter {
        public int total;
        public Counter(int start) { total = start; }
        /**
         * Returns the total after adding, so a start of 10 followed by add(5) and add(1) yields 15
         * and then 16.
         */
        public int add(int n) { return total += n; }
    }

    public static class Core {
        public Counter counter(int start) { return new Counter(start); }
        public String prims(int i, long l, float f, double d, char c, boolean b, byte y) {
            // Joins the string form of each argument with "|", so the result shows how every
            // primitive type arrived.
            return i + "|" + l + "|" + f + "|" + d + "|" + c + "|" + b + "|" + y;
        }
        /**
         * Integer division truncates toward zero, so 9 gives 4, and the result stays a byte, which
         * the test expects to be reported as type "byte".
         */
        public byte half(byte b) { return (byte) (b / 2); }
        /**
         * Reads only the first two elements, so an array shorter than two throws.
         */
        public int sumX(java.awt.Point[] points) { return points[0].x + points[1].x; }
        public byte[] reverse(byte[] data) {
            byte[] r = new byte[data.length];
            for (int i = 0; i < data.length; i++) r[i] = data[data.length - 1 - i];
            return r;
        }
    }

    /**
     * Picked once before the shared server starts; every test that goes through call connects to
     * it.
     */
    static int port;
    /**
     * JUnit Jupiter creates a new test instance per method by default, so each test gets its own
     * client.
     */
    final ClientFrameWork client = new ClientFrameWork();

    static int freePort() throws Exception {
        // Binding port 0 lets the OS choose a free port; the socket closes on return so a server
        // can bind that number.
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    static ServerFrameWork serve(ServerFrameWork server) {
        // Runs the server loop on a daemon thread so it does not keep the JVM alive after the
        // tests finish.
        Thread t = new Thread(server::run);
        t.setDaemon(true);
        t.start();
        return server;
    }

    @BeforeAll
    static void startServer() throws Exception {
        // The format catalogue is set from XrmiJobsTest before any server or client of this class
        // runs.
        CxMsgFormat.initialize(XrmiJobsTest.catalogue().toString());
        port = freePort();
        // Registers the served Core under "core", the target name the tests call.
        serve(new ServerFrameWork(new Core(), "core", port, 0, 4));
    }

    @AfterEach
    void disconnect() {
        // Runs after every test so a connection left open by one test does not carry into the
        // next.
        client.disconnect();
    }

    static XmlParameter prim(int type, String value) {
        // Every primitive argument in these tests is sent under the parameter name "p".
        return new XmlParameter("p", new XmlPrimitive(type, value));
    }

    /**
     * Connects before calling, so use it for the first call of a test; later calls in the same
     * test go through client.call on the open connection. The flag asks for the result as a
     * reference, as the first test shows.
     */
    XmlResponse call(String target, XmlMethod method, boolean reference) {
        client.connect("127.0.0.1", port, null);
        return client.call(new XmlCall(target, method, reference));
    }

    @Test
    void callReturningReferenceThenCallOnIt() {
        // With the reference flag set, the result variable carries the Counter class name in
        // "type" and a server-side name in "reference".
        XmlResponse ref = call("core", new XmlMethod("counter").addParameter(prim(XmlPrimitive.INTEGER, "10")), true);
        assertFalse(ref.isError(), ref.toString());
        XmlVariable v = ref.getValue().getFirstVariable();
        assertEquals(Counter.class.getName(), v.element().getAttribute("type"));
        String name = v.element().getAttribute("reference");

        // The first add takes 10 to 15, and the second takes it to 16, which proves the referenced
        // object kept its state.
        client.call(new XmlCall(name, new XmlMethod("add").addParameter(prim(XmlPrimitive.INTEGER, "5"))));
        XmlResponse second = client.call(new XmlCall(name, new XmlMethod("add").addParameter(prim(XmlPrimitive.INTEGER, "1"))));
        assertEquals("16", second.getValue().getFirstVariable().getElementValue());
        assertEquals("int", second.getValue().getFirstVariable().element().getAttribute("type"));
    }

    @Test
    void parametersOfEachPrimitiveType() {
        XmlMethod prims = new XmlMethod("prims")
                .addParameter(prim(XmlPrimitive.INTEGER, "1"))
                .addParameter(prim(XmlPrimitive.LONG, "2"))
                .addParameter(prim(XmlPrimitive.FLOAT, "1.5"))
                .addParameter(prim(XmlPrimitive.DOUBLE, "2.5"))
                .addParameter(prim(XmlPrimitive.CHAR, "c"))
                .addParameter(prim(XmlPrimitive.BOOLEAN, "true"))
                .addParameter(prim(XmlPrimitive.BYTE, "7"));
        XmlResponse r = call("core", prims, false);
        assertEquals("1|2|1.5|2.5|c|true|7", r.getValue().getFirstVariable().getElementValue(), r.toString());

        // A byte argument of 9 comes back as "4" with type "byte", following the truncating
        // division in half.
        XmlResponse half = client.call(new XmlCall("core", new XmlMethod("half").addParameter(prim(XmlPrimitive.BYTE, "9"))));
        assertEquals("4", half.getValue().getFirstVariable().getElementValue());
        assertEquals("byte", half.getValue().getFirstVariable().element().getAttribute("type"));

        // ObjectInterpreter runs the same call in process, without the network, and must produce
        // the same string as the remote call.
        XmlResponse local = new ObjectInterpreter(new Core()).call(new XmlCall("core", prims));
        assertEquals("1|2|1.5|2.5|c|true|7", local.getValue().getFirstVariable().getElementValue(), local.toString());
    }

    @Test
    void byteArrayTravelsAsBase64() {
        XmlParameter data = new XmlParameter("data", true);
        data.setAttribute("encoding", "base64");
        // The whole byte[] travels as one base64 text marked encoding="base64", not as one element
        // per byte.
        data.addVariable(new XmlPrimitive(XmlPrimitive.BYTE, new String(Base64.encode(new byte[] {1, 2, -3}))));
        XmlResponse r = call("core", new XmlMethod("reverse").addParameter(data), false);

        assertEquals("base64", r.getValue().element().getAttribute("encoding"), r.toString());
        // The reply is also base64; decoding it gives the reversed array {-3, 2, 1}.
        assertArrayEquals(new byte[] {-3, 2, 1}, Base64.decode(r.getValue().getFirstVariable().getElementValue()));
    }

    @Test
    void arrayOfObjectsKeepsEachElementsFields() {
        XmlParameter points = new XmlParameter("points", true);
        // Each element is a java.awt.Point with only x set; a sum of 3 + 4 = 7 shows that both
        // elements kept their own field.
        points.addVariable(new XmlObject("java.awt.Point").addField(new XmlField("x", new XmlPrimitive(XmlPrimitive.INTEGER, "3"))));
        points.addVariable(new XmlObject("java.awt.Point").addField(new XmlField("x", new XmlPrimitive(XmlPrimitive.INTEGER, "4"))));
        XmlResponse r = call("core", new XmlMethod("sumX").addParameter(points), false);
        assertFalse(r.isError(), r.toString());
        assertEquals("7", r.getValue().getFirstVariable().getElementValue(), r.toString());
    }

    @Test
    void onlyClassesTheServedObjectTakesAreBuilt() {
        // Core inherits equals(Object), but the expected error names java.lang.StringBuilder, so
        // the server refuses to build that argument class.
        XmlMethod equals = new XmlMethod("equals").addParameter(new XmlParameter("o", new XmlObject("java.lang.StringBuilder", "x")));
        XmlResponse r = call("core", equals, false);
        assertTrue(r.isError(), r.toString());
        assertTrue(r.getError().m_description.contains("java.lang.StringBuilder"), r.toString());
    }

    @Test
    void aTruncatedAnswerFailsTheConnect() throws Exception {
        // The fake server reads one request and answers with XML that stops mid-element, then
        // closes the socket.
        try (ServerSocket fake = new ServerSocket(0)) {
            XrmiJobsTest.startDaemon(() -> {
                try (java.net.Socket s = fake.accept()) {
                    XmlIO io = new XmlIO(s);
                    io.readBytes();
                    io.write("<response type=\"result\"><connected");
                } catch (java.io.IOException e) {
                }
            });
            // The connect must throw ProtocolException mentioning "Cannot parse element", rather
            // than accept the cut-off answer.
            ProtocolException e = assertThrows(ProtocolException.class, () -> client.connect("127.0.0.1", fake.getLocalPort(), null));
            assertTrue(e.getMessage().contains("Cannot parse element"), e.getMessage());
        }
    }

    @Test
    void removingAnObjectTheCallerDoesNotOwnIsRefused() throws Exception {
        // Connecting first gives the client a caller id, which a second raw socket then uses to
        // ask the server to remove "core".
        client.connect("127.0.0.1", port, null);
        try (java.net.Socket s = new java.net.Socket("127.0.0.1", port)) {
            // The 10 s timeout makes the test fail instead of blocking forever if no reply comes.
            s.setSoTimeout(10000);
            XmlIO io = new XmlIO(s);
            io.write("<request type=\"framework\"><remove reference=\"core\" callerid=\"" + client.getCallerId() + "\"/></request>");
            XmlResponse r = new XmlResponse(io.readElement());
            assertTrue(r.isError(), r.toString());
        }
    }

    @Test
    void unknownMethodReachesClientAsError() {
        XmlResponse r = call("core", new XmlMethod("noSuchMethod"), false);

        assertTrue(r.isError(), r.toString());
        XmlError error = r.getError();
        // The error carries the exception class name and a description that names the missing
        // method.
        assertEquals("java.lang.NoSuchMethodException", error.m_exception);
        assertTrue(error.m_description.contains("noSuchMethod"), error.m_description);
    }

    @Test
    void dedicatedServerAcceptsOnlyItsCaller() throws Exception {
        // This server is dedicated to caller "me": a connect with another id or with none throws,
        // and only "me" gets connected.
        ServerFrameWork server = serve(new ServerFrameWork(new Core(), freePort(), "me"));

        assertThrows(ProtocolException.class, () -> client.connect("127.0.0.1", server.m_port, "other"));
        assertThrows(ProtocolException.class, () -> client.connect("127.0.0.1", server.m_port, null));
        client.connect("127.0.0.1", server.m_port, "me");
        assertTrue(client.isConnected());
    }
}
