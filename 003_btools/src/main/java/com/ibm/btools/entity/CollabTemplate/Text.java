/*
 * Text element holding a primitive TextValue plus a GUIFont and a GUICoord2 child, the same font
 * and coordinate types that NodeLinkGUI and NodeGUI use.
 */
package com.ibm.btools.entity.CollabTemplate;

import com.ibm.btools.entity.CWTypeLibrary.GUICoord2;
import com.ibm.btools.entity.CWTypeLibrary.GUIFont;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.PrimitiveXmlObject;

public class Text extends InitializedXmlObject
{
	private static final String copyright = "(C) Copyright Example Vendor 1997, 2003.";

	public PrimitiveXmlObject TextValue = new PrimitiveXmlObject();
	public GUIFont GUIFont = new GUIFont();
	public GUICoord2 GUICoord2 = new GUICoord2();
}
