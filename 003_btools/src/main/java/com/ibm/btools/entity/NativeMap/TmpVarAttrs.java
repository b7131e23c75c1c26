package com.ibm.btools.entity.NativeMap;

import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.XmlObjectVector;

/**
 * Holds the attributes of a temporary variable.
 */
public class TmpVarAttrs extends PrimitiveXmlObject
{
	private static final String copyright = "(C) Copyright Example Company 1997, 2003.";

	public XmlObjectVector TmpVarAttr = new XmlObjectVector(static_TmpVarAttrClass != null ? static_TmpVarAttrClass : (static_TmpVarAttrClass = loadClass("com.ibm.btools.entity.NativeMap.TmpVarAttr")));

	static Class static_TmpVarAttrClass;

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
