/*
 * Root type; it only adds a protected string value that subclasses inherit.
 */
package com.ibm.btools.orion.xsd;

public class anyType {
    
	private static final String copyright = "(C) Copyright Sample Vendor 1997, 2003.";

	protected String m_value;
  
}
