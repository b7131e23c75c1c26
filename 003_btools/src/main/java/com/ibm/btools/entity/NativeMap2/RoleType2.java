/*
 * A RoleType variant with an extra RoleOut value, which is reported as a child only when the
 * parent class reports none.
 */
package com.ibm.btools.entity.NativeMap2;

import com.ibm.btools.entity.NativeMap.RoleType;
import com.ibm.btools.orion.PrimitiveXmlObject;

import java.util.Enumeration;
import java.util.Vector;

public class RoleType2 extends RoleType
{
   private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";
   public RoleType2(){}

   public PrimitiveXmlObject RoleOut;
   public Enumeration getImmediateChildren()
   {
      Enumeration children=super.getImmediateChildren();
      // The parent's enumeration is returned unchanged unless it is empty and RoleOut is set. For
      // example, no inherited children plus a RoleOut gives a one-element enumeration holding
      // RoleOut.
      if(children.hasMoreElements() || RoleOut==null)
         return children;
      Vector v=new Vector(1);
      v.add(RoleOut);
      return v.elements();
   }
}
