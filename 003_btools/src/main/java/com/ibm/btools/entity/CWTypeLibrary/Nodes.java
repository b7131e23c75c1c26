/*
 * Builds the node set of a flow from XML. initializeScalar turns each child element tag into a new
 * node object, and getImmediateChildren returns the nodes held here. Every typical-kind field
 * aliases one TypicalNode vector, so nodes of all kinds end up in a single list, while the
 * InitialNode is kept apart in its own field.
 */
package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.XmlObject;
import com.ibm.btools.orion.XmlObjectVector;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The base node set in MODEL.
 * 
 */
public class Nodes extends InitializedXmlObject {
	/** A constant containing the copyright notice. */
	static private final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";

	/** The initial node of the flow */
	public InitialNode InitialNode;

	/**
	 * The element class is XmlObject, so this one vector can hold every node kind listed below.
	 */
	public XmlObjectVector TypicalNode = new XmlObjectVector(XmlObject.class);
	// All typical node kinds share the single TypicalNode vector
    public XmlObjectVector ActionNode = TypicalNode;
    public XmlObjectVector SubMapNode = TypicalNode;
    public XmlObjectVector SubDiagramNode = TypicalNode;
    public XmlObjectVector IteratorNode = TypicalNode;
    public XmlObjectVector ServiceNode = TypicalNode;
    public XmlObjectVector FailureEndNode = TypicalNode;
    public XmlObjectVector ForkNode = TypicalNode;
    public XmlObjectVector JoinNode = TypicalNode;
    public XmlObjectVector SuccessEndNode = TypicalNode;

	/**
	 * Unknown tags return null. A plain IteratorNode is created here, while Nodes2 overrides this
	 * method to create IteratorNode2 instead.
	 */
	public IXmlDeserializable initializeScalar(String tag) {

        // Only InitialNode is stored in a field by this method, so a second InitialNode element
        // replaces the first. The other kinds are returned without being stored here.
        if (tag.equals("InitialNode"))
            return this.InitialNode = new InitialNode();
        else if (tag.equals("ActionNode"))
            return new ActionNode();
        else if (tag.equals("SubMapNode"))
            return new SubMapNode();
        else if (tag.equals("SubDiagramNode"))
            return new SubDiagramNode();
        else if (tag.equals("IteratorNode"))
            return new IteratorNode();
        else if (tag.equals("FailureEndNode"))
            return new FailureEndNode();
        else if (tag.equals("ForkNode"))
            return new ForkNode();
        else if (tag.equals("JoinNode"))
            return new JoinNode();
        else if (tag.equals("SuccessEndNode"))
            return new SuccessEndNode();
        else if (tag.equals("ServiceNode"))
            return new ServiceNode();
        else
			return null;
	}

	/**
	 * The InitialNode comes first, if it is set, followed by the typical nodes in vector order
	 * with null slots skipped. An empty node set gives an empty enumeration.
	 */
	public Enumeration getImmediateChildren() {
		Vector v = new Vector();
		if (InitialNode != null)
			v.add(InitialNode);
		for (int i = 0; i < TypicalNode.size(); i++) {
			XmlObject aXmlObject = (XmlObject) TypicalNode.getAt(i);
			if (aXmlObject != null) {
				v.add(aXmlObject);
			}
		}
		return v.elements();
	}

}
