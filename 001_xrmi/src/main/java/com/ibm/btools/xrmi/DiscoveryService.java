package com.ibm.btools.xrmi;

import java.net.InetAddress;
import java.net.NoRouteToHostException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;

/**
 * Discovers servers by polling the hosts of the local subnet
 */
public class DiscoveryService extends Thread {

    private final static String copyright =
            "\n\nLicensed Materials - Property of Example Corp\n" +
                    "5724-C11, 5724-C13, 5724-D17\n" +
                    "(C) Copyright Example Corporation 1997, 2003. All Rights Reserved.\n" +
                    "US Government Users Restricted Rights - Use, duplication or disclosure\n" +
                    "restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    /**
     * servers discovered so far, keyed by identification
     */
    Hashtable m_serverTable;
    /**
     * hosts to poll by this thread
     */
    Object[] m_hosts;
    /**
     * ports to search on a given host in the subnet
     */
    int[] m_ports;
    /**
     * restrict results to a certain type of core object
     */
    String m_coreObjectType;

    /**
     * Convert string to byte array to avoid runtime conversions
     *
     * @param value the string to convert
     * @return the converted string
     */
    static byte[] encode(String value) {
        try {
            return value.getBytes("UTF8");
        }
        catch (Exception e) {
        }
        return null;
    }

    /**
     * discovery request message as UTF8 bytes
     */
    public final static byte[] XML_DISCOVERY_REQUEST =
            encode("<request type=\"discovery\"/>");

    /**
     * largest prime port number
     */
    public final static int MAX_PORT = 65521;


    //Coordinator for this discoveryservice to avoid wait/notify semantics
    private final ReaderWriter sink;

    /**
     * Constructor for the DiscoveryService object
     *
     * @param serverTable      list of discovered servers
     * @param hosts            hosts to poll
     * @param ports            ports to poll
     * @param coreObjectType restricts the result to objects named by parameter
     */
    public DiscoveryService(Hashtable serverTable, Object[] hosts, int[] ports, String coreObjectType, ReaderWriter sink) {

        m_serverTable = serverTable;
        m_hosts = hosts;
        m_coreObjectType = ((coreObjectType == null) ? "" : coreObjectType);
        m_ports = ports;
        this.sink = sink;
    }

    /**
     * Tests whether a number is prime
     *
     * @param number the number to test
     * @return true if the number is prime
     */
    static boolean isPrime(int number) {
        // Trial division. Numbers below 2 are not prime, while 2 and 3 are.
        for (int i = 2; i < number - 1; i++)
            if (number % i == 0)
                return false;
        return (number < 2) ? false : true;
    }

    /**
     * Gets the next prime number
     *
     * @param number the number to test
     * @return the next prime number
     */
    static int nextPort(int number) {
        do {
            number++;
        }
        while (!isPrime(number));
        return number;
    }

    /**
     * Finds the largets port number in a range of prime numbers
     *
     * @param lowPrime    the first port in a series
     * @param portsInRange the count of numbers in the series
     * @return the last port in a series
     */
    int getPortRangeMax(int lowPrime, int portsInRange) {
        if (!isPrime(lowPrime))
            lowPrime = nextPort(lowPrime);
        for (portsInRange--; portsInRange > 0 && lowPrime < MAX_PORT; portsInRange--)
            lowPrime = nextPort(lowPrime);
        return lowPrime;
    }

    /**
     * discovers all hosts in the subnet for a range of ports
     *
     * @param localhost        finds the subnet to search
     * @param startPort        the first port to search
     * @param portCount        the number of ports to search
     * @param coreObjectType core object type to restrict the results
     * @param coreObjectName core object name to restrict the results
     * @return the list of detected servers
     */
    public static Hashtable discover(InetAddress localhost, int startPort, int portCount,
                                     String coreObjectType, String coreObjectName) {
        Hashtable serverTable = new Hashtable(20);

        String ipAddress = localhost.getHostAddress();
        int lstDot = ipAddress.lastIndexOf('.');
        // The subnet keeps its trailing dot, so appending 1..255 gives full addresses. The last
        // octet is this host's number, which assumes an IPv4 dotted address.
        String subnet = ipAddress.substring(0, ++lstDot);
        int myIdentification = Integer.parseInt(ipAddress.substring(lstDot));

        Vector hosts = new Vector(255);

        // This host is always polled first. On a loopback address it is the only host.
        hosts.add(ipAddress);

        // add all other addresses 1..255 of the subnet, unless on loopback
        if (!subnet.startsWith("127.0.0."))
            for (int i = 1; i <= 255; i++)
                if (i != myIdentification)
                    hosts.add(subnet + i);

        // build the list of prime number ports to search
        int[] ports = new int[portCount];
        // Ports are consecutive primes from startPort up, so a start of 4000 gives 4001, 4003 and
        // so on.
        if (!isPrime(startPort))
            startPort = nextPort(startPort);
        int i = 0;
        while (i < portCount && startPort <= MAX_PORT) {
            ports[i] = startPort;
            startPort = nextPort(startPort);
            i++;
        }

        Thread[] searchThreads;

        final int hostCount = hosts.size();

        // one search thread per 51 host/port combinations, at most 200
        int concurrent = portCount * hostCount;

        // For example 20 ports by 255 hosts is 5100, which gives 200 threads. 20 by 100 gives 2000
        // / 51 = 39 threads, and 20 by 1 gives 0, which is raised to 1. The count jumps from 99 to
        // 200 at 5100.
        if (concurrent >= (51 * 100))
            concurrent = 200;
        else
            concurrent = concurrent / 51;
        if (concurrent < 1)
            concurrent = 1;


        searchThreads = new Thread[concurrent];

        double sizeOfBatch = 0;
        int nextBatchStart = 0;

        // Each search thread calls write exactly once, from the finally block in run, so the
        // coordinator is sized by the thread count.
        ReaderWriter sink = new ReaderWriter(concurrent);

        for (int batch = 0; batch < concurrent; batch++) {

            // split the host list into one batch per thread
            int batchStart = nextBatchStart;
            // Batch ends are accumulated as fractions so batch sizes differ by at most one. With
            // 255 hosts and 200 threads the step is 1.275, and the first batch covers hosts 0 to
            // 1.
            sizeOfBatch += (hostCount / (1D * concurrent));
            int batchEND = (int) sizeOfBatch;

            // the last batch takes all remaining hosts
            if ((batchEND > hostCount) || (batch == concurrent - 1))
                batchEND = hostCount - 1;

            nextBatchStart = batchEND + 1;

            Object[] subSet = hosts.subList(batchStart, batchEND + 1).toArray();
            Trace.trace(80022, Trace.makeParams(new Integer(batchStart), new Integer(batchEND + 1)));

            // Every thread puts into the same Hashtable and reads the same ports array.
            Thread thread = new DiscoveryService(serverTable, subSet, ports, coreObjectType, sink);
            thread.start();


            searchThreads[batch] = thread;
        }

        // wait here for all threads to finish
        sink.read();

        return serverTable;
    }

