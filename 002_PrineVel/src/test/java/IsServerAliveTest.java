/*
 * Starts an InterChangeServer named ICS1 on a free local port once for the class and points
 * CxCorbaConfig's ORB at it. The tests then check IsServerAlive's main and initOrb, and
 * CxCorbaConfig's export and bind. main runs in a child JVM because it ends with System.exit; its
 * exit code and combined output are what get checked. The server is shut down after all tests.
 */
import static org.junit.jupiter.api.Assertions.*;

import PrideTia.IEngineHelper;
import PrideTia.ISnmpAgent;
import PrideTia.ISnmpAgentHelper;
import PrideTia.ISnmpAgentPOA;
import PrineVel.CorbaServices.CxCorbaConfig;
import Server.InterChangeServer;

import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CORBA.ORB;

// IsServerAlive and CxCorbaConfig against the InterChange Server stand-in "ICS1" on a free localhost port
class IsServerAliveTest {

    static int port;
    static ORB server;

    @BeforeAll
    static void startServer() throws Exception {
        // Binding port 0 lets the operating system choose a free port; the socket is closed again
        // so the server can bind that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        server = InterChangeServer.start("ICS1", port);
        Properties props = new Properties();
        props.put("org.omg.CORBA.ORBInitialPort", String.valueOf(port));
        // Points this JVM's ORB at the server's port through ORBInitialPort.
        CxCorbaConfig.setOrb(null, props);
    }

    @AfterAll
    static void stopServer() {
        server.shutdown(false);
    }

    // main in a child JVM, since it ends with System.exit
    static String runMain(int expectedExit, String... args) throws Exception {
        // The child runs the same java binary with the same classpath, and gets the server port as
        // a system property because it cannot see the static field here.
        List<String> command = new ArrayList<>(List.of(
                System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "-Dorg.glassfish.gmbal.no.multipleUpperBoundsException=true",
                "-Dorg.omg.CORBA.ORBInitialPort=" + port,
                "-cp", System.getProperty("java.class.path"), "IsServerAlive"));
        command.addAll(List.of(args));
        // redirectErrorStream merges stderr into stdout. All output is read before waitFor, so the
        // child cannot block on a full pipe.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes());
        // The output is the assertion message, so an unexpected exit code shows what main printed.
        assertEquals(expectedExit, process.waitFor(), output);
        return output;
    }

    @Test
    void mainReportsTheServerAndExitsWithItsState() throws Exception {
        // Password "null" connects and exits 0; a wrong password exits 1; no arguments prints the
        // usage and exits 1.
        assertTrue(runMain(0, "-sICS1", "-uadmin", "-pnull").contains("Connected to server ICS1"));
        assertTrue(runMain(1, "-sICS1", "-uadmin", "-pwrong").contains("Unable to connect to server ICS1"));
        assertTrue(runMain(1).contains("Usage: IsServerAlive"));
    }

    @Test
    void noSuchServerIsNotAlive() {
        assertFalse(IsServerAlive.initOrb("ICS2", "admin", "null"));
    }

    @Test
    void quickModeOnlyLooksTheEngineUp() {
        // qickMode is static, so the finally block restores it for the other tests. In this mode a
        // wrong password still counts as alive, but an unknown server does not.
        IsServerAlive.qickMode = true;
        try {
            assertTrue(IsServerAlive.initOrb("ICS1", "admin", "wrong"));
            assertFalse(IsServerAlive.initOrb("ICS2", "admin", "null"));
        } finally {
            IsServerAlive.qickMode = false;
        }
    }

    @Test
    void exportedNameIsBoundAndUnknownNameIsNot() throws Exception {
        // The POA is set before exporting; cxBind narrows through the helper class it is given,
        // and binding a name that was never exported throws OBJECT_NOT_EXIST.
        CxCorbaConfig.setPOA();
        CxCorbaConfig.cxExport("SnmpAgent", new ISnmpAgentPOA() {
            public void IshutdownImmediate() {
            }

            public boolean IisAlive() {
                return true;
            }
        });
        assertTrue(((ISnmpAgent) CxCorbaConfig.cxBind("SnmpAgent", ISnmpAgentHelper.class)).IisAlive());
        assertThrows(OBJECT_NOT_EXIST.class, () -> CxCorbaConfig.cxBind("NoSuchName", IEngineHelper.class));
    }
}
