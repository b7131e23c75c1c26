/*
 * Builds and maintains an XML schema that describes a business object. The schema has a top
 * element whose complexType sequence lists the object's attributes, and whose complexType
 * attributes carry version, delta and the verb list. New definitions are built through the String
 * constructor and the add and remove methods. Definitions read from XML are converted by
 * elementComplete, which wraps each sequence child as a busObjAttribute and pulls out the verb
 * attribute. Adding an object attribute also adds an import for the referenced definition, and the
 * m_bModified and m_alteredDependencies flags record such edits.
 */
package com.ibm.btools.entity.ObjectDefinition;

import com.ibm.btools.orion.XmlEntity;
import com.ibm.btools.orion.XmlObject;
import com.ibm.btools.orion.XmlObjectVector;
import com.ibm.btools.orion.XmlSerializer;

import java.io.FileWriter;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

/**
 * Models the definition file of the static attributes of an associated Business Object
 */
public class busObjDefinition extends schema  {

   static private final String copyright = 
      "\n\nLicensed Materials - Property of Acme Group" +
      "\n5724-C11, 5724-C13, 5724-D17" +
      "\n(C) Copyright Acme Group 1997, 2003. All Rights Reserved." +
      "\nUS Government Users Restricted Rights - Use, duplication or disclosure" +
      "\nrestricted by GSA ADP Schedule Contract with Acme Group." +
      "\n\n";

   protected final static String m_bodefNamespace = "http://schemas.acme.example/2002/BOSchema/"; 
   /**
    * The String constructor puts this same object into the complexType's attribute list.
    * elementComplete replaces it with a wrapper around the parsed verb attribute when one exists.
    */
   protected busObjVerbs m_verbs = new busObjVerbs(); // attr of complexType
   /**
    * Each name added here is emitted by traverseNameSpaces as a prefix mapped to the base
    * namespace plus that name.
    */
   final TreeSet m_addNamespaces = new TreeSet();  // this contains Strings of additional name spaces needed to also be imported
   /**
    * Set to true by addObjectAttribute and by both removeAttribute methods; nothing in this class
    * sets it back to false.
    */
   public boolean m_bModified = false;
   
   long m_fileTimeStamp = 0; 
   /**
    * Set to true by addObjectAttribute; the removals set it to whether the removed attribute
    * referenced a child object.
    */
   boolean m_alteredDependencies;
   
   protected busObjDefinition() {};
   
   /**
    * Example: "Widget" gives a targetNamespace of the base namespace plus "Widget", and a
    * complexType whose attributes are, in order, version "0.0.0", delta "false" and the verbs.
    */
   public busObjDefinition(String defaultName) {
        bodefName().setValue(defaultName);
        initializeAttributes("elementFormDefault" , "targetNamespace");
        targetNamespace.setValue(m_bodefNamespace + defaultName);
        elementFormDefault.setValue("qualified");
        attribute version = new attribute("version" , "xsd:token" , "0.0.0");
        attribute delta = new attribute("delta" , "xsd:boolean" , "false");
        element.complexType = new complexType();
        element.complexType.attribute.add(version);
        element.complexType.attribute.add(delta);
        element.complexType.attribute.add(m_verbs);
   }
   
   
   
   public busObjAttribute addSimpleAttribute(String id , int type) {
       busObjAttribute retAttr = new busObjAttribute(id , type);
       // The sequence path is created on demand, so the first attribute can be added to a fresh
       // definition.
       initializeBranch("element" , "complexType" , "sequence");
       // ObjectEventId is kept out of the sequence, matching elementComplete, which removes it
       // when reading and keeps its text in m_objIdComment and m_objIdInfo; the caller still gets
       // the built attribute.
       if (! id.equals("ObjectEventId")) 
       	element.complexType.sequence.element.add(retAttr); 
       return retAttr;
   }
   
