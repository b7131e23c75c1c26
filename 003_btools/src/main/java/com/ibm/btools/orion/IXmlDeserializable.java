package com.ibm.btools.orion;

import com.ibm.btools.orion.Rules.ContentRules.ContentException;

/**
 * Per the method contracts, setElementDescriptors precedes any pushed data, and setElementValue
 * comes right before elementComplete. complete() only reports validity and may be called
 * repeatedly without side effects.
 */
public interface IXmlDeserializable
{
	static final String copyright =
		"(C) Copyright Example Vendor 1997, 2003.";
	/** 
	 * Returns the child object that handles the element with the given local name.
	 */
	IXmlDeserializable getChildForName(String localName);
	/**
	 * This should set up the deserializable object, initialize sub-objects,
	 * and do any other housekeeping before data gets pushed at it
	 */
	void setElementDescriptors(NameSpace namespace, String localName, Attribute [] attributes);
	/** 
	 * Sets the text value of the element.
	 * This should get called right before elementComplete is called.
	 */
	void setElementValue(String entityValue) throws com.ibm.btools.orion.Rules.ContentRules.ContentException;
	/**
	 * Called to register completion of the entity.
	 */
	void elementComplete();
	/**
	 * Operation which indicates validity of data only. Stores no state. 
	 */
	boolean complete();
	/**
	 * The array operations deal with scalars as well as arrays with strict typing.
	 * Called before the array elements are pushed. Inserts the array into a higher scope.
	 */
	void initializeArray(String arrayName);
	/**
	 * Scalar version. (see array version)
	 */
	IXmlDeserializable initializeScalar(String scalarName);
	/**
	 * Attribute is different in that it is not a complex type. Returns an
	 * attribute built from the value of the field
	 */
	Attribute initializeAttribute(String attributeName);
	/**
	 * Gets called before pushing onto stack.
	 */
	void beforePushedOnStack();

}
