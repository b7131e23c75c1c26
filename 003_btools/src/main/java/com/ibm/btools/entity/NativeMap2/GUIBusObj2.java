/*
 * A GUIBusObj variant that declares its own RoleType field of type RoleType2.
 */
package com.ibm.btools.entity.NativeMap2;

import com.ibm.btools.entity.NativeMap.GUIBusObj;

public class GUIBusObj2 extends GUIBusObj
{
   private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";
   public RoleType2 RoleType;

   public GUIBusObj2()
   {
      // Sets the inherited RoleType field to null; the RoleType2 field declared here hides it by
      // name.
      super.RoleType=null;   // uninitialized
   }
}
