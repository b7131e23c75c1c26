package com.ibm.btools.entity.NativeMap;

import com.ibm.btools.entity.CWTypeLibrary.verbalBooleanElement;
import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.PrimitiveXmlObject;

/**
 * Contains information about a parameter of a DLM method.
 * 
 * @see com.ibm.btools.orion.InitializedXmlObject
 */
public class DLMParmRef extends InitializedXmlObject
{
	private static final String copyright = "(C) Copyright Example Company 1997, 2003.";

	// How the parameter is used by the DLM Method.
	public PrimitiveXmlObject ParmUsage = new PrimitiveXmlObject();

	// The index of the parameter in the method.
	public PrimitiveXmlObject SeqNo = new PrimitiveXmlObject();

	// Does this DLM parameter represent a BO Array?
	public verbalBooleanElement IsBOArray = new verbalBooleanElement();

	// The type of the parameter.
	public PrimitiveXmlObject ParmObjType = new PrimitiveXmlObject();

	// The version of the parameter type.
	public PrimitiveXmlObject ParmVersionReq = new PrimitiveXmlObject();

	// If an object, what is the status of the parameter?
	public PrimitiveXmlObject ParmStatus = new PrimitiveXmlObject();

	// Version of the DLM parameter.
	public Attribute Version = new Attribute();

	// Name of the DLM parameter.
	public Attribute DLMParmName = new Attribute();

	// Name of the Method
	public Attribute MethodName = new Attribute();

}
