/*
 * Container element for a single connector. ConnectorConfig exists from construction, and a
 * ConnectorConfig element replaces it with a fresh Connector; other names go to the inherited
 * initializeScalar instead of returning null.
 */
package com.ibm.btools.entity.Connector;

import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.InitializedXmlObject;

public class ContainerConfig extends InitializedXmlObject {
        private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";
        
        
	public Connector ConnectorConfig = new Connector(); 
	/* (non-Javadoc)
	 * @see com.ibm.btools.orion.IXmlDeserializable#initializeScalar(java.lang.String)
	 */
	public IXmlDeserializable initializeScalar(String localName) {
		if (localName.equals("ConnectorConfig")) {
			ConnectorConfig = new Connector(); 
			return ConnectorConfig;
		}

		return super.initializeScalar(localName);
	}

}
