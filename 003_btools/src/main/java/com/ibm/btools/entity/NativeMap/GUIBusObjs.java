/*
 * Lists the business objects placed on the native map; GUIBody creates one instance when it is
 * built.
 */
package com.ibm.btools.entity.NativeMap;

import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.XmlObjectVector;

public class GUIBusObjs extends InitializedXmlObject
{
	private static final String copyright = "(C) Copyright Example Company 1997, 2003.";

	public XmlObjectVector GUIBusObj = new XmlObjectVector(GUIBusObj.class);
}
