package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.XmlObjectVector;

/**
 * This represents a containment spot for a single model's message text.
 * 
 */
public class SpecificMessages extends InitializedXmlObject {
	/** A constant containing the copyright notice. */
	static private final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";

	/** A list of messages for this locale */
	public XmlObjectVector Msg = new XmlObjectVector(Msg.class);

	/** The message locale */
	public Attribute locale;

	/**
	 * The factory method for this class; every child element is a Msg.
	 */
	public IXmlDeserializable initializeScalar(String tag) {

		// The tag is ignored, so every child element, even an unknown one, becomes a Msg, and a
		// null tag does not throw here.
		return new Msg();
	}
    

}
