/*
 * Element made of a ConnectorName primitive child, a Verbs child, plain Name and BusObjType
 * attributes, and two verbalBoolean flags, IsRequired and IsConfigured, all created without
 * defaults.
 */
package com.ibm.btools.entity.CollabTemplate;

import com.ibm.btools.entity.CWTypeLibrary.verbalBoolean;
import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.PrimitiveXmlObject;

public class BusObjRef extends InitializedXmlObject
{
	private static final String copyright = "(C) Copyright Example Vendor 1997, 2003.";

	public PrimitiveXmlObject ConnectorName = new PrimitiveXmlObject();
	public Verbs Verbs = new Verbs();
	public Attribute Name = new Attribute();
	public Attribute BusObjType = new Attribute();
	public verbalBoolean IsRequired = new verbalBoolean();
	public verbalBoolean IsConfigured = new verbalBoolean();
}
