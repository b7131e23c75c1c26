/*
 * Element wrapping one verbalBoolean attribute named Value, built without a default; GUISettings
 * holds an instance.
 */
package com.ibm.btools.entity.CollabTemplate;

import com.ibm.btools.entity.CWTypeLibrary.verbalBoolean;
import com.ibm.btools.orion.InitializedXmlObject;

public class DiagramPermission extends InitializedXmlObject
{
	private static final String copyright = "(C) Copyright Example Vendor 1997, 2003.";

	public verbalBoolean Value = new verbalBoolean();
}
