package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.Rules.StructureRules.SequenceRule;

/**
 * Holds a name and an install id.
 */
public class ConfigurationInfo
				extends InitializedXmlObject
{

	private static final String copyright = "(C) Copyright Example Corporation 1997, 2003.";

	public ConfigurationInfo()
	{

		// Set the namespace for each of the elements in this class
		m_structureRules.add(new SequenceRule(this).align("name", this));
		// This sets the namespace for this object. installID gets its own namespace from
		// Schema.targetNamespace, which has the same prefix and URI.
		m_namespace = NameSpace.value;
	}

	// -------- Attributes

	// -------- Elements
	public shortNameElement name = new shortNameElement();
	
	public PrimitiveXmlObject installID = new PrimitiveXmlObject(Schema.targetNamespace);
	
	
	
	// No array elements to initialize.
	public void initializeArray(String v)

	{
	}

	// Nothing to do once the element is complete.
	public void elementComplete()
	{
	}

	public String toString()
	{
		String str = "";
		// Builds one "label:value" line per element, e.g. "name:a\ninstallID:7\n". A null value
		// prints as "null".
		str += "name:" + name.getValue() + "\n";
		str += "installID:" + installID.getValue() + "\n";
		return str;
	}
	
	/**
	 * The element is renamed to "name" before the text is stored. The call does nothing if name
	 * has been set to null.
	 */
	public void setNameElem(String cdataElementText) {
		if(name!=null){
			name.setName("name");
			name.setElementValue(cdataElementText);
		}
	}
	/**
	 * Ignored when installID has been set to null.
	 */
	public void setInstallIdElem(String elementstr) {
		if(installID!=null){
			installID.setValue(elementstr);
		}
	}
}
