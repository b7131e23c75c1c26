/*
 * Root object for a configuration document with two child elements, ServerConfig and
 * ConnectorConfig, that start out null and are filled in only when initializeScalar is called with
 * their element names. The constructor sets the element name and namespace that the object is
 * matched under.
 */
package com.ibm.btools.entity.ConfigFile;

import com.ibm.btools.entity.Connector.Connector;
import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.NameSpace;

public class ContainerConfig extends InitializedXmlObject {
	private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";

	public ContainerConfig() {
		super();
		m_name = "ContainerConfig";
		m_namespace = new NameSpace(
			"cw",
			"http://www.ibm.com/websphere/valredor/2002/ComponentSchemas");
	}
	public ServerConfig ServerConfig = null;
	public Connector ConnectorConfig = null;
	/* (non-Javadoc)
	 * @see com.ibm.btools.orion.IXmlDeserializable#initializeScalar(java.lang.String)
	 */
	public IXmlDeserializable initializeScalar(String localName) {
		// Each matching call builds a fresh object and overwrites the field, so a repeated element
		// keeps only the last one; any other name gives null.
		if (localName.equals("ServerConfig")) {
			ServerConfig = new ServerConfig();
			return ServerConfig;
		}
		else if (localName.equals("ConnectorConfig")) {
			ConnectorConfig = new Connector(); 
			return ConnectorConfig;
		}
		return null;
	}
}
