package com.ibm.btools.orion;

/**
 * Xml object whose subclasses initialize their own fields during deserialization;
 * the defaults here only report that a field was not initialized.
 */
public class InitializedXmlObject extends XmlObject
{
	private static final String copyright =
		"(C) Copyright Example Vendor 1997, 2003.";
		
	/**
	 * This should initialize the fields with new objects stored in vectors, based on
	 * the given string.
	 */
	public void initializeArray(String vectorName){
		// The default only traces and initializes nothing. A subclass holding array fields must
		// override this.
		trace("Error initializing vector \"" + vectorName + "." +
		"\" Class " + this.getClass().getName() +
		" does not implement \"initializeVector\", it doesn't contain " +
		"this element or it doesn't initialize it correctly " +
		"on or before deserialization");
	}
	/**
	 * This function should return an uninitialized complex field which should be stored in the 
	 * class. If the class subclasses InitializedXmlObject, this assignment...
	 *		IXmlDeserializable foo = this.initializeScalar("foo");
	 * ...will work correctly.
	 */
	public IXmlDeserializable initializeScalar(String scalarName){
		// Returns null after the warning. A subclass with complex fields overrides this to return
		// the field it stores.
		trace("Warning: initializing scalar \"" + scalarName + "." +
		"\" Class " + this.getClass().getName() +
		" does not implement \"initializeScalar\", it doesn't contain " +
		"this element or it doesn't initialize it correctly " +
		"on or before deserialization. Orion will attempt to load initialize the element using reflection");
		return null;
	}
	/**
	 * This function should return an attribute. If the class subclasses InitializedXmlObject,
	 * this assignment...
	 *		Attribute foo = this.initializeAttribute("foo");
	 * ...will work correctly.
	 */
	public Attribute initializeAttribute(String attributeName){
		// Returns null after the warning. A subclass with attribute fields overrides this to
		// return the attribute it stores.
		trace("Warning: initializing attribute \"" + attributeName + "." +
		"\" Class " + this.getClass().getName() +
		" does not implement \"attributeName\", it doesn't contain " +
		"this attribute or it doesn't initialize it correctly " +
		"on or before deserialization. Orion will attempt to load initialize the attribute using reflection");
		return null;
	}
	/**
	 * Sets only the completion flag. An override keeps this flag set only if it calls super.
	 */
	public void elementComplete(){
		m_complete = true;
	}
	
}
