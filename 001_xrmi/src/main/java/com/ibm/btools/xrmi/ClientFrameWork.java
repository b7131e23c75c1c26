package com.ibm.btools.xrmi;

import java.io.IOException;
import java.net.Socket;
import java.util.TreeSet;

import org.w3c.dom.Element;

public class ClientFrameWork {

  private final static String copyright =
    "\n\nLicensed Materials - Property of Example Corp\n" +
      "5724-C11, 5724-C13, 5724-D17\n" +
      "(C) Copyright Example Corporation 1997, 2003. All Rights Reserved.\n" +
      "US Government Users Restricted Rights - Use, duplication or disclosure\n" +
      "restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

  /**
   * Socket and streams for the persistent connection
   */
  private Socket m_connSock;
  private XmlIO m_io;

  /**
   * target of the persistent connection
   */
  private String m_host;
  private int m_port;

  /**
   * id of the persistent connection
   */
  private String m_callerId;

  /**
   * Monitors connection, closes socket on disconnect
   */
  private ConnectionThread m_connectionThread;

  /**
   * Holds list connected threads
   */
  private TreeSet m_connections = new TreeSet();

  /**
   * Set once the persistent connection has been established
   */
  private boolean m_connected;

  /**
   * Constructor for the ClientFrameWork object
   */
  public ClientFrameWork() { }

  /**
   * Gets identification of the most recent (aka current) connection
   *
   * @return The callerId value
   */
  public String getCallerId() { return m_callerId; }

  /**
   * Closes the persistent connection
   */
  public void disconnect() {
    try {
      if (m_connSock != null) {
        m_io.write("die");
        m_connSock.close();
        m_connections.remove(m_callerId);
        if (m_connectionThread != null)
          m_connectionThread.join(10000L);
      }
    }
    catch (Exception e) {
      // ignore errors on disconnect
    }
    m_connected = false;
  }

  /**
   * Gets the connected attribute of the ClientFrameWork object
   *
   * @return The connected value
   */
  public boolean isConnected() {
    return m_connections.size() > 0;
  }

  /**
   * Establishes persistent connection
   *
   * @param host      hostname or IP address of target host
   * @param port      port number of target server
   * @param callerId  used to reconnect with server
   */
  public void connect(String host, int port, String callerId) {
    m_host = host;
    m_port = port;
    try {
      if (m_connected)
        m_connSock.close();
    }
    catch (IOException e) {
      throw new ProtocolException(CxMsgFormat.getMsg(80015, 1, Trace.makeParams(e.getMessage())));
    }
    try {
      m_connSock = new Socket(host, port);
      m_io = new XmlIO(m_connSock.getInputStream(), m_connSock.getOutputStream());
    }
    catch (IOException e) {
      throw new ProtocolException(CxMsgFormat.getMsg(80016, 1, Trace.makeParams(host, new Integer(port), e.getMessage())));
    }

    String request = "<request type=\"connect\"";
    if (callerId != null && callerId.length() > 0)
      request += " dedicatedcallerid=\"" + callerId + "\"";
    request += "/>";
    m_io.write(request);

    Element reply = m_io.readElement();
    if (reply == null)
      throw new ProtocolException(CxMsgFormat.getMsg(80016, 1, Trace.makeParams(host, new Integer(port), "Cannot parse element")));
    XmlResponse response = new XmlResponse(reply);

    if (response.isError()) {
      XmlElement element = response.getError();
      element = new XmlElement(element.getFirstElementChild("description"));
      throw new ProtocolException(element.getElementValue());
    }

    m_callerId =
      response.getFirstElementChild().getAttribute("callerid");
    m_connected = true;

    Trace.trace(80018, null);

    // stop the thread when the connection closes
    m_connectionThread =
      new ConnectionThread(m_connSock, m_callerId, m_connections);

    // prepare it for monitoring this connection
    m_connectionThread.start();
    m_connectionThread.waitReady(true);
  }

  /**
   * Establish a persistent connection to a server described by an XmlServer
   * object
   *
   * @param server     XML server description
   * @param callerId prefered as caller
   */
  public void connect(XmlServer server, String callerId) {
    connect(server.m_stHostAddress, server.m_uPort, callerId);
  }

  /**
   * Sends a call to the connected server and returns its response
   *
   * @param call the call to send
   * @return the server's response
   */
  public XmlResponse call(XmlCall call) {
    if (!isConnected())
      throw new CallException(CxMsgFormat.getMsg(80019, 1, null));

    try {
      call.element().setAttribute("callerid", m_callerId);
      String localCall = call.toString();
      if (localCall.length() % 2048 == 0)
        localCall += " ";

      // we are using a dedicated connection for every call (HTTP style)
      Socket socket = new Socket(m_host, m_port);
      try {
        XmlIO io = new XmlIO(socket);

        io.write(localCall);
        Element reply = io.readElement();
        if (reply == null)
          throw new ProtocolException(CxMsgFormat.getMsg(80020, 1, Trace.makeParams("Cannot parse element")));
        return new XmlResponse(reply);
      }
      finally {
        try {
          socket.close();
        }
        catch (IOException closeError) {
          // ignore errors on close
        }
      }
    }
    catch (IOException e) {
      throw new ProtocolException(CxMsgFormat.getMsg(80020, 1, Trace.makeParams(e.getMessage())));
    }
  }

  /**
   * Small test driver: connects to a local server and asks it to terminate
   *
   * @param args commandline arguments
   */
  public static void main(String args[]) {
    XmlElement element = new XmlElement("great");
    element.setElementValue("too \nbad");
    element.getElementValue();
    element.toString();

    ClientFrameWork client = new ClientFrameWork();
    client.connect("localhost", 57037, null);
    XmlMethod method;

    method = new XmlMethod("terminate");
    method.addParameter(new XmlParameter("reboot",
      new XmlPrimitive(XmlPrimitive.BOOLEAN, "false")));
    XmlElement value = new XmlElement(client.call(new XmlCall("core",
      method)));
    System.out.println(value.toString());
    client.disconnect();
  }
}
