package com.ibm.btools.entity.NativeMap;

import com.ibm.btools.entity.CWTypeLibrary.Properties;
import com.ibm.btools.entity.CWTypeLibrary.verbalBooleanElement;
import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.PrimitiveXmlObject;

/**
 * Stores information about the DLM method associated with this native map.
 */
public class DLMInfo extends InitializedXmlObject
{
	private static final String copyright = "(C) Copyright Example Company 1997, 2003.";

	// describes the DLM method
	public PrimitiveXmlObject Desc = new PrimitiveXmlObject();

	/**
	 * Holds the date/time when the object was created.
	 */
	public PrimitiveXmlObject CreationDate = new PrimitiveXmlObject();

	/**
	 * Holds the date/time when the object was last changed.
	 */
	public PrimitiveXmlObject LastModified = new PrimitiveXmlObject();

	public PrimitiveXmlObject OwnerType = new PrimitiveXmlObject();

	public PrimitiveXmlObject TraceLevel = new PrimitiveXmlObject();

	/**
	 * IsFrozen and IsCompiled use verbalBooleanElement, the same type as IsBOArray in DLMParmRef.
	 */
	public verbalBooleanElement IsFrozen = new verbalBooleanElement();

	public verbalBooleanElement IsCompiled = new verbalBooleanElement();

	// The classpath of the DLM method.
	public PrimitiveXmlObject DLMClassPath = new PrimitiveXmlObject();

	// The name of the parent DLM method.
	public PrimitiveXmlObject ParentName = new PrimitiveXmlObject();

	// The version of the parent DLM method.
	public PrimitiveXmlObject ParentVersion = new PrimitiveXmlObject();

	/**
	 * The field shares its name with its type; where a type is expected, Properties still names
	 * the class.
	 */
	public Properties Properties = new Properties(); 

	/**
	 * Name and Version are Attribute objects, kept apart from the child elements above.
	 */
	public Attribute Name = new Attribute();
	public Attribute Version = new Attribute();
	/**
	 * This DLMMethod has its own Name and Version, separate from the ones on DLMInfo.
	 */
	public DLMMethod DLMMethod = new DLMMethod();
}
