/*
 * Grid element carrying a Color child, two verbalBoolean flags, Visible and Snap, and plain SizeX
 * and SizeY attributes. All five are created with the grid, and the flags get no default value.
 */
package com.ibm.btools.entity.CollabTemplate;

import com.ibm.btools.entity.CWTypeLibrary.Color;
import com.ibm.btools.entity.CWTypeLibrary.verbalBoolean;
import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.InitializedXmlObject;

public class Grid extends InitializedXmlObject
{
	private static final String copyright = "(C) Copyright Example Vendor 1997, 2003.";

	public Color Color = new Color();
	public verbalBoolean Visible = new verbalBoolean();
	public verbalBoolean Snap = new verbalBoolean();
	public Attribute SizeX = new Attribute();
	public Attribute SizeY = new Attribute();
}
