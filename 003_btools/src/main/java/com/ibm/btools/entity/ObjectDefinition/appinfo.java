/*
 * An appinfo element that holds at most one boDefinition, one boAttribute and one boVerb, each
 * created while its child is being read.
 */
package com.ibm.btools.entity.ObjectDefinition;

import com.ibm.btools.entity.BxSchema.boAttribute;
import com.ibm.btools.entity.BxSchema.boDefinition;
import com.ibm.btools.orion.IXmlDeserializable;

public class appinfo extends baseElement
{
   private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";
   public boDefinition boDefinition=null;
   public boAttribute boAttribute=null;
   public boAttribute boVerb=null;

   /**
    * boVerb is built as a boAttribute too, so both child names give the same type in different
    * fields. A repeated name overwrites the earlier object, and any unrecognized name returns
    * null.
    */
   public IXmlDeserializable initializeScalar(String name)
   {
      if(name.equals("boDefinition"))
      {
         return (boDefinition=new boDefinition());
      }
      else if(name.equals("boAttribute"))
      {
         return (boAttribute=new boAttribute());
      }
      else if(name.equals("boVerb"))
      {
         return (boVerb=new boAttribute());
      }
      return null;
   }
}
