package com.ibm.btools.itools.datamanager.objects.legacy.Translators;

import com.ibm.btools.entity.ObjectDefinition.busObjAttribute;
import com.ibm.btools.entity.ObjectDefinition.busObjDefinition;
import com.ibm.btools.entity.ObjectDefinition.busObjVerbs;
import com.ibm.btools.itools.datamanager.objects.legacy.Grammar.GrammarException;
import com.ibm.btools.itools.datamanager.objects.legacy.Grammar.SymbolLineReader;
import com.ibm.btools.itools.datamanager.objects.legacy.ObjectDefinition.BusObjVerb;
import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.XmlObjectMap;

import java.io.IOException;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Set;

/**
 * Extends a Com.ibm.btools.entity.ObjectDefinition.busObjDefinition object to
 * make it serializable through a Writer, in the format that is native to the
 * repository copy file used in WebSphere InterChange Server installations.
 */
public class TranslatableBusObjSpec extends busObjDefinition {

   /**
    * Null string value.
    */
   private static final String NULL_STRING = "";

   private static final String copyright =
      "(C) Copyright IBM Corporation 1997, 2003.";

   /**
    * One line separator
    */
   private static final String LINE_SEPARATOR = System.getProperty("line.separator");


   /**
    * Create a new business object specification.
    */
   public TranslatableBusObjSpec(){
      super("empty");
   }


   /**
    * Same as this(), except the instance initially contains all the values from
    * the passed-in object.
    */
   public TranslatableBusObjSpec(busObjDefinition boSpec) {

      // Fields are assigned directly, not cloned, so this spec and boSpec share these objects;
      // editing one through either spec changes both.
      super.annotation = boSpec.annotation;
      super.element = boSpec.element;
      super.elementFormDefault = boSpec.elementFormDefault;
      super.LSimport = boSpec.LSimport;
      super.targetNamespace = boSpec.targetNamespace;
      super.m_objIdComment = boSpec.m_objIdComment;
      super.m_objIdInfo = boSpec.m_objIdInfo;
      // Both casts throw ClassCastException unless boSpec's maps are XmlObjectMap instances.
      super.m_attrFields = (XmlObjectMap) boSpec.getAttributeFields();
      super.m_childFields = (XmlObjectMap) boSpec.getChildFields();
      super.m_verbs = boSpec.verbs();
   }


   public boolean parsingComplete = false;

   /**
    * Set the name of the defined object type
    */
   public void setName(String boName){

      super.bodefName().setValue(boName);

      // A fresh Attribute replaces the target namespace, so renaming does not alter a namespace
      // shared with the spec this one was copied from.
      super.targetNamespace = new Attribute();
      super.targetNamespace.setValue(m_bodefNamespace+boName);

   }

   /**
    * Set the object's application-specific information
    */
   public void setAppText(String appText){

      super.appInfo().setValue(appText);

   }

   /**
    * Set the object's version
    */
   public void setVersion(String newVal){
      // Builds the element/annotation/appinfo/boDefinition path first, so the chain dereferenced
      // on the next line exists.
      super.initializeBranch("element", "annotation", "appinfo", "boDefinition");
      super.element.annotation.appinfo.boDefinition.version.setValue(newVal);
   }


   /**
    * If the attrib represents the events id'r attribute, add its details to the
    * object.
    *
    * @param attrib the attribute to inspect
    * @return true if the attribute's details were added.
    */
   public boolean addIfObjId(TranslatableAttribute attrib){
      if(attrib.isObjectEventIdAttr()){
         m_objIdComment = ((busObjAttribute)attrib).comment().getValue();
         m_objIdInfo = ((busObjAttribute)attrib).appinfo().getValue();
         // Empty text is stored as null, because writeBusObjSpecAttrs tests only for null before
         // writing the ObjectEventId AppSpecificInfo and Comments lines.
         if(m_objIdComment==null || m_objIdComment.length()==0) m_objIdComment=null;
         if(m_objIdInfo==null || m_objIdInfo.length()==0) m_objIdInfo=null;
         return true;
      }
      return false;
   }

   /**
    * Return a set of the object and attribute types that are used in the
    * object's spec. This lets client apps know which dependent objects and
    * attributes exist.
    */
   public java.util.Set dependentChildren(){

      return super.getObjAttrTypeNames();

   }

   /**
    * Append the specifed verb to the verb set
    */
    public void appendVerb(BusObjVerb verb){

	  super.verbs().addVerb(verb.getVerb(), verb.getAppSpecificText());

    }

    /**
     * Parse the supplied input into this object's properties and children
     *
     * @param in
     *           input stream of the business object's repository copy text
     */
     public void fromRC(SymbolLineReader in) throws BusObjTranslationException {

      BusObjSpecGrammar p = new BusObjSpecGrammar(in);

      try{
         // The grammar writes parsed values into this spec, so it must be attached before Parse
         // runs.
         p.m_boSpec = this;
         p.Parse();
      }
      catch(GrammarException grammEx){
         // The GrammarException is kept as the cause.
         throw new BusObjTranslationException("Failed to read a business object definition from the repository copy stream. "+grammEx.runtimeException.getMessage(), grammEx);
      }


    }


    public void toRC(Writer out)
       throws IOException {

       writeBusObjSpec(out);

    }


