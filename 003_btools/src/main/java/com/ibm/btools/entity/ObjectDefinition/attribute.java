/*
 * A schema attribute element with name, type, default and use attributes and an optional
 * simpleType child. The XML default attribute lives in LSdefault, through a shadowed name.
 */
package com.ibm.btools.entity.ObjectDefinition;

import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.IXmlDeserializable;

public class attribute extends baseElement
{
   private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";
   public Attribute name;
   public Attribute type;
   public Attribute LSdefault;
   public Attribute use;
   public simpleType simpleType;

   public attribute()
   {
      // the obvious choice, above, is illegal since it conflicts with
      // Java's default/default
      super.shadowAttribute("default", "LSdefault");
   }

   /**
    * this() must run first so the default-to-LSdefault shadow exists. initializeAttributes must
    * create the Attribute objects before setValue is called on them.
    */
   public attribute(String n, String t, String d)
   {
      this();
      super.initializeAttributes("name", "type", "default");
      name.setValue(n);
      type.setValue(t);
      LSdefault.setValue(d);
   }

   /**
    * Every child name, whatever it is, creates a new simpleType and replaces any earlier one.
    */
   public IXmlDeserializable initializeScalar(String name)
   {
      return (simpleType=new simpleType());
   }

   /**
    * Just before the opening tag is written, LSdefault is given default as its shadowed name; a
    * null LSdefault is skipped.
    */
   public void beforeOpenTag()
   {
      if(LSdefault !=null)
      {
         LSdefault.m_shadowedName = "default";
      }
   }
}
