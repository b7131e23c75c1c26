package com.ibm.btools.entity.NativeMap2;

import com.ibm.btools.entity.NativeMap.GUIBusObjs;
import com.ibm.btools.orion.XmlObjectVector;

public class GUIBusObjs2 extends GUIBusObjs
{
   private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";
   public GUIBusObjs2(){}

   static Class guiBusObj2Class;
   public XmlObjectVector GUIBusObj=
      new XmlObjectVector(guiBusObj2Class==null?
                          guiBusObj2Class=classForName("com.ibm.btools.entity.NativeMap2.GUIBusObj2"):
                          guiBusObj2Class);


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
