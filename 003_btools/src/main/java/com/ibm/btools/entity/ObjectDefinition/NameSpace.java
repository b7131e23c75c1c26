/*
 * Holds one shared namespace object, prefix xsd with the XML Schema namespace URI, that the
 * ObjectDefinition element classes use.
 */
package com.ibm.btools.entity.ObjectDefinition;

public class NameSpace
{
	private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";
	public NameSpace()
   {
   }
 
   public static com.ibm.btools.orion.NameSpace 
      value=new com.ibm.btools.orion.NameSpace("xsd", "http://www.w3.org/2001/XMLSchema");
}
