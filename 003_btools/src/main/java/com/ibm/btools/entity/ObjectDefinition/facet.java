/*
 * Represents one enumeration facet of a schema restriction: a value attribute plus an optional
 * annotation. busObjVerbs stores each verb as one of these.
 */
package com.ibm.btools.entity.ObjectDefinition;

import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.IXmlDeserializable;

/**
* facet data portion of schema definition
 */
public class facet extends baseElement {
   
   private static final String copyright = "(C) Copyright Acme Group 1997, 2003.";
   
   public Attribute      value                  = new Attribute();
   /**
    *  child element of this container.
    */         
   public annotation  annotation = null ;
   
    /**
     * Only annotation is created as a child; any other name yields null.
     */
    public IXmlDeserializable initializeScalar( String memberName ) 
   {
      if (memberName.equals("annotation"))
      {
          this.annotation = new annotation();
          return this.annotation;
      } 
      return null;
   }
}
