package com.ibm.btools.entity.NativeMap;

import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.PrimitiveXmlObject;

/**
 * Comment and Path are child elements and UniqIDRef is an Attribute. All three are created with
 * the object.
 */
public class VerbAttr extends InitializedXmlObject
{
	private static final String copyright = "(C) Copyright Example Company 1997, 2003.";

	/**
	 * Goal is to store the comments from developer.
	 */
	public PrimitiveXmlObject Comment = new PrimitiveXmlObject();

	/**
	 * The path to the object in the model.
	 */
	public PrimitiveXmlObject Path = new PrimitiveXmlObject();

	/**
	 * A reference to a UniqID in the model.
	 */
	public Attribute UniqIDRef = new Attribute();

}
