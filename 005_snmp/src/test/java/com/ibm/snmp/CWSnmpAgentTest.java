/*
 * Runs the SNMP agent as a separate JVM against a server ORB started in this JVM, and queries it
 * over UDP with snmp4j. start picks free ports, launches the server with three members, opens a
 * trap listener that collects every incoming PDU into traps, and copies the MIB and agent text
 * files into the temporary directory. The tests are ordered and share the running agent, the
 * communities and rows created by earlier SETs, and the server's state. Later tests therefore rely
 * on what earlier ones configured, and the sixth test restarts the agent from its saved state
 * file. Tables are addressed by column OIDs whose row index is built with idx.
 */
package com.ibm.snmp;

import static org.junit.jupiter.api.Assertions.*;

import PrideTia.ISnmpAgent;
import PrideTia.ISnmpAgentHelper;
import Server.InterChangeServer;

import java.io.File;
import java.io.InputStream;
import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;
import org.omg.CORBA.ORB;
import org.omg.CosNaming.NamingContextExtHelper;
import org.omg.PortableServer.POAHelper;
import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.Snmp;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.GenericAddress;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

// The SNMP agent as an administrator runs it (its own JVM, its files in a temporary valredor.dir),
// against the InterChange Server stand-in "ICS1" in this JVM, asked over UDP on localhost with snmp4j.
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class CWSnmpAgentTest {

    /**
     * Each table constant is a column prefix: a test appends a column number and then the row
     * index.
     */
    static final String E = "1.3.6.1.4.1.6000";
    static final String COMMUNITY = E + ".1.1.1", TRAPS = E + ".1.2.1", ACCESS = E + ".2.1.1", SERVER = E + ".2.2.1",
        COLLAB = E + ".3.1.1", CONN = E + ".4.1.1";
    static final String READ_WRITE = "keepers"; // the configured read-write community
    static final String CONNECT_TIMEOUTS = "com.sun.corba.ee.transport.ORBTCPConnectTimeouts";
    /**
     * For example, idx("ICS1") is ".4.73.67.83.49". MANAGER joins two string indexes, the manager
     * address followed by the server name.
     */
    static final String ICS1 = idx("ICS1"), MANAGER = idx("127.0.0.1") + idx("ICS1");

    @TempDir
    static Path dir;
    static int namingPort, agentPort, trapPort;
    static ORB ics;
    static Process agent;
    static Snmp snmp;
    /**
     * The snmp4j listener thread adds traps while the test thread iterates and removes them, hence
     * a copy-on-write list.
     */
    static final List<CommandResponderEvent<?>> traps = new CopyOnWriteArrayList<>();

    @BeforeAll
    static void start() throws Exception {
        // Binding to port 0 lets the system pick free ports. The sockets close at the end of the
        // try so that the server, the agent and the trap listener can bind those numbers.
        try (ServerSocket s = new ServerSocket(0); DatagramSocket a = new DatagramSocket(0); DatagramSocket t = new DatagramSocket(0)) {
            namingPort = s.getLocalPort();
            agentPort = a.getLocalPort();
            trapPort = t.getLocalPort();
        }
        // The property is set only around InterChangeServer.start, so nothing later in this JVM
        // sees it.
        System.setProperty("ics.members", "collaboration:OrderSync,collaboration:Billing,connector:SAPConnector");
        ics = InterChangeServer.start("ICS1", namingPort);
        System.clearProperty("ics.members");
        DefaultUdpTransportMapping transport = new DefaultUdpTransportMapping(new UdpAddress("127.0.0.1/" + trapPort));
        snmp = new Snmp(transport);
        snmp.addCommandResponder(new CommandResponder() {
            public <A extends Address> void processPdu(CommandResponderEvent<A> event) {
                traps.add(event);
            }
        });
        snmp.listen();
        Path snmpDir = Files.createDirectories(dir.resolve("snmp/config"));
        // The MIB and text file go into snmp, the parent of the config directory, where mib() and
        // the agent look for them.
        for (String file : new String[] {"cwsnmpagent.mib", "cwsnmpagent.txt"})
            try (InputStream in = CWSnmpAgentTest.class.getResourceAsStream("/snmp/" + file)) {
                Files.copy(in, snmpDir.getParent().resolve(file));
            }
    }

    @AfterAll
    static void stop() throws Exception {
        // The agent may already have exited after the last test, so it is killed and awaited only
        // if it was started.
        if (agent != null)
            agent.destroyForcibly().waitFor();
        snmp.close();
        try {
            ics.shutdown(false);
        } catch (org.omg.CORBA.BAD_INV_ORDER shutDownAlready) {
            // the server was shut down by the last test
        }
    }

    static String mib() {
        return dir.resolve("snmp/cwsnmpagent.mib").toString();
    }

    /**
     * Rewrites the agent's configuration. It holds the agent's UDP port, the log and state file
     * paths inside the temporary directory, and the read-write community. cached sets
     * UseCachedData, which is false at first and true for the restart.
     */
    static void writeConfig(boolean cached) throws Exception {
        Files.writeString(dir.resolve("snmp/config/cwsnmpagent.cfg"), "[SNMP_AGENT]\nPort=" + agentPort
            + "\nTraceLevel=1\nPollInterval=1\nUseCachedData=" + cached + "\nLogFile=" + dir.resolve("agent.log")
            + "\nAgentStateFile=" + dir.resolve("agent.sts") + "\nReadWriteCommunity=" + READ_WRITE + "\n");
    }

    /**
     * Starts the agent with this JVM's java binary and class path. The ORB initial port points it
     * at this JVM's naming service, and valredor.dir points it at the temporary directory. stdout
     * and stderr are merged into agent.out for failure messages. A null serviceName leaves out
     * service.name, which the first test uses to provoke an exit.
     */
    static Process startAgent(String serviceName, String... args) throws Exception {
        List<String> command = new ArrayList<>(List.of(
            System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
            "-Dorg.glassfish.gmbal.no.multipleUpperBoundsException=true",
            "-D" + CONNECT_TIMEOUTS + "=250:2000:100:1000",
            "-Dorg.omg.CORBA.ORBInitialPort=" + namingPort, "-Dvalredor.dir=" + dir,
            "-cp", System.getProperty("java.class.path")));
        if (serviceName != null)
            command.add("-Dservice.name=" + serviceName);
        command.add("com.ibm.snmp.CWSnmpAgent");
        command.addAll(List.of(args));
        return new ProcessBuilder(command).redirectErrorStream(true)
            .redirectOutput(dir.resolve("agent.out").toFile()).start();
    }

    // waits until the agent answers a GET
    static void awaitAnswer() throws Exception {
        // Sixty attempts, each with a one-second timeout and no retries, allow about a minute.
        // After each miss the agent process must still be alive, otherwise the test fails with its
        // output.
        for (int i = 0; i < 60; i++) {
            if (request(1000, "public", 1, PDU.GET, vb(COMMUNITY + ".2" + idx("public"))) != null)
                return;
            assertTrue(agent.isAlive(), () -> read("agent.out"));
        }
        fail("the agent does not answer: " + read("agent.out"));
    }

    static String read(String file) {
        try {
            return Files.readString(dir.resolve(file), StandardCharsets.ISO_8859_1);
        } catch (Exception e) {
            return e.toString();
        }
    }

    // ".length.chars" of a string index
    static String idx(String s) {
        StringBuilder b = new StringBuilder("." + s.length());
        for (char c : s.toCharArray())
            b.append('.').append((int) c);
        return b.toString();
    }

    static VariableBinding vb(String oid) {
        return new VariableBinding(new OID(oid));
    }

    static VariableBinding vb(String oid, Variable value) {
        return new VariableBinding(new OID(oid), value);
    }

    // the answer, or null when there is none within 10 s; version 0 is v1, 1 is v2c
    static PDU request(String community, int version, int type, VariableBinding... binds) throws Exception {
        return request(10000, community, version, type, binds);
    }

    static PDU request(long timeout, String community, int version, int type, VariableBinding... binds) throws Exception {
        // PDUv1 is needed for SNMPv1 requests. Every other version uses the plain PDU.
        PDU pdu = version == 0 ? new PDUv1() : new PDU();
        pdu.setType(type);
        for (VariableBinding b : binds)
            pdu.add(b);
        // GETBULK asks for up to ten repetitions of each binding, which is the size the bulk
        // assertion expects.
        if (type == PDU.GETBULK) {
            pdu.setNonRepeaters(0);
            pdu.setMaxRepetitions(10);
        }
        CommunityTarget<Address> target = new CommunityTarget<>(GenericAddress.parse("udp:127.0.0.1/" + agentPort),
            new OctetString(community));
        target.setVersion(version == 0 ? SnmpConstants.version1 : SnmpConstants.version2c);
        target.setTimeout(timeout);
        // With no retries, a request that gets no answer returns a null response after one timeout
        // instead of being resent.
        target.setRetries(0);
        return snmp.send(pdu, target).getResponse();
    }

    /**
     * Reads one value over v2c with the public community, failing if there is no answer or the
     * error status is not 0.
     */
    static Variable get(String oid) throws Exception {
        PDU answer = request("public", 1, PDU.GET, vb(oid));
        assertNotNull(answer, oid);
        assertEquals(0, answer.getErrorStatus(), answer::toString);
        return answer.get(0).getVariable();
    }

    /**
     * Sends a v2c SET and returns the whole response, so callers can check its error status or the
     * echoed values.
     */
    static PDU set(String community, VariableBinding... binds) throws Exception {
        PDU answer = request(community, 1, PDU.SET, binds);
        assertNotNull(answer);
        return answer;
    }

    // waits for a trap (v1 or v2c) that matches
    static CommandResponderEvent<?> awaitTrap(Predicate<PDU> match) throws Exception {
        // Polls about ten seconds in steps of 100 ms. A matched trap is removed, so a later wait
        // cannot match the same PDU again.
        for (int i = 0; i < 100; i++) {
            for (CommandResponderEvent<?> trap : traps)
                if (match.test(trap.getPDU())) {
                    traps.remove(trap);
                    return trap;
                }
            Thread.sleep(100);
        }
        fail("no such trap among " + traps);
        return null;
    }

    /**
     * Matches only v2c trap PDUs whose snmpTrapOID equals trapOid. When valueOid is given, the
     * integer bound to that OID in the trap must also equal value.
     */
    static Predicate<PDU> v2Trap(String trapOid, String valueOid, int value) {
        return pdu -> pdu.getType() == PDU.TRAP && pdu.getVariable(SnmpConstants.snmpTrapOID).equals(new OID(trapOid))
            && (valueOid == null || pdu.getVariable(new OID(valueOid)).toInt() == value);
    }

    @Test
    @Order(1)
    void aMissingMibConfigOrServiceNameEndsTheAgent() throws Exception {
        // A configuration must exist so that only the missing MIB, and later only the missing
        // service name, causes each exit.
        writeConfig(false);
        Process noMib = startAgent("SnmpAgentX", dir.resolve("none.mib").toString());
        assertTrue(noMib.waitFor(60, TimeUnit.SECONDS));
        assertEquals(1, noMib.exitValue());
        assertTrue(read("agent.log").contains("[MsgID: 50003]"), read("agent.log"));
        Process noService = startAgent(null, mib());
        assertTrue(noService.waitFor(60, TimeUnit.SECONDS));
        // Exit statuses keep only the low byte on common platforms, so the agent's code 50085 is
        // expected as 50085 & 0xFF, which is 165.
        assertEquals(50085 & 0xFF, noService.exitValue());
        Files.move(dir.resolve("snmp/config/cwsnmpagent.cfg"), dir.resolve("cfg.away"));
        try {
            Process noConfig = startAgent("SnmpAgentX", mib());
            assertTrue(noConfig.waitFor(60, TimeUnit.SECONDS));
            assertEquals(1, noConfig.exitValue());
        } finally {
            // The configuration is restored even if the assertion fails, because the agent started
            // below and every later test need it.
            Files.move(dir.resolve("cfg.away"), dir.resolve("snmp/config/cwsnmpagent.cfg"));
        }
        // This agent stays in the static field and serves tests 2 to 6.
        agent = startAgent("SnmpAgentTest", mib());
        awaitAnswer();
    }

    @Test
    @Order(2)
    void communitiesAnswerAsTheirAccessAndAWrongOneRaisesATrap() throws Exception {
        assertTrue(read("agent.log").contains("[MsgID: 50001]"), read("agent.log"));
        assertEquals(2, get(COMMUNITY + ".2" + idx("public")).toInt());
        // a trap destination, created in one SET (row status createAndGo first)
        PDU created = set(READ_WRITE, vb(TRAPS + ".2.1", new OctetString("127.0.0.1")),
            vb(TRAPS + ".3.1", new Integer32(trapPort)), vb(TRAPS + ".4.1", new Integer32(4)));
        assertEquals(0, created.getErrorStatus(), created::toString);
        // The row was created with 4 and reads back as 1.
        assertEquals(1, get(TRAPS + ".4.1").toInt());
        // public is read-only; a wrong community gets no answer in v1 and a trap
        assertEquals(PDU.authorizationError, set("public", vb(COMMUNITY + ".3" + idx("ops"), new Integer32(4))).getErrorStatus());
        awaitTrap(v2Trap("1.3.6.1.6.3.1.1.5.5", null, 0));
        // Clears any further traps from that refusal, so the next wait matches only the trap
        // caused by the unknown community.
        traps.clear();
        // Over v1 an unknown community gets no response at all, so the request times out after 1.5
        // s and returns null.
        assertNull(request(1500, "nobody", 0, PDU.GET, vb(COMMUNITY + ".2" + idx("public"))));
        awaitTrap(v2Trap("1.3.6.1.6.3.1.1.5.5", null, 0));
        // a new read-only community
        PDU ops = set(READ_WRITE, vb(COMMUNITY + ".3" + idx("ops"), new Integer32(4)),
            vb(COMMUNITY + ".1" + idx("ops"), new OctetString("ops")), vb(COMMUNITY + ".2" + idx("ops"), new Integer32(2)));
        assertEquals(0, ops.getErrorStatus(), ops::toString);
        // The new community is used at once over v1, and its column 3 reads back as 1.
        PDU asOps = request("ops", 0, PDU.GET, vb(COMMUNITY + ".3" + idx("ops")));
        assertNotNull(asOps);
        assertEquals(1, asOps.get(0).getVariable().toInt());
    }

    @Test
    @Order(3)
    void aServerAccessRowLetsTheManagerReadTheServer() throws Exception {
        // Without an access row for this manager and server, reading the server table is refused.
        PDU refused = request("public", 1, PDU.GET, vb(SERVER + ".2" + ICS1));
        assertEquals(PDU.authorizationError, refused.getErrorStatus());
        PDU granted = set(READ_WRITE, vb(ACCESS + ".4" + MANAGER, new Integer32(4)),
            vb(ACCESS + ".3" + MANAGER, new OctetString("secret")));
        assertEquals(0, granted.getErrorStatus(), granted::toString);
        // The SET response already carries the row as it now stands, with column 4 turned from 4
        // into 1.
        assertEquals(1, granted.get(0).getVariable().toInt());
        // Column 3, set to a password just above, reads back as an empty string.
        assertEquals("", get(ACCESS + ".3" + MANAGER).toString());
        assertEquals(5, get(SERVER + ".2" + ICS1).toInt());
    }

    @Test
    @Order(4)
    void theServersTablesAreReadAndWalkedInOrder() throws Exception {
        assertTrue(get(SERVER + ".11" + ICS1).toInt() > 0);
        assertTrue(get(SERVER + ".4" + ICS1).toLong() > 0);
        assertEquals(5, get(COLLAB + ".3" + idx("OrderSync") + ICS1).toInt());
        assertEquals(2, get(COLLAB + ".4" + idx("OrderSync") + ICS1).toInt());
        assertEquals(5, get(CONN + ".5" + idx("SAPConnector") + ICS1).toInt());
        // GETNEXT from the enterprise to the end crosses every table in order
        List<String> all = List.of(COMMUNITY, TRAPS, ACCESS, SERVER, COLLAB, CONN), tables = new ArrayList<>();
        OID last = new OID(E);
        for (int i = 0; i < 200; i++) {
            VariableBinding b = request("public", 1, PDU.GETNEXT, new VariableBinding(last)).get(0);
            if (b.getVariable().isException())
                break;
            assertTrue(b.getOid().compareTo(last) > 0, b.getOid() + " after " + last);
            last = b.getOid();
            String table = all.stream().filter(b.getOid().toString()::startsWith).findFirst().orElseThrow();
            if (tables.isEmpty() || !tables.get(tables.size() - 1).equals(table))
                tables.add(table);
        }
        assertEquals(all, tables);
        // With one server row, ten repetitions from the table prefix give columns 1 to 10 of the
        // ICS1 row in turn.
        PDU bulk = request("public", 1, PDU.GETBULK, vb(SERVER));
        assertEquals(10, bulk.size());
        assertEquals(new OID(SERVER + ".1" + ICS1), bulk.get(0).getOid());
        assertEquals(new OID(SERVER + ".10" + ICS1), bulk.get(9).getOid());
    }

    @Test
    @Order(5)
    void setsCommandTheServerAndItsChangesComeAsTraps() throws Exception {
        String billing = idx("Billing") + ICS1, sap = idx("SAPConnector") + ICS1;
        // The SET response echoes the new value, and the matching enterprise trap names the column
        // and carries 9.
        assertEquals(9, set(READ_WRITE, vb(COLLAB + ".3" + billing, new Integer32(9))).get(0).getVariable().toInt());
        assertEquals(9, get(COLLAB + ".3" + billing).toInt());
        awaitTrap(v2Trap(E + ".5.2", COLLAB + ".3", 9));
        assertEquals(0, set(READ_WRITE, vb(CONN + ".5" + sap, new Integer32(7))).getErrorStatus());
        assertEquals(7, get(CONN + ".5" + sap).toInt());
        awaitTrap(v2Trap(E + ".5.6", CONN + ".5", 7));
        // Sets the connector back to 5.
        assertEquals(0, set(READ_WRITE, vb(CONN + ".5" + sap, new Integer32(5))).getErrorStatus());
        assertEquals(5, get(CONN + ".5" + sap).toInt());
        // an event for a stopped collaboration fails: the poller reports the count
        assertEquals(0, set(READ_WRITE, vb(COLLAB + ".3" + billing, new Integer32(7))).getErrorStatus());
        assertEquals(7, get(COLLAB + ".3" + billing).toInt());
        assertEquals(7, get(COLLAB + ".4" + billing).toInt());
        // The server runs in this JVM, so its servant object can be taken from the root POA and
        // called directly, bypassing SNMP.
        InterChangeServer server = (InterChangeServer) POAHelper.narrow(ics.resolve_initial_references("RootPOA"))
            .reference_to_servant(NamingContextExtHelper.narrow(ics.resolve_initial_references("NameService")).resolve_str("ICS1"));
        server.submitEvent("Billing", "Order");
        // The poller reports the event submitted to Billing in its state 7 as a trap carrying
        // count 1 in column 11, and the table then shows the same count.
        awaitTrap(v2Trap(E + ".5.3", COLLAB + ".11", 1));
        assertEquals(1, get(COLLAB + ".11" + billing).toInt());
    }

    @Test
    @Order(6)
    void theAgentShutsDownOnRequestAndRestartsWithItsState() throws Exception {
        // The agent registered its ISnmpAgent object in naming under the service.name given at
        // start.
        ISnmpAgent service = ISnmpAgentHelper.narrow(
            NamingContextExtHelper.narrow(ics.resolve_initial_references("NameService")).resolve_str("SnmpAgentTest"));
        assertTrue(service.IisAlive());
        // The agent may exit before its reply arrives, so a CORBA system exception from this call
        // still counts as success.
        try {
            service.IshutdownImmediate();
        } catch (org.omg.CORBA.SystemException ended) {
            // the agent exits while answering
        }
        assertTrue(agent.waitFor(30, TimeUnit.SECONDS));
        String state = read("agent.sts");
        // The state file must not contain either community name in plain text.
        assertFalse(state.contains(READ_WRITE) || state.contains("ops"), "communities are kept encrypted");
        writeConfig(true);
        // Clearing the traps ensures the start trap awaited below comes from the restarted agent.
        traps.clear();
        agent = startAgent("SnmpAgentTest", mib());
        awaitAnswer();
        awaitTrap(v2Trap("1.3.6.1.6.3.1.1.5.1", null, 0));
        // The ops community, created by a SET in the second test, is expected back from the state
        // file.
        PDU asOps = request("ops", 1, PDU.GET, vb(COMMUNITY + ".2" + idx("ops")));
        assertEquals(2, asOps.get(0).getVariable().toInt(), asOps + read("agent.log"));
        // the access row is back, the data now comes from the poller's cache
        assertEquals(1, get(ACCESS + ".4" + MANAGER).toInt());
        assertEquals(5, get(COLLAB + ".3" + idx("OrderSync") + ICS1).toInt());
        assertFalse(get(COLLAB + ".5" + idx("OrderSync") + ICS1).toString().isEmpty());
        // the agent that has ended is still the server's listener: a change is answered without waiting on it
        assertEquals(0, set(READ_WRITE, vb(COLLAB + ".3" + idx("OrderSync") + ICS1, new Integer32(9))).getErrorStatus());
        awaitTrap(v2Trap(E + ".5.2", COLLAB + ".3", 9));
    }

    @Test
    @Order(7)
    void serverStatusDownShutsTheServerDownAndThePollerReportsIt() throws Exception {
        assertEquals(0, set(READ_WRITE, vb(SERVER + ".2" + ICS1, new Integer32(7))).getErrorStatus());
        // Status 7 for the server comes back as an enterprise trap carrying 7. After this the
        // server ORB may already be shut down, which stop tolerates.
        awaitTrap(v2Trap(E + ".5.1", SERVER + ".2", 7));
    }

    @Test
    @Order(8)
    void aCommunityMadeReadOnlyCanNoLongerSet() throws Exception {
        // The read-write community sets its own access column to 2, the value the public community
        // reads back. Its next SET is then refused.
        assertEquals(0, set(READ_WRITE, vb(COMMUNITY + ".2" + idx(READ_WRITE), new Integer32(2))).getErrorStatus());
        assertEquals(PDU.authorizationError, set(READ_WRITE, vb(COMMUNITY + ".2" + idx("ops"), new Integer32(1))).getErrorStatus());
    }
}
