/*
 * List element whose GUICoord vector is created with the limits 2 and Long.MAX_VALUE, and whose
 * initializeScalar returns a new GUICoord whatever qName it receives.
 */
package com.ibm.btools.entity.CollabTemplate;

import com.ibm.btools.entity.CWTypeLibrary.GUICoord;
import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.XmlObjectVector;

public class GUICoords extends InitializedXmlObject
{
	private static final String copyright = "(C) Copyright Example Vendor 1997, 2003.";

	public IXmlDeserializable initializeScalar(String qName)
	{	
		return new GUICoord();
	}

	public XmlObjectVector GUICoord = new XmlObjectVector(2L, Long.MAX_VALUE, GUICoord.class);
    
}
