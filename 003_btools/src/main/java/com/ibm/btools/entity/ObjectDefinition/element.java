/*
 * Represents a schema element that may carry an annotation, complexType, simpleType, sequence and
 * XML attributes such as name, type, ref, default and occurrence bounds. During reading,
 * initializeScalar creates each named child and stores it in the matching field, and
 * busObjAttribute copies these fields. A ref of the form prefix:name supplies a prefix that
 * getRefType extracts and traverseNameSpaces turns into a namespace declaration.
 */
package com.ibm.btools.entity.ObjectDefinition;

import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.XmlObjectVector;

import java.util.TreeSet;

public class element extends baseElement {

    static private final String copyright = "(C) Copyright Acme Group 1997, 2003.";
    
    final static String m_definitionNamespace =   "http://schemas.acme.example/2002/BOSchema/";
    
    public annotation          annotation      = null;
    public complexType         complexType     = null;
    public sequence            sequence        = null;
    public simpleType          simpleType      = null;
    
    public XmlObjectVector     attribute;
    
    public Attribute          name            = null;
    public Attribute          type            = null;
    public Attribute          ref             = null;
    public Attribute          LSdefault          = null;
    public Attribute          maxOccurs       = null;
    public Attribute          minOccurs       = null;
    

    
    public  element() {
          attribute = new XmlObjectVector(attribute.class);
          // default is a Java keyword, so the XML attribute default is mapped to the LSdefault
          // field.
          shadowAttribute("default" , "LSdefault");
    }
    
     public IXmlDeserializable initializeScalar(String name)
     {
        if (name.equals("annotation"))
        {
            this.annotation = new annotation();
            return this.annotation;
        } else if (name.equals("complexType"))
        {
            this.complexType = new complexType();
            return this.complexType;
        } else if (name.equals("simpleType"))
        {
            this.simpleType = new simpleType();
            return this.simpleType;
        } else if (name.equals("sequence"))
        {
            this.sequence = new sequence();
            return this.sequence;
        } else if (name.equals("attribute")){
            return new attribute();
          }
          return null;      
     }
     public void beforeOpenTag()
     {
       // Restores the XML name default on LSdefault before output, including when LSdefault was
       // created in code rather than read.
       if (LSdefault != null)
         LSdefault.m_shadowedName = "default";
     }
     /**
      * Returns the text before the first colon, so "D:D" gives "D". Returns null when ref is
      * missing, shorter than three characters, has no colon, or starts with a colon, as in ":ab".
      */
     public String getRefType() {
         if (ref == null) return null;
         String retval = ref.getValue();
         if (retval == null || retval.length() < 3)
             return null;
         if (retval.indexOf(":") < 1)
             return null;
         return retval.substring(0, retval.indexOf(":"));
     }
     
    protected void traverseNameSpaces(TreeSet namespaces) 
    {
      super.traverseNameSpaces(namespaces);
      // The namespace URI is the base namespace plus the ref prefix.
      if (ref != null)
       namespaces.add(new com.ibm.btools.orion.NameSpace(getRefType() , m_definitionNamespace + getRefType()));
    }

}
