/*
 * Extends the shared configuration element with a database child and three attributes, isIdentity,
 * isCached and isStatic, each made with NameSpace.value.
 */
package com.ibm.btools.entity.Relationship;

import com.ibm.btools.entity.CWTypeLibrary.NameSpace;
import com.ibm.btools.entity.CWTypeLibrary.configuration;
import com.ibm.btools.entity.CWTypeLibrary.databaseConfig;
import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.IXmlDeserializable;

/**
 * Relationship-specific configuration element
 */
public class relationshipConfig extends configuration {

	private static final String copyright = "(C) Copyright Sample Vendor 1997, 2003.";

	//xsi:complexType="relationshipConfig"
	//ATTLIST
	//CONTENT
	public databaseConfig database;
	public Attribute isIdentity;
	public Attribute isCached;
	public Attribute isStatic;

	/**
	 * database is not set here, so it stays null unless a database element arrives.
	 */
	public relationshipConfig() {
		isIdentity = new Attribute(NameSpace.value );
		isCached = new Attribute(NameSpace.value );
		isStatic = new Attribute(NameSpace.value );
	}

	public IXmlDeserializable initializeScalar(String elementName) {
		// Each database element builds a new databaseConfig and replaces the field; other names
		// return null.
		if( elementName.equals("database") ) return database = new databaseConfig();
		else return null;
	}
}
