/*
 * Server section of the configuration: a component with a ConfigurationInfo built up front and a
 * vector of property entries. It uses the same namespace as its container, but no element name is
 * set here.
 */
package com.ibm.btools.entity.ConfigFile;

import com.ibm.btools.entity.CWTypeLibrary.ConfigurationInfo;
import com.ibm.btools.entity.CWTypeLibrary.baseComponent;
import com.ibm.btools.entity.HierarchicalProperty.property;
import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.NameSpace;
import com.ibm.btools.orion.XmlObjectVector;

public class ServerConfig extends baseComponent {
	private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";

	public ServerConfig() {
		super();
		m_namespace = new NameSpace(
			"cw",
			"http://www.ibm.com/websphere/valredor/2002/ComponentSchemas");
	}
	public ConfigurationInfo ConfigurationInfo = new ConfigurationInfo();
	public XmlObjectVector property = new XmlObjectVector(
		property.class);
	/* (non-Javadoc)
	 * @see com.ibm.btools.orion.IXmlDeserializable#initializeScalar(java.lang.String)
	 */
	public IXmlDeserializable initializeScalar(String localName) {
		// Returns a new property for every local name, ConfigurationInfo included, and does not
		// store it. The class literal in the vector above names the property type, not the field
		// of the same name.
		return new property();
	}
}
