/*
 * Part shared by NodeGUI and LinkGUI, holding a GUIFont child and a UniqIDRef attribute, both
 * created with the object.
 */
package com.ibm.btools.entity.CollabTemplate;

import com.ibm.btools.entity.CWTypeLibrary.GUIFont;
import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.InitializedXmlObject;

public class NodeLinkGUI extends InitializedXmlObject
{
	private static final String copyright = "(C) Copyright Example Vendor 1997, 2003.";

	public GUIFont GUIFont = new GUIFont();
	public Attribute UniqIDRef = new Attribute();
}
