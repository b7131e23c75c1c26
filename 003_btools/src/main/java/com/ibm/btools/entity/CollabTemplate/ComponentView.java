/*
 * Element holding three verbalBoolean attributes, Type, UIDs and Labels, each built by the
 * no-argument constructor and so given no default value.
 */
package com.ibm.btools.entity.CollabTemplate;

import com.ibm.btools.entity.CWTypeLibrary.verbalBoolean;
import com.ibm.btools.orion.InitializedXmlObject;

public class ComponentView extends InitializedXmlObject
{
	private static final String copyright = "(C) Copyright Example Vendor 1997, 2003.";

	public verbalBoolean Type = new verbalBoolean();
	public verbalBoolean UIDs = new verbalBoolean();
	public verbalBoolean Labels = new verbalBoolean();
}
