/*
 * Holds one server's fixed connection details, with host name and address read once from the given
 * InetAddress, plus port, server id and core object strings.
 */
package com.ibm.btools.xrmi;

import java.net.InetAddress;

public class XmlServer
{
   static private final String copyright = "(C) Copyright Sample Vendor 1997, 2003.";

public	final String  m_stCoreObject;
public	final String  m_stCoreObjectName;
public	final int     m_uPort;
public	final String  m_stHostName;
public	final String  m_stHostAddress;
public	final String  m_stServerId;

public XmlServer(InetAddress host, int port, String serverid, String core, String coreName)
	{
	m_stHostName    = host.getHostName();
	m_uPort         = port;
	m_stServerId    = serverid;
	m_stCoreObject  = core;
	m_stCoreObjectName = coreName;
	m_stHostAddress = host.getHostAddress();
	}

public String getIdentification()
	{
	return m_stHostAddress + ":" + m_uPort;
	}
}
