/*
 * A GUIOperations variant that also accepts OpIdentity children, kept in the same list as the
 * inherited operations.
 */
package com.ibm.btools.entity.NativeMap2;

import com.ibm.btools.entity.NativeMap.GUIOperations;
import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.XmlObjectVector;

public class GUIOperations2 extends GUIOperations
{
   private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";
   public GUIOperations2(){}

   /**
    * Superclass fields are set before this initializer runs, so this names the very same vector as
    * Operations; entries added under either name appear in both.
    */
   public XmlObjectVector OpIdentity=Operations;

   public IXmlDeserializable initializeScalar ( String name )
   {
      // Only the exact child name OpIdentity gets an OpIdentity object; every other name goes to
      // GUIOperations.
      return
         name.equals("OpIdentity") ?
         new OpIdentity():
         super.initializeScalar(name);
   }
}
