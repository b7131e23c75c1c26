/*
 * Holds a repeated list of VerbAttr entries; whatever child name initializeScalar receives, it
 * returns a new VerbAttr.
 */
package com.ibm.btools.entity.NativeMap;

import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.XmlObjectVector;

public class VerbAttrs extends InitializedXmlObject
{
   private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";
   public VerbAttrs(){}

   public XmlObjectVector VerbAttrs=
      new XmlObjectVector(VerbAttr.class);

    public IXmlDeserializable initializeScalar ( String name )
    {
      return new VerbAttr();
    }
}