    /**
     * Discovers servers on the given host
     *
     * @param host the host to search
     */
    private void discoverServersOnHost(String host) {

        Socket socket = null;
        XmlIO io = null;

        Trace.trace(80023, Trace.makeParams(host));

        for (int p = 0; p < m_ports.length; p++) {
            Element xmlResponse = null;
            // open socket connection
            try {


                System.out.println("Connecting to " + host + ":" + m_ports[p]);
                socket = new Socket(host, m_ports[p]);
                System.out.println("Connected to " + host + ":" + m_ports[p]);

                // The timeout bounds the reads that follow. The connect in the constructor above
                // is not bounded by it.
                socket.setSoTimeout(5823);
                io = new XmlIO(socket);
            } catch (Exception e) {

                // An unknown host or no route skips this host's remaining ports. Any other
                // failure, such as a refused connection, moves on to the next port.
                if (e instanceof UnknownHostException ||
                        e instanceof NoRouteToHostException) {
                    Trace.trace(80024, Trace.makeParams(host, e.getMessage()));

                    // if the host does not exist skip the rest
                    return;
                }
                continue;
            }

            io.write(XML_DISCOVERY_REQUEST);

            // get a response (this blocks until the response is received)
            xmlResponse = io.readElement();

            // Only a response of type "result" is recorded. Anything else is ignored.
            if (xmlResponse != null && (xmlResponse.getNodeName()).equals("response") &&
                    (xmlResponse.getAttribute("type")).equals("result")) {
                Element xmlElement =
                        new XmlElement(xmlResponse).getFirstElementChild();

                String coreObjectType = xmlElement.getAttribute("coreobjecttype");

                // An empty filter, which is what a null type in the constructor becomes, accepts
                // every core object type.
                if (m_coreObjectType.length() != 0) {
                    if (!coreObjectType.equals(m_coreObjectType)) {
                        continue;
                    }
                }

                String name = new String(coreObjectType);
                String identification = xmlElement.getAttribute("serverid");
                String coreObjName = xmlElement.getAttribute("coreobjectname");

                // insert the result into the list of detected XML servers
                XmlServer server =
                        new XmlServer(socket.getInetAddress(),
                                m_ports[p],
                                identification,
                                name,
                                coreObjName);

                // Keyed by identification, so a later reply with the same identification replaces
                // the earlier server.
                m_serverTable.put(server.getIdentification(), server);
            }
        }
    }

    /**
     * Polls all hosts of this thread, then signals the coordinator
     */
    public void run() {

        // perform the search
        try {
            for (int h = 0; h < m_hosts.length; h++) {
                discoverServersOnHost((String) m_hosts[h]);
            }
        } finally {
            // Signals in finally so the waiting discover call is released even if polling throws.
            sink.write();
        }

    }

    /**
     * The main method
     *
     * @param args The command line arguments
     * @throws Exception if the host cannot be resolved
     */
    public static void main(String args[]) throws Exception {

        long startTime = System.currentTimeMillis();

        Hashtable h = discover(InetAddress.getByName(args.length > 0 ? args[0] : "127.0.0.1"), args.length > 1 ? Integer.parseInt(args[1]) : 4000, 20, null, "");
        System.out.println("Ending after " + (System.currentTimeMillis() - startTime) + " with " + h.size() + " objects.");
        for (Object o : h.values()) {
            XmlServer s = (XmlServer) o;
            System.out.println(s.getIdentification() + " serverid=" + s.m_stServerId + " type=" + s.m_stCoreObject + " name=" + s.m_stCoreObjectName);
        }
    }
}
