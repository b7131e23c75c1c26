package com.ibm.btools.entity.NativeMap;

import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.PrimitiveXmlObject;

/**
 * Stores information about the DLM method that this object models.
 */
public class DLMMethod extends InitializedXmlObject
{
	private static final String copyright = "(C) Copyright Example Company 1997, 2003.";

	// The name of the method that this map goes with.
	public PrimitiveXmlObject DLMMethodName = new PrimitiveXmlObject();

	// A description about the DLM method that a map goes with.
	public PrimitiveXmlObject Desc = new PrimitiveXmlObject();

	// The parameters of this DLM method.
	public DLMParmRefs DLMParmRefs = new DLMParmRefs();

	// Contains the block diagram describing this method
	public ModelDLMMethod ModelDLMMethod = new ModelDLMMethod();

	// The name of the method that this map goes with.
	public Attribute Name = new Attribute();

	// The version of the method that this map goes with.
	public Attribute Version = new Attribute();
}
