/*
 * An annotation element that can hold an appinfo child and a documentation text value, each
 * created on demand during deserialization.
 */
package com.ibm.btools.entity.ObjectDefinition;

import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.PrimitiveXmlObject;

public class annotation extends baseElement
{
   private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";
   public PrimitiveXmlObject documentation;
   public appinfo appinfo=null;
   /**
    * Creates, stores and returns the child for appinfo or documentation, so a repeated child
    * replaces the earlier one. Any other name returns null.
    */
   public IXmlDeserializable initializeScalar(String name)
   {
      if(name.equals("appinfo"))
      {
         return (appinfo=new appinfo());
      }
      else if(name.equals("documentation"))
      {
         return (documentation=new PrimitiveXmlObject(NameSpace.value));
      }
      return null;
   }
}
