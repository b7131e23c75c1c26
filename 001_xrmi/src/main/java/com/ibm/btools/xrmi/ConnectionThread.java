/*
 * Monitors a persistent connection's socket on its own thread: it adds the caller id to the shared
 * set, wakes the connecting thread, then blocks on a one-byte read and removes the id when that
 * read returns or fails.
 */
package com.ibm.btools.xrmi;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.SocketException;
import java.util.TreeSet;

class ConnectionThread extends Thread {

  private final static String copyright = "(C) Copyright Example Corporation 1997, 2003.";

  Socket m_request = null;
  TreeSet m_connections = null;
  String m_callerId = null;

  public ConnectionThread(Socket request, String callerId, TreeSet connections) {
    super();
    m_request = request;
    m_connections = connections;
    m_callerId = callerId;
  }

  public void run() {
    InputStream in = null; // end is not through exception, but -1 value read

    try {
      in = m_request.getInputStream();
    }
    catch (IOException ioe) {
    }

    try {
      m_request.setSoLinger(false, 0);
    }
    catch (SocketException se) {
    }

    try {
      if (m_connections != null)
        m_connections.add(m_callerId);
      waitReady(false);

      // Any byte or end of stream ends the monitoring.
      in.read(); // Blocks
    }
    catch (IOException ioe) {
      if (m_connections != null)
        m_connections.remove(m_callerId);
      return;
    }

    if (m_connections != null)
      m_connections.remove(m_callerId);
    Trace.trace(80021, Trace.makeParams(m_callerId));
  }

  /**
   * The connecting thread passes true and waits at most 5000 ms; the monitor passes false to
   * notify it.
   */
  synchronized void waitReady(boolean sender) {
    try {
      if (sender)
        wait(5000);
      else
        notify();
    }
    catch (InterruptedException ie) {
      ie.printStackTrace();
    }
  }

}
