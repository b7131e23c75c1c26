/*
 * Page settings element with plain SizeX and SizeY attributes and a verbalBoolean BoundVisible
 * flag, and that flag is built without a default value.
 */
package com.ibm.btools.entity.CollabTemplate;

import com.ibm.btools.entity.CWTypeLibrary.verbalBoolean;
import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.InitializedXmlObject;

public class PageSettings extends InitializedXmlObject
{
	private static final String copyright = "(C) Copyright Example Vendor 1997, 2003.";

	public Attribute SizeX = new Attribute();
	public Attribute SizeY = new Attribute();
	public verbalBoolean BoundVisible = new verbalBoolean();
}
