/*
 * Represents a verb that a port handles: its name, a boolean subscribesEvents flag, an optional
 * application-specific string and a scenario name. initializeScalar builds string objects only for
 * "appSpecificInfo", and toString writes the verb on one line.
 */
package com.ibm.btools.entity.Collaboration;

import com.ibm.btools.entity.CWTypeLibrary.NameSpace;
import com.ibm.btools.entity.CWTypeLibrary.nameElement;
import com.ibm.btools.entity.CWTypeLibrary.shortName;
import com.ibm.btools.entity.CWTypeLibrary.string;
import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.Rules.ContentRules.BooleanRule;
import com.ibm.btools.orion.XmlObjectVector;

/**
 * object class for a verb
  */
public class verb extends InitializedXmlObject {

	private static final String copyright =
		"(C) Copyright IBM Corporation 1997, 2003.";

	public shortName name = new shortName();
	public PrimitiveXmlObject subscribesEvents;
	// holds at most one string
	public XmlObjectVector appSpecificInfo;
		
	public  nameElement scenarioName = new nameElement();

	public verb() {
		super();		
		subscribesEvents = new PrimitiveXmlObject( NameSpace.value );
		subscribesEvents.addContentRule( new BooleanRule() );
        // The string element type here matches what initializeScalar builds for this vector.
        appSpecificInfo = new XmlObjectVector(0L, 1L, string.class);
}

	/* (non-Javadoc)
	 * @see com.ibm.btools.orion.InitializedXmlObject#initializeScalar(java.lang.String)
	 */
	public IXmlDeserializable initializeScalar( String pName)
	{
		// Every name other than "appSpecificInfo" yields null, so no other child element of a verb
		// is built here.
		if ( !pName.equals( "appSpecificInfo" ) )
		{ 
			return null;
		}
		return new string();
	}

	public String toString() {
		String outStr = new String();
		// An empty vector prints as an empty string rather than "null"; otherwise only the first
		// entry is shown.
		String strCont = (appSpecificInfo.size() == 0) 
			? "" : appSpecificInfo.getAt(0).getValue();
		
		outStr += "xml_verb" + "[" + 
			"name=" + this.name.getValue() + ", " +
			"subscribesEvents=" + this.subscribesEvents.getValue() + ", " +
			"appSpecificInfo=" + strCont + ", " +
			"scenarioName=" + this.scenarioName.getValue() + 
			"]";

		return outStr;
	}
}
