/*
 * Scenario element combining a header, a GUIDiagrams list, a primitive Desc and a ModelScenario
 * that holds Diagram entries. It also carries Name, Version, DiagramRef and DiagramRefGUI
 * attributes, and every member is created with the scenario.
 */
package com.ibm.btools.entity.CollabTemplate;

import com.ibm.btools.entity.CWTypeLibrary.mapHeader;
import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.PrimitiveXmlObject;

public class Scenario extends InitializedXmlObject
{
	private static final String copyright = "(C) Copyright Example Vendor 1997, 2003.";

	public mapHeader Header = new mapHeader();
	public GUIDiagrams GUIDiagrams = new GUIDiagrams();
	public PrimitiveXmlObject Desc = new PrimitiveXmlObject();
	public ModelScenario ModelScenario = new ModelScenario();
	public Attribute Name = new Attribute();
	public Attribute Version = new Attribute();
	public Attribute DiagramRef = new Attribute();
	public Attribute DiagramRefGUI = new Attribute();
}
