/*
 * A schema import element whose element name is import, with namespace and schemaLocation
 * attributes in the shared xsd namespace.
 */
package com.ibm.btools.entity.ObjectDefinition;

import com.ibm.btools.orion.Attribute;

public class LSimport extends baseElement
{
   private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";
   public LSimport(){
	   m_name="import";
   }
   
   public Attribute namespace=new Attribute(NameSpace.value);
   public Attribute schemaLocation=new Attribute(NameSpace.value);
}
