/*
 * The base for schema element classes; each instance's m_namespace is set to the shared xsd
 * namespace when it is built.
 */
package com.ibm.btools.entity.ObjectDefinition;

import com.ibm.btools.orion.InitializedXmlObject;

public class baseElement extends InitializedXmlObject
{
	private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";
	public baseElement()
   {
		m_namespace=NameSpace.value;

   }
}
