/*
 * Represents a scenario within a port, with content, description, name, version and a vector of
 * property sets. initializeScalar returns a new propertySet only for the "propertySet" child and
 * null for every other name.
 */
package com.ibm.btools.entity.Collaboration;

import com.ibm.btools.entity.CWTypeLibrary.description;
import com.ibm.btools.entity.CWTypeLibrary.propertySet;
import com.ibm.btools.entity.CWTypeLibrary.shortName;
import com.ibm.btools.entity.CWTypeLibrary.string;
import com.ibm.btools.entity.CWTypeLibrary.version;
import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.XmlObjectVector;

/**
 * object class for a scenario
  */
  
public class scenario extends InitializedXmlObject {

	private static final String copyright =
		"(C) Copyright IBM Corporation 1997, 2003.";

	/**
	 * Scalar fields are created at declaration, so none of them starts null.
	 */
	public string content = new string();
	public description description = new description();
	
	/**
	 * The element type of this vector matches what initializeScalar builds for "propertySet".
	 */
	public XmlObjectVector propertySet = new XmlObjectVector(propertySet.class );

	public shortName name = new shortName();
	public version version = new version();

	
	public scenario() {
		super();
	}

	public IXmlDeserializable initializeScalar( String pName)
	{
		if ( pName.equals( "propertySet" ) ) {
			return new propertySet();
		}
		
		return null;
	}
}
