/*
 * Serves one accepted socket per thread: run reads one XML element through XmlIO, classifies it by
 * root tag and "type" attribute, and hands it to a responder that builds an XmlResponse and writes
 * it back with sendResponse. Handlers share the framework's map of authorized callers (caller id
 * to socket), its connection limit and dedicated client id, and the interpreter's cached objects.
 * A connect request issues a random caller id and then holds its socket open as that caller's
 * session. Call and framework requests are checked against the registered ids. The framework is
 * reference counted with addref and release around each run.
 */
package com.ibm.btools.xrmi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.Socket;
import java.net.SocketException;
import java.security.SecureRandom;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.xml.serialize.BaseMarkupSerializer;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * The RequestHandler runs each request, whether discovery, connection,
 * a call from an authorized caller, or a framework call, in a separate
 * thread.
 */
class RequestHandler extends Thread
{
    private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";

  	/**
  	 * getRequestType returns one of the codes 0, 1, 2, 4 or 5, and run switches on them.
  	 */
  	public static final int UNKNOWN_REQUEST		= 0;
  	public static final int DISCOVERY_REQUEST	= 1;
  	public static final int CONNECTION_REQUEST	= 2;
  	public static final int CALL_REQUEST		= 4;
  	public static final int FRAMEWORK_REQUEST	= 5;
  	public static final int ANY_REQUEST			= 7;
  	private Socket m_request;
  	private InputStream m_input;
  	private OutputStream m_output;
  	private XmlIO m_xio;
  	private final CallInterpreter m_interpreter;
  	private final ServerFrameWork m_framework;
  	/**
  	 * Shared by all handlers; random caller ids make a registered id hard to guess.
  	 */
  	private static final SecureRandom s_callerIds = new SecureRandom();


	/**
	 * Stream failures are ignored here, leaving m_input or m_output null; run reads requests
	 * through m_xio and uses m_input only while a connected caller waits.
	 */
	public RequestHandler( Socket request, CallInterpreter interpreter,
		ServerFrameWork framework )
		{
		m_request = request;
		m_interpreter = interpreter;
		m_framework = framework;
		m_xio = new XmlIO(request);
		try {
			m_input = request.getInputStream();
			m_output = request.getOutputStream();
			}
		catch (IOException e)
			{
			}
		};


