/*
 * Diagram element combining a header, GUISettings, NodesGUI, LinksGUI and Texts with Name and
 * Version attributes. Each child is created with the diagram, so none of these fields starts out
 * null.
 */
package com.ibm.btools.entity.CollabTemplate;

import com.ibm.btools.entity.CWTypeLibrary.mapHeader;
import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.InitializedXmlObject;

public class GUIDiagram extends InitializedXmlObject
{
	private static final String copyright = "(C) Copyright Example Vendor 1997, 2003.";

	public mapHeader Header = new mapHeader();
	public GUISettings GUISettings = new GUISettings();
	public NodesGUI NodesGUI = new NodesGUI();
	public LinksGUI LinksGUI = new LinksGUI();
	public Texts Texts = new Texts();
	public Attribute Name = new Attribute();
	public Attribute Version = new Attribute();
}
