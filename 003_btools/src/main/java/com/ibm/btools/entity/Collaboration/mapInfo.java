/*
 * Describes a map tied to a port by name and direction. The constructor registers both as required
 * structure rules, then creates the two fields, and toString prints them on one line.
 */
package com.ibm.btools.entity.Collaboration;

import com.ibm.btools.entity.CWTypeLibrary.NameSpace;
import com.ibm.btools.entity.CWTypeLibrary.mapDirection;
import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.Rules.StructureRules.RequiredRule;

/**
 * object class for map information
  */
public class mapInfo extends InitializedXmlObject {

	private static final String copyright =
		"(C) Copyright IBM Corporation 1997, 2003.";

	public Attribute name;
	public mapDirection direction;

	public mapInfo() {
		super();
		// Each rule refers to its field by a string that must match the field name declared above.
		addStructureRule( new RequiredRule( this, "name", (byte) 5 ) );
		addStructureRule( new RequiredRule( this, "direction", (byte) 5 ) );
		
		name = new Attribute( NameSpace.value );
		direction = new mapDirection();
	}

	public String toString() {
		return "xml_mapInfo" + "[" + 
			"name=" + this.name.getValue() + ", " + 
			"direction=" + this.direction.getValue() + 
		"]";
	}
}
