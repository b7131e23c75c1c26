package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.PrimitiveXmlObject;

/**
 * This represents a key-value pair for one message within a B-O operational map or collaboration.
 * 
 */
public class Msg extends InitializedXmlObject {
	/** A constant containing the copyright notice. */
	static private final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";

	/** The message body */
	public PrimitiveXmlObject MsgBody;

	/** The message explanation */
	public PrimitiveXmlObject MsgExpl;

	/**
	 * The identifier associated with this message.
	 */
	public Attribute msg_key;

	/**
	 * The factory method for this class.
	 * 
	 * Creates the scalar child for the given element name, or returns null for an unknown name.
	 */

	public IXmlDeserializable initializeScalar(String elementName) {

		// A null name throws NullPointerException here. The new child is stored in its field
		// before being returned, so parsed text stays reachable from this Msg; any other name
		// returns null.
		if (elementName.equals("MsgBody"))
			return this.MsgBody = new PrimitiveXmlObject();
		else if (elementName.equals("MsgExpl"))
			return this.MsgExpl = new PrimitiveXmlObject();
		else
			return null;
	}

}
