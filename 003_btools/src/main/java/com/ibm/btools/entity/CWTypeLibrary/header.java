/*
 * Describes a header with a short name of at most 80 characters, a version and an install ID. The
 * constructor registers a sequence rule over name and then version. installID is not part of that
 * rule, and toString leaves it out. The setters name each element before storing its text.
 */
package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.Rules.StructureRules.SequenceRule;

public class header extends InitializedXmlObject 
{
	private static final String copyright = "(C) Copyright Sample Works 1997, 2003.";

	public shortNameElement name = new shortNameElement();
	public versionElement version = new versionElement();
	public PrimitiveXmlObject installID = new PrimitiveXmlObject();
	
public header()
	{
	m_structureRules.add (new SequenceRule (this).align("name", this).align("version", this));
	m_namespace = NameSpace.value;
	}

/**
 * Left empty, so no action is taken when arrays are prepared or when the element completes.
 */
public void initializeArray (String fieldname)
	{
	}

public void elementComplete()
	{
	}

public String toString()
	{
	String wireString = "";
	// name
	wireString += "name:" + name.getValue() + "\n";
	// version
	wireString += "version:" + version.getValue() + "\n";
	return wireString;
	}

public void setNameElem (String data)
	{
	if (name != null)
		{
		name.setName("name");
		name.setElementValue(data);
		}
	}

public void setVersionElem (String data)
	{
	if (version != null)
		{
		version.setName("version");
		version.setElementValue(data);
		}
	}
}
