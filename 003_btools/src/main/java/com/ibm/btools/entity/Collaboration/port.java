/*
 * Represents one port entry of a collaboration: names for the port, connector and business object
 * type, four attributes, and vectors of verbs, scenarios, associated maps and property sets.
 * initializeScalar chooses the object type for each named child element. toString writes the whole
 * entry, including every vector, as a single line.
 */
package com.ibm.btools.entity.Collaboration;

import com.ibm.btools.entity.CWTypeLibrary.NameSpace;
import com.ibm.btools.entity.CWTypeLibrary.propertySet;
import com.ibm.btools.entity.CWTypeLibrary.shortName;
import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.Rules.ContentRules.BooleanRule;
import com.ibm.btools.orion.XmlObjectVector;

import java.util.Iterator;

/**
 * object class for the port entries
  */
public class port extends PrimitiveXmlObject {

	private static final String copyright =
		"(C) Copyright IBM Corporation 1997, 2003.";

	public shortName name = new shortName();
	public shortName connectorName = new shortName();
	public shortName busObjType = new shortName();
	public Attribute isRequired;
	public Attribute isConfigured;
	public Attribute bindingRule;
	public Attribute remotePort;	
	public XmlObjectVector verb = new XmlObjectVector(verb.class);
	public XmlObjectVector scenario = new XmlObjectVector(scenario.class);
	public XmlObjectVector associatedMap = new XmlObjectVector(mapInfo.class);
    public XmlObjectVector propertySet = new XmlObjectVector(propertySet.class );
    
	public port() {
		super();
				
		// isRequired and isConfigured each get a BooleanRule, so their content is checked as a
		// boolean, and toString reads them with getBoolValue.
		isRequired = new Attribute( NameSpace.value, (byte) 1, null, true, (byte) 5, null ); 
		isRequired.addContentRule( new BooleanRule() );
		isConfigured = new Attribute( NameSpace.value, (byte) 1, null, true, (byte) 5, null ); 
		isConfigured.addContentRule( new BooleanRule() );
		
		// bindingRule and remotePort get no content rule, and toString checks each of them for
		// null before reading its value.
		bindingRule = new Attribute( NameSpace.value, (byte) 38, null, true, (byte) 3, null );
		remotePort = new Attribute( NameSpace.value, (byte) 38, null, true, (byte) 3, null );
	}

	/**
	 * The child names "verb", "scenario", "associatedMap" and "propertySet" map to verb, scenario,
	 * mapInfo and propertySet, matching the element types of the vectors. Any other name returns
	 * null, with no fallback to the parent.
	 */
	public IXmlDeserializable initializeScalar( String pName)
	{
		
		if ( pName.equals( "verb" ) ) {
			return new verb();
		}
		else 
		if ( pName.equals( "scenario" ) ) {
			return new scenario();
		}
		else 
		if ( pName.equals( "associatedMap" ) ) {
			return new mapInfo();
		}
		else 
		if ( pName.equals( "propertySet" ) ) {
			return new propertySet();
		}
		
		return null;
	}
	
	public String toString() {
		StringBuffer outStr = new StringBuffer(512);
		String br = (bindingRule == null) ? null : bindingRule.getValue();
		String rp = (remotePort == null) ? null : remotePort.getValue();

		// Unlike bindingRule and remotePort, these two attributes are read without a null check,
		// relying on the constructor having created them.
		boolean isReq = isRequired.getBoolValue();
		boolean isConfd = isConfigured.getBoolValue();
		
		// Sections are separated by " ## " and the items inside a vector by ", ", so a port with
		// two verbs and no scenarios shows "verbs (v1, v2) ## scenarios () ## ...".
		outStr.append("xml_port" + "[" + 
			"name=" + this.name.getValue() + ", " + 
			"connectorName=" + this.connectorName.getValue() + ", " + 
			"busObjType= " + this.busObjType.getValue() + ", " + 
			"isRequired= " + isReq + ", " + 
			"isConfigured= " + isConfd + ", " + 
			"bindingRule= " + br + ", " + 
			"remotePort= " + rp + " ## " +
			"verbs (");
			
		Iterator ait = verb.iterator();
		while (ait.hasNext()) {
			outStr.append((verb) ait.next());
			if (ait.hasNext()) {
				outStr.append(", ");
			}
		}
		outStr.append(") ## ");

		outStr.append("scenarios (");
		Iterator bit = scenario.iterator();
		while (bit.hasNext()) {
			outStr.append((scenario) bit.next());
			if (bit.hasNext()) {
				outStr.append(", ");
			}
		}
		outStr.append(") ## ");

		outStr.append("associatedMaps (");
		Iterator cit = associatedMap.iterator();
		while (cit.hasNext()) {
			outStr.append((mapInfo) cit.next());
			if (cit.hasNext()) {
				outStr.append(", ");
			}
		}
        outStr.append   (") ## ");

        outStr.append   ("propertySet (");
		Iterator dit = propertySet.iterator();
		while (dit.hasNext()) {
			outStr.append((propertySet) dit.next());
			if (dit.hasNext()) {
				outStr.append(", ");
			}
		}
        outStr.append   (")");

		outStr.append("]");

       	return outStr.toString();
	}
}
