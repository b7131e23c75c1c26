/*
 * Models a relationship definition made of a configuration and a list of roles. During
 * deserialization a new role is handed out for each role element, and no other element name gets
 * an object. main copies a document from the path in args[0] to the path in args[1] through a
 * deserialize and serialize round trip.
 */
package com.ibm.btools.entity.Relationship;

import com.ibm.btools.entity.CWTypeLibrary.baseComponent;
import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.XmlObjectVector;
import com.ibm.btools.orion.XmlSerializer;

/**
 * Relationship definition
 */
public class Relationship extends baseComponent {

	private static final String copyright =
					"\n\nLicensed Materials - Property of Sample Vendor\n" +
					"5724-C11, 5724-C13, 5724-D17\n" +
					"(C) Copyright Sample Vendor 1997, 2003. All Rights Reserved.\n" +
					"US Government Users Restricted Rights - Use, duplication or disclosure\n" +
					"restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";

	public relationshipConfig configuration;
	public XmlObjectVector role;


	/**
	 * Relationship constructor
	 */
	public Relationship() {
		configuration = new relationshipConfig();
		role = new XmlObjectVector( role.class );
		setName("Relationship");
	}

	/* (non-Javadoc)
	 * @see com.ibm.btools.orion.IXmlDeserializable#initializeArray(java.lang.String)
	 */
	public void initializeArray(String elementName) {
	}

	/* (non-Javadoc)
	 * @see com.ibm.btools.orion.IXmlDeserializable#initializeScalar(java.lang.String)
	 */
	public IXmlDeserializable initializeScalar(String elementName) {
		// Any other name yields null; configuration needs nothing here because the constructor
		// already built it.
		if( elementName.equals( "role") ) return new role();
		else return null;
	}

	/**
	 * Test
	 * @param args java.lang.String[]
	 */
	public static void main(String[] args) throws Exception {

		Relationship config = new Relationship();
		XmlSerializer xs = new XmlSerializer();
		// An unreadable input or a missing argument throws out of main, since nothing here catches
		// it.
		xs.deserialize( new java.io.FileInputStream(args[0]), config );
		java.io.OutputStreamWriter out = new java.io.FileWriter(args[1]);
		xs.serialize( config, out );
		out.close();
	}
}