   public synchronized busObjAttribute addObjectAttribute(String id , String oname , boolean multcard )
   {
       busObjAttribute retAttr = new busObjAttribute(id , oname , multcard);
       initializeBranch("element" , "complexType" , "sequence");
       element.complexType.sequence.element.add(retAttr); 
       // import the referenced definition's namespace unless it is already imported
       int x;       
       // The loop sets x to -1 as a found marker when an existing import namespace ends with "/"
       // plus oname. Example: oname "D" with no such import adds one with schemaLocation "D.xsd"
       // and namespace equal to the base namespace plus "D".
       String suffix =  new StringBuffer().append("/").append(oname).toString();
       for (x = 0; x < LSimport.size(); x++) 
       	if  (((LSimport) LSimport.getAt(x)).namespace.getValue().endsWith(suffix))
       		{x = -1;break;}
       if (x > -1) {
       // attach a namespace
       	LSimport l = new LSimport();
       	l.schemaLocation.setValue(new StringBuffer().append(oname).append(".xsd").toString());
       	l.namespace.setValue(new StringBuffer().append(m_bodefNamespace).append(oname).toString());
		
		LSimport.add(l);
		}

       m_alteredDependencies = true;
       m_bModified = true;
       return retAttr;
   }
   
   public synchronized busObjAttribute removeAttribute(String id) {
       XmlObjectVector attributes = element.complexType.sequence.element;
       // Linear search by name; only the first match is removed. Returns null and traces when no
       // attribute has that name.
       for (int x =0; x < attributes.size(); x++) {
           busObjAttribute attr = (busObjAttribute) attributes.getAt(x);
           if (attr.name.getValue().equals(id)) {
               attributes.remove(x);
               m_bModified = true;
               m_alteredDependencies = !attr.m_simple;
               return attr;
           }
       }
       XmlEntity.trace("failed to remove " + id);
       return null;
   }
   public synchronized void removeAttribute(busObjAttribute obj) { 
       element.complexType.sequence.element.remove(obj);
       m_alteredDependencies = !obj.m_simple;
       m_bModified = true;
   }
   
   /**
    * Any missing link on the path to the sequence yields an empty enumeration instead of failing.
    */
   public Enumeration getAttributes() {
       if (element == null || element.complexType == null || element.complexType.sequence == null
           || element.complexType.sequence.element == null)
        return  new XmlObjectVector(Object.class).elements();
     else
       return element.complexType.sequence.element.elements();  
   }
   
   public String getName() {
       return bodefName().getValue();
   }
   
   protected XmlEntity bodefName() {
       // Creates the name attribute of the top element if it is absent, so getName and the
       // constructor both work on a bare element.
       element.initializeAttributes("name");
       return element.name;
   }
   
   protected XmlEntity appInfo() {
       element.initializeBranch("annotation" , "appinfo" , "boDefinition" , "appSpecificInfo");
       return element.annotation.appinfo.boDefinition.appSpecificInfo;

   }
   
   /*
    * This function returns a list of the various types of non-inbuilt objects in this object.
    * if there are 10 attributes of foo and 4 of bar, returns {"foo" , "bar"}
    */
   public Set getObjAttrTypeNames() {
       // The TreeSet drops duplicates and keeps the names sorted, and simple attributes and
       // entries that are not busObjAttribute are skipped. Each name is the prefix of the first
       // child's ref, so ref "D:D" gives "D".
       TreeSet t = new TreeSet();
       if (element == null || element.complexType == null || element.complexType.sequence == null) return t;
       XmlObjectVector attrs = element.complexType.sequence.element;
       for (int x = 0 ; x < attrs.size(); x++) {
           XmlObject o = attrs.getAt(x);
           if (!(o instanceof busObjAttribute)) continue;
           busObjAttribute attr = (busObjAttribute) o;
           if (attr.m_simple) continue;
           element el = (element) attr.complexType.sequence.element.getAt(0);
           String key = el.ref.getValue();
           t.add(el.getRefType());
       }
       return t;
   }
   
