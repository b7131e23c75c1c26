/*
 * Node layout element made of a NodeLinkGUI part, a GUICoord2 child and a DiagramRefGUI attribute,
 * all created when the node is constructed.
 */
package com.ibm.btools.entity.CollabTemplate;

import com.ibm.btools.entity.CWTypeLibrary.GUICoord2;
import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.InitializedXmlObject;

public class NodeGUI extends InitializedXmlObject
{
	private static final String copyright = "(C) Copyright Example Vendor 1997, 2003.";

	public NodeLinkGUI NodeLinkGUI = new NodeLinkGUI();
	public GUICoord2 GUICoord2 = new GUICoord2();
	public Attribute DiagramRefGUI = new Attribute();
}
