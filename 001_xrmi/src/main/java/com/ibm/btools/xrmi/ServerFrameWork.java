/*
 * Hosts one core object behind a listening socket: the constructor binds a port, and run accepts
 * connections and starts a RequestHandler thread for each. Those threads share this object's
 * caller map, connection limit and dedicated caller id. The caller map holds the sockets of
 * admitted callers keyed by caller id, and call and framework requests are checked against it.
 * terminate, addref and release share this object's lock, so the listening socket is closed at
 * once when idle, or otherwise by the last handler to finish, which ends run's accept loop.
 */
package com.ibm.btools.xrmi;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Iterator;
import java.util.TreeMap;

/**
 * Performs the actions of the server side of a remote framework provider.
 */
public class ServerFrameWork
{
    private static final String copyright =
        "\n\nLicensed Materials - Property of IBM\n5724-C11, 5724-C13, 5724-D17\n(C) Copyright IBM Corporation 1997, 2003. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
        private final CallInterpreter m_interpreter;
        private ServerSocket          m_serverSocket;
        int                           m_port;
        public final int              m_maxconnections;
        /**
         * Maps caller id to Socket; handler threads fill and empty it and read it for capacity and
         * authorization.
         */
        public final TreeMap          m_authorizedCallers;
        public final Object           m_coreObject;
        /**
         * Empty unless set by the three-argument constructor; when non-empty, connect requests
         * must carry a matching dedicatedcallerid.
         */
        public String                 m_dedicatedClientId;
        private boolean               m_bDone      = false;
        public final String           m_serverId;
        public final String           m_objectName;
        /**
         * Number of handlers currently between addref and release, guarded by this object's lock.
         */
        private int                   m_activeRequests;

        public ServerFrameWork(Object core, int port, String callerId)
        {
            // Tries two ports, allows one caller and names the object nameless.
            this(core, "nameless", port, 2, 1);
            m_dedicatedClientId = callerId;
        } // ServerFrameWork

        public ServerFrameWork(Object core, String name, int firstPort, int attempts, int maxconnections)
        {
            m_coreObject = core;
            m_maxconnections = maxconnections;
            m_interpreter = new CallInterpreter(core);
            m_activeRequests = 0;
            m_dedicatedClientId = new String("");

            int attempt;
            int serverPort = firstPort;
            // Zero attempts means bind exactly firstPort.
            if (attempts == 0)
            {
                try {
                    m_serverSocket = new ServerSocket(serverPort); }
                catch (IOException e)
                {
                    m_serverSocket = null;
                }
            } // explicit port number
            else
            {
                // Each attempt first advances the port with DiscoveryService.nextPort and then
                // tries to bind, stopping at the first success or once the port reaches 65521; if
                // every attempt fails, the last port tried is kept in m_port.
                for (attempt = 0; attempt < attempts && serverPort < 65521; attempt++)
                {
                    try  {
                        serverPort = DiscoveryService.nextPort(serverPort);
                        m_serverSocket = new ServerSocket(serverPort);
                    }
                    catch (IOException e)
                    {
                        m_serverSocket = null;
                    }

                    if (m_serverSocket != null) break;
                }
            }

            // A null server socket makes run return immediately.
            if (m_serverSocket == null)
            {
                System.out.println("Cannot start XRmi server on port \"" + serverPort + "\"");
            }
            m_port = serverPort;
            m_authorizedCallers = new TreeMap();
            m_serverId = SequenceGenerator.nextSequence();
            m_objectName = name;
        } // ServerFrameWork

        /**
	 * Stop all access to the server and close off active sockets
	 */
        public void terminate()
        {
            Socket socket;
            synchronized (this)
            {
                m_bDone = true;
                // If handlers are still active the socket stays open and the last release closes
                // it.
                if (m_activeRequests == 0 && m_serverSocket != null)
                {
                    try {
                        m_serverSocket.close();}
                    catch (IOException e)
                    {
                    }
                }
            }

            // Closing each parked caller socket wakes its handler's blocking read, so the handler
            // deregisters and releases.
            Iterator keys = m_authorizedCallers.keySet().iterator();
            while (keys.hasNext())
            {
                socket = (Socket) m_authorizedCallers.get(keys.next());
                try {
                    socket.close();}
                catch (IOException e)
                {
                    Trace.trace(80041, null);
                }
            }
        } // terminate

        /**
	 * Main loop of the server process
	 */
        public void run()
        {
            Socket request;
            RequestHandler handler;

            if (m_serverSocket == null) return;

            Trace.trace(80025, Trace.makeParams(new Integer(m_port)));
            Trace.trace(80026, Trace.makeParams( m_objectName, m_coreObject.getClass().getName()));

            System.out.println(CxMsgFormat.getMsg(80025, 1, Trace.makeParams(new Integer(m_port))));
            System.out.println(CxMsgFormat.getMsg(80026, 1, Trace.makeParams(m_objectName, m_coreObject.getClass().getName())));

            try {
                // m_bDone is only seen between accepts; the loop ends when closing the server
                // socket makes accept throw.
                while (!m_bDone)
                {
                    request = m_serverSocket.accept();
                    handler = new RequestHandler(request, m_interpreter, this);
                    handler.start();
                }
            }
            catch (IOException e)
            {
            }
            Trace.trace(80027, Trace.makeParams(new Integer(m_port)));
        } // run

        protected synchronized void addref()
        {
            m_activeRequests++;
        } // addref

        protected synchronized void release()
        {
            try {
                m_activeRequests--;
                // Closes the listening socket once terminate has run and the last active handler
                // finishes.
                if (m_bDone && m_activeRequests == 0) m_serverSocket.close();
            } catch (IOException e) {};
        } // release

        public static void main(String args[]) throws IOException
        {
        }
    }
