package com.ibm.btools.entity.NativeMap;

import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.XmlObjectVector;

public class Delimiters extends InitializedXmlObject
{
	private static final String copyright = "(C) Copyright Example Company 1997, 2003.";

	public XmlObjectVector Delimiter = new XmlObjectVector(static_PrimitiveXmlObjectClass != null ? static_PrimitiveXmlObjectClass : (static_PrimitiveXmlObjectClass = loadClass("com.ibm.btools.orion.PrimitiveXmlObject")));

	static Class static_PrimitiveXmlObjectClass;

	static Class loadClass(String name)
	{
		try 
		{
			return Class.forName(name);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
