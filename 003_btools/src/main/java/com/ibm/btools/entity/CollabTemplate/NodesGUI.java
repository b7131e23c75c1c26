package com.ibm.btools.entity.CollabTemplate;

import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.XmlObjectVector;

public class NodesGUI extends InitializedXmlObject
{
	private static final String copyright = "(C) Copyright Example Vendor 1997, 2003.";

	public IXmlDeserializable initializeScalar(String qName)
	{
	   return new NodeGUI();
	}

	public XmlObjectVector NodeGUI = new XmlObjectVector(nodeGUIClass == null ?
	( nodeGUIClass = loadClass("com.ibm.btools.entity.CollabTemplate.NodeGUI")) : nodeGUIClass);
	static Class nodeGUIClass; 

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
