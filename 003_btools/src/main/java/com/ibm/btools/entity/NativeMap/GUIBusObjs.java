package com.ibm.btools.entity.NativeMap;

import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.XmlObjectVector;

public class GUIBusObjs extends InitializedXmlObject
{
	private static final String copyright = "(C) Copyright Example Company 1997, 2003.";

	public XmlObjectVector GUIBusObj = new XmlObjectVector(static_GUIBusObjClass != null ? static_GUIBusObjClass : (static_GUIBusObjClass = loadClass("com.ibm.btools.entity.NativeMap.GUIBusObj")));

	static Class static_GUIBusObjClass;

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
