package com.ibm.btools.entity.NativeMap;

import com.ibm.btools.orion.InitializedXmlObject;

/**
 * Stores all of the graphical components of the native map
 */
public class GUIBody extends InitializedXmlObject
{
	private static final String copyright = "(C) Copyright Example Company 1997, 2003.";

	/**
	 * Both containers are created with the body, so neither is null after construction.
	 */
	public GUIBusObjs GUIBusObjs = new GUIBusObjs();
	public GUIOperations GUIOperations = new GUIOperations();
}
