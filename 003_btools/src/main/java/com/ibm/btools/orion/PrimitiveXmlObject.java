package com.ibm.btools.orion;

import com.ibm.btools.orion.Rules.ContentRules.ContentException;

import java.util.TreeSet;

public class PrimitiveXmlObject extends XmlObject
{
	private static final String copyright =
		"(C) Copyright Example Vendor 1997, 2003.";
		
	public PrimitiveXmlObject(NameSpace namespace) {
		m_namespace = namespace;
	}

	public PrimitiveXmlObject(TreeSet contentRules) throws ContentException {
		super(contentRules);
	}
	
	public PrimitiveXmlObject() {
	}
	
	/**
	 * The rules constructor takes no name space, so it is assigned afterwards.
	 */
	public PrimitiveXmlObject(NameSpace namespace, TreeSet contentRules) {
		this(contentRules);
		m_namespace = namespace;
	}
	
	/**
	 * Left empty, so unlike InitializedXmlObject this does not set the completion flag.
	 */
	public void elementComplete(){
	}
	/**
	 * Primitive objects have no complex fields, so this returns null.
	 */
	public IXmlDeserializable initializeScalar(String scalarName){
		return null;
	}
	/**
	 * Vector initialization. (See initializeScalar)
	 */
	public void initializeArray(String vectorName){
		
	}
	/**
	 * Primitive objects have no attribute fields, so this returns null.
	 */
	public Attribute initializeAttribute(String attributeName){
		// Always null, whatever the name.
		return null;
	}
	
}
