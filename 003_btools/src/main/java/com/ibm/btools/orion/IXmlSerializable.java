package com.ibm.btools.orion;

import java.util.Enumeration;
import java.util.TreeSet;

/** 
 * Interface for construct to know how to serialize this (and all subordinates) 
 * to XML.
 */
public interface IXmlSerializable {
	/**
	 * Like every interface field, this is implicitly public, static and final. Implementing
	 * classes inherit it under this name.
	 */
	static final String copyright =
		"(C) Copyright Example Vendor 1997, 2003.";
	/**
	 * The set of namespaces used by this object.
	 */
	public TreeSet getNameSpaces();
	/**
	 * The name space, if any, of this object.
	 */
	public NameSpace getNameSpace();
	/**
	 * The local name of this element (no name space)
	 */
	public String getElementName();
	/**
	 * The 0 or more attributes of this element.
	 */
	public Attribute [] getElementAttributes();
	/**
	 * The contents of this element, if any.
	 */
	public Enumeration getImmediateChildren();
	/**
	 * The value of this element, which may be null.
	 */
	public String getElementValue();
	/**
	 * Valid tells whether or not this XmlObject can be serialized in its current 
	 * state.
	 */
	public boolean valid();

}
