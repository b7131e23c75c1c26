package com.ibm.btools.entity.NativeMap;

import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.XmlObjectVector;

/**
 * This element contains all of the parameter information. 
 */
public class DLMParmRefs extends InitializedXmlObject
{
	private static final String copyright = "(C) Copyright Example Company 1997, 2003.";

	public XmlObjectVector DLMParmRef = new XmlObjectVector(DLMParmRef.class);

	//
	// Creates a DLMParmRef for "DLMParmRef" elements; other elements are not created.
	//

	public IXmlDeserializable initializeScalar(String elementName)
	{
		// The name must match exactly. Any other element returns null, so nothing is built for it.
		if (elementName.equals("DLMParmRef")) {
			return new DLMParmRef();
		} else {
			return null;
		}
	}

}