  /**
   * Reads in a stream and converts it into an Element.
   * Restriction: The first byte must be read by read() rather than available()
   */
  public static Element readAsElement(InputStream in)
  	{
  	// Any failure while reading or parsing is printed and gives null, so callers must expect null.
  	try {
		Document doc = null;
		// A blocking read waits for the first byte; available() would report 0 before any data
		// arrives, which is why the restriction above exists.
		int valread = in.read();

		// The short pause lets more of the message arrive so available() covers it; bytes arriving
		// later are not read here.
		Thread.sleep(50);
		int available = in.available();
		// One slot for the byte already read plus the rest, e.g. available 99 gives a 100-byte
		// buffer.
		byte arbuff[] = new byte[available + 1];
		arbuff[0] = (byte) valread;
		System.out.println("Received "+(available+1)+" bytes");
		// read may return fewer bytes than asked, so the loop continues; offset got+1 keeps the
		// first byte in place.
		for (int got = 0; got < available; )
			{
			int amount = in.read(arbuff, got+1, available-got);
			got += amount;
			}
		// Decoded with the platform default charset.
		String s = new String(arbuff);
		// The log shows at most the first 200 characters.
		System.out.println("Received "+(s.length() > 200 ? (s.substring(0,200)+"...") : s));
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Do not resolve external entities from data received over the network
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			}
		catch (ParserConfigurationException e)
			{
			}
		Element ele = factory.newDocumentBuilder().
			parse(new InputSource(new StringReader(s))).getDocumentElement();
	    return ele;
  		} catch (Exception e) { e.printStackTrace(); return(null); }
  	};


  /**
   * Read the request XML document
   */
  public Element readRequest()
  	{
  	// Reads from the raw socket stream rather than through m_xio.
  	return readAsElement(m_input);
  	};


  /**
   * Read the request document and act on it.
   */
  public void run()
  	{
  	Element request;

  	// Matched by release at the end; each case ends in break, so the socket close and release run
  	// after every handled request.
  	m_framework.addref();
	// A null or unreadable request falls through to the default error case.
	request = m_xio.readElement();
	switch (getRequestType(request))
		{
		case DISCOVERY_REQUEST:
		  {
		  respondWithIdentification(request);
		  break;
		  }

		case FRAMEWORK_REQUEST:
		  {
		  respondWithFrameWorkResult(request);
		  break;
		  }

		case CONNECTION_REQUEST:
		  {
		  String callerId;

		  callerId = respondWithConnectionResult(request);

		  // If call was accepted, set aside this request
		  // as the host for an authorized caller, and wait for 
		  // messages from that caller
		  if (callerId != null)
		  	{
		  	try {
			  // If linger cannot be set, the caller is not registered and the socket is closed
			  // below.
			  m_request.setSoLinger(false,0);
		  	  }
		  	catch (SocketException e)
		  	  {
		  	  break;
		  	  }

		    try
		  	  {
		  	  // Registering the socket lets call requests with this id be accepted; the read
		  	  // blocks until the client sends a byte, closes the connection, or fails, which ends
		  	  // the session.
		  	  m_framework.m_authorizedCallers.put(callerId, m_request);
		      m_input.read();
		  	  }
		  	catch (IOException e)
		  	  {
		  	  }
		  	m_framework.m_authorizedCallers.remove(callerId);
		  	Trace.trace(80028,Trace.makeParams(callerId));
		  	
		  	} // if a caller connected
		  break;
		  }
		  
		case CALL_REQUEST:
		  {
		  respondWithCallResult(request);
		  break;
		  }

		default:
		  {
		  	// The error names the received tag, or an empty string when nothing was parsed.
		  	sendResponse(createErrorResponse(CxMsgFormat.getMsg(80029,1,Trace.makeParams((request == null) ? "" : request.getNodeName())),"",0,0));
		  	break;
		  }
		}; // switch
	try {
		m_request.close();
		}
	catch (IOException e)
		{
		}
	m_framework.release();
  	};


  /**
   * Determine what type of request this is
   */
  int getRequestType(Element request)
    {
    try
        {
        // A null request throws here and is caught, giving UNKNOWN_REQUEST; a missing "type"
        // attribute reads as an empty string and matches no case.
        String tag = request.getNodeName();
        if (tag.equals("request"))
            {
            String tString = request.getAttribute("type");
            if (tString.equals("discovery")) 
                return DISCOVERY_REQUEST;
            if (tString.equals("connect")) 
                return CONNECTION_REQUEST;
            if (tString.equals("framework")) 
                return FRAMEWORK_REQUEST;
            }
        else if (tag.equals("call"))
            {
            return CALL_REQUEST;
            }
        } // try
    catch (Exception e) 
        { 
        }
    
    return UNKNOWN_REQUEST;
    } // getRequestType


  /**
   * Send a discovery (request for an identification) response
   */
  void respondWithIdentification(Element request)
  	{
  	XmlElement result;

	result = new XmlElement("response");
	result.setAttribute("type", "result");
	Element info = result.element().getOwnerDocument().createElement("xrmi");
	result.element().appendChild(info);
	info.setAttribute("serverid",m_framework.m_serverId);
	info.setAttribute("coreobjecttype",m_framework.m_coreObject.getClass().getName());
	info.setAttribute("coreobjectname",m_framework.m_objectName);
	// Free slots are the limit minus registered callers, e.g. limit 5 with 2 registered reports
	// "3".
	info.setAttribute("availableconnections",String.valueOf(m_framework.m_maxconnections - m_framework.m_authorizedCallers.size()));
	info.setAttribute("version","1.0");
	sendResponse(result);
  	};


  /**
   * Wraps an XmlError carrying the description, method name and codes in an XmlResponse.
   */
  public static XmlResponse createErrorResponse(String description, String method, int errorcode, int exceptioncode)
  	{
  	XmlResponse response = new XmlResponse();
  	XmlError error = new XmlError(description,method,errorcode,exceptioncode);
  	response.setValue(error);
  	return response;
  	};
  	
  /**
   * Send a connection attempt response
   * Returns the identifier of the caller to be authorized, or null if
   * the connection attempt is rejected.
   */
  String respondWithConnectionResult(Element request)
  	{
  	XmlElement response;
  	XmlElement connected;

	String dedicatedclientid;
	
	// Check to see whether this client is allowed to connect
  	//
	if (m_framework.m_authorizedCallers.size() == m_framework.m_maxconnections)
		{
		sendResponse(createErrorResponse(CxMsgFormat.getMsg(80030,1,null),null,0,0));
		return null;
	    }
	    
	// A supplied dedicated id must match the configured one; without it, the connection is allowed
	// only when no dedicated id is configured.
	if (request.getAttributeNode("dedicatedcallerid") != null)
	    {
		dedicatedclientid = request.getAttribute("dedicatedcallerid");
		if (!dedicatedclientid.equals(m_framework.m_dedicatedClientId))
		    {
		    sendResponse(createErrorResponse(CxMsgFormat.getMsg(80031,1,null),null,0,0));
		    return null;
		    }		
        }
    else if (m_framework.m_dedicatedClientId.length() != 0)
        {
        sendResponse(createErrorResponse(CxMsgFormat.getMsg(80032,1,null),null,0,0));
        return null;
        }
  	
   	// Set up a connection response
   	//
	response = new XmlResponse();
	response.setAttribute("type", "result");
	connected = new XmlElement("connected");
	// Masking clears the sign bit so the id is a non-negative decimal, e.g. -5 becomes
	// 9223372036854775803.
	String callerId = Long.toString(s_callerIds.nextLong() & Long.MAX_VALUE);
	connected.setAttribute("callerid", callerId);
	response.importAndAppendAsElement(connected);
	sendResponse(response);
	return callerId;
	};


  /**
   * Send a call result/response
   */
  void respondWithCallResult(Element request)
  	{
  	XmlElement result;
  	XmlElement call;
  	String callerId;

  	callerId = request.getAttribute("callerid");
  	// Only ids registered by an open connect session may invoke calls.
  	if (!m_framework.m_authorizedCallers.containsKey(callerId))
  		{
  		result = createErrorResponse(CxMsgFormat.getMsg(80037,1,Trace.makeParams(callerId)),null,0,0);
  		}
  	else
  		{
  		call = new XmlElement(request);
  		// The interpreter runs the wrapped call and builds the response itself.
  		result = m_interpreter.call(call);
  		}
  	sendResponse(result);
  	};


  /**
   * Write a response or result XmlElement
   */
  void sendResponse(XmlElement result)
  	{
  	// Apache serialization
  	java.io.ByteArrayOutputStream os = new java.io.ByteArrayOutputStream();
	// The owner document is serialized into a buffer only to trace its size; the bytes actually
	// sent come from result.toString() through m_xio, and write failures are ignored.
	Document owner = result.element().getOwnerDocument();
	OutputFormat format = new OutputFormat(owner);
	BaseMarkupSerializer sos = new XMLSerializer(os, format);
	
	try {
		sos.asDOMSerializer();
	sos.serialize(owner.getDocumentElement());
	os.flush();
	byte buff[] = os.toByteArray();
	Trace.trace(80034,Trace.makeParams(new Integer(buff.length)));
	m_xio.write(result.toString());
		}
		 catch (IOException e) {}
	};
	

  /**
   * Execute a framework call
   */
  void respondWithFrameWorkResult(Element request)
  	{
  	XmlResponse response;
  	XmlElement call;
  	String method;

  	call = new XmlElement(request);
  	// The first child element names the framework method; only "remove" is supported.
  	call.attach(call.getFirstElementChild());
  	method = call.element().getNodeName();
  	if (!method.equals("remove"))
  		{
  		response = createErrorResponse(CxMsgFormat.getMsg(80035,1,Trace.makeParams(method)),"",0,0);
  		}
  	else
  		{
  		String reference = call.element().getAttribute("reference");
  		// The checks run in order: the reference exists, the caller is registered, and the cached
  		// object is an ObjectReference owned by that caller; only then is it removed.
  		if (!m_interpreter.m_cachedObjects.containsKey(reference))
  			{
  			response = createErrorResponse(CxMsgFormat.getMsg(80036,1,Trace.makeParams(reference)),"",0,0);
  			}
  		else
  			{
  			String remove_callerId = call.element().getAttribute("callerid");
  			if (!m_framework.m_authorizedCallers.containsKey(remove_callerId))
  				{
 				response = createErrorResponse("No such caller \""+remove_callerId+"\"","",0,0);
 				}
 			else
 				{
				if (!(m_interpreter.m_cachedObjects.get(reference) instanceof ObjectReference)
						|| !((ObjectReference)m_interpreter.m_cachedObjects.get(reference)).m_callerId.equals(remove_callerId))
					{
					response = createErrorResponse(CxMsgFormat.getMsg(80038,1,Trace.makeParams(reference,remove_callerId)),"",0,0);
					}
				else
					{
  			    	m_interpreter.m_cachedObjects.remove(reference);
  			    	// Success returns a message string naming the caller and reference.
  			    	response = new XmlResponse(new XmlObject("java.lang.String",CxMsgFormat.getMsg(80039,1,Trace.makeParams(remove_callerId,reference))));
					}
  			  	} // bad caller
  		  	} // bad reference
  	  	} // bad method
  	sendResponse(response);
  	};
}
