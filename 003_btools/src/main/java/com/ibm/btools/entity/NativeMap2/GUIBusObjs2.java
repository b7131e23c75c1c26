/*
 * A GUIBusObjs variant whose GUIBusObj list is built with GUIBusObj2 as its element class.
 */
package com.ibm.btools.entity.NativeMap2;

import com.ibm.btools.entity.NativeMap.GUIBusObjs;
import com.ibm.btools.orion.XmlObjectVector;

public class GUIBusObjs2 extends GUIBusObjs
{
   private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";
   public GUIBusObjs2(){}

   /**
    * This field hides any inherited GUIBusObj field, and its vector is given GUIBusObj2 as the
    * element class.
    */
   public XmlObjectVector GUIBusObj=
      new XmlObjectVector(GUIBusObj2.class);
}