   public busObjVerbs verbs() {
       return m_verbs;
   }
   
   protected void traverseNameSpaces(TreeSet namespaces) {
       super.traverseNameSpaces(namespaces);
       for (Iterator iter = m_addNamespaces.iterator(); iter.hasNext(); ) {
           String ns = (String) iter.next();
           namespaces.add(new com.ibm.btools.orion.NameSpace(ns , m_bodefNamespace + ns));
       }
   }
   
   // do whatever is necesary to make my information consistent with the state
   // of the xml objects in the bodef file. 
    public void elementComplete()
   {
       XmlEntity.trace("BO " + element.name.getValue());
       super.elementComplete();
       // Runs after the element is fully read. At this point each sequence child is a plain
       // element, and it is replaced in place by a busObjAttribute built from it.
       XmlObjectVector attrs = (element.complexType.sequence == null) ? null : element.complexType.sequence.element;
       for (int x = 0 , cnt = (attrs == null ? 0 : attrs.size()); x < cnt; x++) {
           element el = (element) attrs.getAt(x);
           if (el.name.getValue().equalsIgnoreCase("objecteventid")) {
              parseObjectId(el);
              // Decrementing x and cnt after a removal makes the next pass look at the element
              // that moved into this slot.
              attrs.remove(x--); cnt--;
              continue;
              }
           busObjAttribute bobjattr = new busObjAttribute(el);
           attrs.setAt(x , bobjattr);
           XmlEntity.trace("Attribute " + bobjattr.name.getValue() + ", " + 
           bobjattr.m_simple + ", " + (bobjattr.m_stype != -1 ? bobjattr.ST_TYPES[bobjattr.m_stype] : "-1") + ", " +
           bobjattr.m_ctype);
           
       }
       // get the verbs out
       for (int x = 0; x < element.complexType.attribute.size(); x++) {
           // The first complexType attribute named verb becomes the new m_verbs; if there is none,
           // the previous m_verbs stays.
           attribute attr = (attribute) element.complexType.attribute.getAt(x);
           if (attr.name.getValue().equals("verb")) {
               m_verbs = new busObjVerbs(attr);
               break;
            }
       }
        
   }
   
   /**
    * Only copies text; either value is left unchanged when its annotation path is incomplete.
    */
   private void parseObjectId(element el) {
       if (el.annotation != null && el.annotation.documentation != null)
           m_objIdComment =  el.annotation.documentation.getValue();
       if (el.annotation != null &&
               el.annotation.appinfo != null &&
               el.annotation.appinfo.boAttribute != null && 
               el.annotation.appinfo.boAttribute.appSpecificInfo != null)
           m_objIdInfo = el.annotation.appinfo.boAttribute.appSpecificInfo.getValue();
   }
   
   /**
    * Sample run that builds a Widget definition with the default verbs plus Archive, a string
    * attribute with maximum length 400 and an object attribute referring to D, then serializes it
    * to a file.
    */
   public static void main(String[] args) throws Exception {
       busObjDefinition bodef = new busObjDefinition("Widget");
       bodef.m_verbs.addDefaultVerbs();
       busObjAttribute attr = bodef.addSimpleAttribute("limpede" , busObjAttribute.STRING);
       attr.maxlength().setIntValue(400);
       attr.appinfo().setValue("limpede info");
       attr.comment().setValue("limpede comment");
       attr.defaultValue().setValue("limp default");
       bodef.addObjectAttribute("beach" , "D" , false);
       bodef.verbs().addVerb("Archive" , "archive info");
       bodef.m_objIdInfo = "id info";
       bodef.m_objIdComment = "id comment";
       XmlSerializer serObj = new XmlSerializer();
       serObj.serialize(bodef , new FileWriter("p:\\kneecap\\T.xsd"));
       
       
   }
}
