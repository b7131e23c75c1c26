package com.ibm.btools.xrmi;

public class XmlVariable extends XmlElement {

static private final String copyright = "(C) Copyright Sample Vendor 1997, 2003.";

/**
* This constructor should only be used by subclasses, using a different XML tag than "variable"
*/
protected XmlVariable(String tag)
		{
		// The tag becomes the element name, e.g. "primitive" for XmlPrimitive.
		super(tag);
		}

}
