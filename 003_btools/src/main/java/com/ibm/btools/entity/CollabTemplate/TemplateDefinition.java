/*
 * Definition element grouping primitive Desc, Package and GeneratedVars children, a Properties
 * child, a MinTransactionLevel whose Level starts as None, and the BusObjRefs list. It has the
 * same Name, Version and FormatVersion attributes as CollabTemplate, and each member is built with
 * the definition.
 */
package com.ibm.btools.entity.CollabTemplate;

import com.ibm.btools.entity.CWTypeLibrary.Properties;
import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.PrimitiveXmlObject;

public class TemplateDefinition extends InitializedXmlObject
{
	private static final String copyright = "(C) Copyright Example Vendor 1997, 2003.";

	public PrimitiveXmlObject Desc = new PrimitiveXmlObject();
	public Properties Properties = new Properties();
	public MinTransactionLevel MinTransactionLevel = new MinTransactionLevel();
	public PrimitiveXmlObject Package = new PrimitiveXmlObject();
	public PrimitiveXmlObject GeneratedVars = new PrimitiveXmlObject();
	public BusObjRefs BusObjRefs = new BusObjRefs();
	public Attribute Name = new Attribute();
	public Attribute Version = new Attribute();
	public Attribute FormatVersion = new Attribute();
}
