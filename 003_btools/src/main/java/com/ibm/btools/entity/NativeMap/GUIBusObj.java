package com.ibm.btools.entity.NativeMap;

import com.ibm.btools.entity.CWTypeLibrary.GUICoord2;
import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.InitializedXmlObject;

/**
 * Represents a business object within the native map.
 */
public class GUIBusObj extends InitializedXmlObject
{
	private static final String copyright = "(C) Copyright Example Company 1997, 2003.";

	/**
	 * The role of the object: input, output or temporary variable.
	 */
	public RoleType RoleType = new RoleType();

	/**
	 * The location of the object on the native map
	 */
	public GUICoord2 GUICoord2 = new GUICoord2();

	/**
	 * The index of the business object.
	 */
	public Attribute Index = new Attribute();

	/**
	 * The type of this business object.
	 */
	public Attribute BOType = new Attribute();

	/**
	 * The name of the variable.
	 */
	public Attribute VarName = new Attribute();

	/**
	 * The version associated with the business object.
	 */
	public Attribute Version = new Attribute();
}
