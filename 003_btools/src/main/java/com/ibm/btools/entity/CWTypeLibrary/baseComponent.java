package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.IXmlDeserializable;

/**
 * The content description for a component.
 * 
 */
public abstract class baseComponent extends baseDecl {
	/** A constant containing the copyright notice. */
	static private final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";

	/**
	 * Created eagerly so setHeader works before parsing.
	 */
	public header header = new header();

	/**
	 * Sets the header's name and version elements, if a header is present.
	 */
	public void setHeader(String name, String version) {
		// The field is public and may have been set to null.
		if (header != null){
			header.setName("header");		
			header.setNameElem(name);
			header.setVersionElem(version);
		}
			
	}

	/**
	 * The factory method for this class.
	 */
	public IXmlDeserializable initializeScalar(String tag) {
		// A parsed header replaces the current one, so values set earlier through setHeader are
		// lost.
		if (tag.equals("header"))
			return header=new header();
		else
			return null;
	}
}
