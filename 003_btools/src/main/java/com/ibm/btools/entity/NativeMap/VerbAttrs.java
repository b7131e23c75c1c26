package com.ibm.btools.entity.NativeMap;

import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.XmlObjectVector;

public class VerbAttrs extends InitializedXmlObject
{
   private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";
   public VerbAttrs(){}

   static Class verbAttrClass;
   public XmlObjectVector VerbAttrs=
      new XmlObjectVector(verbAttrClass==null?
                          verbAttrClass=classForName("com.ibm.btools.entity.NativeMap.VerbAttr"):
                          verbAttrClass);

    public IXmlDeserializable initializeScalar ( String name )
    {
      return new VerbAttr();
    }

    static Class classForName(String name)
    {
      try
      {
         return Class.forName(name);
      }
      catch (ClassNotFoundException e)
      {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
