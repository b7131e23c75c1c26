/*
 * Supported business object list: the boDetails vector is null until initializeArray is called
 * with boDetails. initializeScalar yields a new boDetails for each element of that name and null
 * otherwise.
 */
package com.ibm.btools.entity.Connector;

import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.XmlObjectVector;

public class supportedBusinessObjects extends InitializedXmlObject {
	private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";
	public XmlObjectVector boDetails = null;
	/* (non-Javadoc)
	 * @see com.ibm.btools.orion.IXmlDeserializable#initializeArray(java.lang.String)
	 */
	public void initializeArray(String localName) {
		if (localName.equals("boDetails"))
			boDetails = new XmlObjectVector(boDetails.class);
	}
	/* (non-Javadoc)
	 * @see com.ibm.btools.orion.IXmlDeserializable#initializeScalar(java.lang.String)
	 */
	public IXmlDeserializable initializeScalar(String localName) {
		return (localName.equals("boDetails"))?new boDetails():null;
	}
}
