package com.ibm.btools.entity.CollabTemplate;

import com.ibm.btools.entity.CWTypeLibrary.Diagram;
import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.XmlObjectVector;

public class ModelScenario extends PrimitiveXmlObject
{
	private static final String copyright = "(C) Copyright Example Vendor 1997, 2003.";

	public IXmlDeserializable initializeScalar(String qName)
	{	
		return new Diagram();
	}

	public XmlObjectVector Diagram = new XmlObjectVector(1L, Long.MAX_VALUE, diagramClass == null ?
	( diagramClass = loadClass("com.ibm.btools.entity.CWTypeLibrary.Diagram")) : diagramClass);
	static Class diagramClass;
	
	/** Loads a class by name, rethrowing a missing class as NoClassDefFoundError. */
	static Class loadClass(String arg)
	{
        try {
			return Class.forName(arg);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
    }
}
