package com.ibm.btools.entity.NativeMap;

import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.XmlObjectVector;

/**
 * This class contains data which appears for all operation types.
 */
public class BaseAttr extends InitializedXmlObject
{
	private static final String copyright = "(C) Copyright Example Company 1997, 2003.";

	/**
	 * The end point of the connector being generated.
	 */
	public BOPathEndPoint BOPathDst = new BOPathEndPoint();

	/**
	 * The end points of the sources.
	 */
	public XmlObjectVector BOPathSrcs = new XmlObjectVector(BOPathEndPoint.class);

	/**
	 * A developer's comment about the operation.
	 */
	public PrimitiveXmlObject Comment = new PrimitiveXmlObject();

	/**
	 * Stores a UniqID that exists somewhere within the model.
	 */
	public Attribute UniqIDRef = new Attribute();

	/**
	 * Whether the operation is to be automatically updated.
	 */
	public Attribute AutoUpgrade = new Attribute();

	/**
	 * The order in which the operation is presented.
	 */
	public Attribute DisplayOrder = new Attribute();

	/**
	 * The version of the business object that this object compiles against.
	 */
	public Attribute BusObjVersion = new Attribute();

	/**
	 * Used to determine the execution order of a series of operations.
	 */
	public Attribute ExecutionOrder = new Attribute();

	//
	// Every scalar element is created as a BOPathEndPoint.
	//

	public IXmlDeserializable initializeScalar(String elementName)
	{
		// elementName is not read, so every scalar element, whatever its name, becomes a new
		// BOPathEndPoint. That is the same type as BOPathDst and as each entry of BOPathSrcs.
		return new BOPathEndPoint();
	}

}
