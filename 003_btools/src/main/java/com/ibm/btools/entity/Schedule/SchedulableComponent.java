/*
 * Holds the version, type and name of the component a schedule entry applies to. All three
 * children are created in the constructor, and a RequiredRule is given this object and the child
 * name "name". initializeScalar builds a fresh version or type when those element names are met,
 * but sends name and any other element to the superclass, so name is never rebuilt here.
 */
package com.ibm.btools.entity.Schedule;

import com.ibm.btools.entity.CWTypeLibrary.NameSpace;
import com.ibm.btools.entity.CWTypeLibrary.shortName;
import com.ibm.btools.entity.CWTypeLibrary.versionElement;
import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.Rules.StructureRules.RequiredRule;

/**
 * The <code>SchedulableComponent</code> class names the component a
 * schedule entry applies to, with its version and type.
 */

public class SchedulableComponent extends InitializedXmlObject {

	private static final String copyright = "(C) Copyright Example Vendor Inc. 1997, 2003.";
	public versionElement version;
	public SchedulableComponentType type;
	public shortName name;
	
	public SchedulableComponent() {
		super();
		version = new versionElement();
		type = new SchedulableComponentType();
		name = new shortName();
		m_namespace = NameSpace.value;
		addStructureRule(new RequiredRule(this, "name", (byte) 5));
	}

	public IXmlDeserializable initializeScalar(String elementName) {
		if (elementName.equals("version")){
			version=new versionElement();
			return version;
		}
		else if (elementName.equals("type")){
			type = new SchedulableComponentType();
			return type;
		}
		else
			return super.initializeScalar(elementName);
	}
}
