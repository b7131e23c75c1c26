package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.XmlObjectVector;

/**
 * Extended node set that adds BreakNode, OutboundServiceNode and
 * InboundServiceNode, and creates IteratorNode2 for IteratorNode elements.
 * 
 */
public class Nodes2 extends Nodes {
	/** A constant containing the copyright notice. */
	static private final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";

	/**
	 * Superclass field initializers run first, so TypicalNode is already set and these names share
	 * the base vector.
	 */
	public XmlObjectVector BreakNode = TypicalNode;

	public XmlObjectVector OutboundServiceNode = TypicalNode;

	public XmlObjectVector InboundServiceNode = TypicalNode;

	/**
	 * These checks come before the superclass, so an IteratorNode tag yields IteratorNode2 and
	 * never the base IteratorNode.
	 */
	public IXmlDeserializable initializeScalar(String tag) {
		if (tag.equals("BreakNode"))
			return new BreakNode();
		else if (tag.equals("OutboundServiceNode"))
			return new OutboundServiceNode();
		else if (tag.equals("InboundServiceNode"))
			return new InboundServiceNode();
		else if (tag.equals("IteratorNode"))
			return new IteratorNode2();
		else
			return super.initializeScalar(tag);

	}

}
