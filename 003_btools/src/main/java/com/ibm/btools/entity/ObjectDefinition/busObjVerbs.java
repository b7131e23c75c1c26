/*
 * Models a business object's verb attribute as a required attribute whose type is an NMTOKEN
 * restriction, with each enumeration facet holding one verb name. busObjDefinition either creates
 * it empty for a new definition or wraps a parsed attribute with the copy constructor. It then
 * edits the facets through addVerb and removeVerb and reads them back by index.
 */
package com.ibm.btools.entity.ObjectDefinition;

import com.ibm.btools.orion.xsd.ostring;

import java.util.Enumeration;

/**
 * Represents an enumeration set of NMTOKENs which are utilized as verbs of a BO
 */
public class busObjVerbs extends attribute {
static private final String copyright = "(C) Copyright Acme Group 1997, 2003.";

   public busObjVerbs() { 
       initializeAttributes("name" , "use");
       initializeBranch("simpleType" , "restriction");
       name.setValue("verb");
       use.setValue("required");
       simpleType.restriction.base.setValue("xsd:NMTOKEN");
   }
   
   /**
    * Takes over the parsed attribute's parts by reference; only the non-null ones replace this
    * object's own.
    */
   public busObjVerbs(attribute orig) { 
       if (orig.LSdefault != null) LSdefault = orig.LSdefault;
       if (orig.name != null) name = orig.name; 
       if (orig.simpleType != null) simpleType = orig.simpleType;
       if (orig.type != null) type = orig.type; 
       if (orig.use != null) use = orig.use; 
   }
   
   public void addDefaultVerbs() {
       addVerb("Create"); addVerb("Delete"); addVerb("Update"); addVerb("Retrieve");
   }
   
   public void addVerb(String verbId) {
       addVerb(verbId , null);
   }
   /**
    * Facets are appended, so verbs keep their insertion order. When appinfo is given, an
    * annotation is added and its text is limited to 255 characters.
    */
   public void addVerb(String verbId , String appinfo) {
       facet f = new facet();
       f.value.setValue(verbId);
       simpleType.restriction.enumeration.add(f);
       if (appinfo == null) return;
       ostring expinval = (ostring) f.initializeBranch("annotation" , "appinfo" , "boVerb" , "appSpecificInfo").getXsdType();
       expinval.maxLength(255 , false);
       f.annotation.appinfo.boVerb.appSpecificInfo.setValue(appinfo);
   }
   /**
    * Removes only the first facet whose value equals verbId, and returns false when none does.
    */
   public boolean removeVerb(String verbId) {
       for (Enumeration en=simpleType.restriction.enumeration.elements(); en.hasMoreElements();) {
           facet f = (facet) en.nextElement();
           if (f.getValue().equals(verbId)) {
               simpleType.restriction.enumeration.remove(f);
               return true;
           }
       }
       return false;
   }
   public int size() { return simpleType.restriction.enumeration.size(); }
   public String verbAt(int x) {
       if (size() == 0)  return null;
       // Out-of-range indexes are clamped: with three verbs, -1 reads index 0 and 5 reads index 2.
       if (x < 0) x = 0; if (x >= size()) x = size()-1;
       return ((facet) simpleType.restriction.enumeration.getAt(x)).value.getValue();
   }
    public String verbInfoAt(int x) {
       if (size() == 0)  return null;
       if (x < 0) x = 0; if (x >= size()) x = size()-1;
       facet f = (facet) simpleType.restriction.enumeration.getAt(x);
       // Null when the facet has no boVerb annotation, as happens when the verb was added without
       // appinfo.
       if (f.annotation == null || f.annotation.appinfo == null || f.annotation.appinfo.boVerb == null)
           return null;
       else return f.annotation.appinfo.boVerb.appSpecificInfo.getValue();
   }

}