    /**
    * Write the attributes of this object to the outputstream
    */
   private void writeBusObjSpecAttrs(Writer out)
      throws IOException {

      String def;
      String appInfo;
      String comments;
      Enumeration attrs = this.getAttributes();


      while(attrs.hasMoreElements()){

         out.write("\t[Attribute]"+LINE_SEPARATOR);
         busObjAttribute attr = (busObjAttribute)attrs.nextElement();

         /*
          * Output the attribute's name and data type. For complex objects,
          * include cardinality.
          */
         out.write("\tName = "+attr.name.getValue()+LINE_SEPARATOR);
         out.write("\tType = ");
         if(attr.m_simple){
            // Every simple type number must have an entry in m_typeNosToWords, or toString is
            // called on null.
            out.write(TranslatableAttribute.m_typeNosToWords.get(new Integer(attr.m_stype)).toString()+LINE_SEPARATOR);
         }
         else{
            out.write(attr.m_ctype+LINE_SEPARATOR);
            out.write("\tCardinality = ");
            // A multi-cardinality attribute writes "Cardinality = N", any other writes
            // "Cardinality = 1".
            if(attr.m_ismultcard)
               out.write("N");
            else
               out.write("1");
            out.write(LINE_SEPARATOR);
         }

         /*
          * If it's a character datatype, write its maxlength
          */
         if(attr.m_stype == 4)
            out.write("\tMaxLength = "+attr.maxlength().getValue()+LINE_SEPARATOR);

         /*
          * Write out all optional properties, if they are used
          */

         if(attr.checkBranch("annotation", "appinfo", "boAttribute", "attributeInfo")
             && attr.key() != null)
            out.write("\tIsKey = "+attr.key().getBoolValue()+LINE_SEPARATOR);
         if(attr.checkBranch("annotation", "appinfo", "boAttribute", "attributeInfo")
             && attr.foreignkey() != null)
             out.write("\tIsForeignKey = "+attr.foreignkey().getBoolValue()+LINE_SEPARATOR);

         /*
          * The attribute may have no minOccurs, so check for it first.
          */

         if(attr.minOccurs != null
            && attr.isRequired() != null)
            out.write("\tIsRequired = "+attr.isRequired().getBoolValue()+LINE_SEPARATOR);
         appInfo = attr.appinfo().getValue();

         if(!isNull(appInfo))
            out.write("\tAppSpecificInfo = "+appInfo+LINE_SEPARATOR);

         def = attr.defaultValue().getValue();
         // Unlike the other optional lines, DefaultValue is always written, with an empty value
         // when there is no default.
         out.write("\tDefaultValue = "); if(def!=null) out.write(def); out.write(LINE_SEPARATOR);
         comments = attr.comment().getValue();
         if(!isNull(comments))
            out.write("\tComments = "+comments+LINE_SEPARATOR);
         out.write("\t[End]"+LINE_SEPARATOR+LINE_SEPARATOR);
      }



      /*
       * Append the ObjectEventId attribute's def'n after all the model
       * attributes.
       */
      out.write("\t[Attribute]"+LINE_SEPARATOR
              + "\tName = "       + "ObjectEventId"+LINE_SEPARATOR
              + "\tType = "       + "String"+LINE_SEPARATOR);
      if(m_objIdInfo!=null)
         out.write("\tAppSpecificInfo = "+m_objIdInfo+LINE_SEPARATOR);
      if(m_objIdComment!=null)
         out.write("\tComments = "+m_objIdComment+LINE_SEPARATOR);
      out.write("\t[End]"+LINE_SEPARATOR);


   }



   /**
    * Write this business object spec's details to the outputstream as repository
    * copy-formatted text.
    */
   private void writeBusObjSpec(Writer out)
     throws IOException{

      String appInfo = null;

      out.write("[BusinessObjectDefinition]"+LINE_SEPARATOR);
      out.write("Name = "+this.getName()+LINE_SEPARATOR);

        if (super.checkBranch("element", "annotation", "appinfo", "boDefinition") &&
            super.element.annotation.appinfo.boDefinition.version!=null) 
        	{
            out.write("Version = "+super.element.annotation.appinfo.boDefinition.version.getValue()+LINE_SEPARATOR);
        	}

	   String boAppSpecText = appInfo().getValue();

	   if (!isNull(boAppSpecText)) {
	      out.write("AppSpecificInfo = "+boAppSpecText+LINE_SEPARATOR);
           }

	   // A blank line separates the header from the first attribute block.
	   out.write(LINE_SEPARATOR);
	   writeBusObjSpecAttrs(out);

	   /*
	    * Write the verbs
	    */
	   busObjVerbs verbSet = verbs();
	   String appText;
	   for (int i = 0; i < verbSet.size(); i++ ) {
		   // Each verb block is preceded by a blank line, because the ObjectEventId block ends
		   // without one.
		   out.write(LINE_SEPARATOR);
		   out.write("\t[Verb]"+LINE_SEPARATOR);
		   out.write("\tName = "+verbSet.verbAt(i)+LINE_SEPARATOR);
		   appText = verbSet.verbInfoAt(i);
		   if(!isNull(appText))
				out.write("\tAppSpecificInfo = "+appText+LINE_SEPARATOR);
		   out.write("\t[End]"+LINE_SEPARATOR);
	   }
	   out.write("[End]"+LINE_SEPARATOR);

   }

	private boolean isNull(String sIn){

		// Null, empty and whitespace-only text all count as absent, so such values produce no
		// output line.
		return sIn == null || sIn.trim().equals(NULL_STRING);

	}



   } // end of class
