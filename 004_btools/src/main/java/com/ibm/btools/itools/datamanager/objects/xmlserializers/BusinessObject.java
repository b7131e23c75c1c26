/*
 * Wraps a parsed business object definition so the data manager can read it as attributes and
 * verbs. XmlSerializer fills the inherited definition fields from a stream in loadFrom and writes
 * them back in saveTo. loadAttributes turns each definition attribute into a CWBusObjAttribute,
 * using a shared static table for simple types, and appends an ObjectEventId attribute. Both
 * attribute getters call it first, so they reflect the definition as it is at that moment. Verbs
 * are read straight from the definition's enumeration facets.
 */
package com.ibm.btools.itools.datamanager.objects.xmlserializers;

import com.ibm.btools.entity.ObjectDefinition.busObjAttribute;
import com.ibm.btools.entity.ObjectDefinition.busObjDefinition;
import com.ibm.btools.entity.ObjectDefinition.facet;
import com.ibm.btools.itools.datamanager.objects.CWBusObjAttribute;
import com.ibm.btools.itools.datamanager.objects.CWBusObjVerb;
import com.ibm.btools.itools.datamanager.objects.ICWBusObjSerializer;
import com.ibm.btools.orion.XmlEntity;
import com.ibm.btools.orion.XmlSerializer;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.TreeMap;
import java.util.Vector;

public class BusinessObject extends busObjDefinition implements ICWBusObjSerializer {
   private final static String copyright = "(C) Copyright Example Corp 1997, 2003.";
   /**
    * Shared by all instances, this maps the numeric simple-type code of a definition attribute to
    * a data-manager type name, for example code 4 to "String". It is filled once in the static
    * block and only read afterwards.
    */
   private static TreeMap m_xmlTypesToDMTypes = new TreeMap();
   CWBusObjAttribute[] m_attributes;

   static {
      m_xmlTypesToDMTypes.put(new Integer(0),"Boolean");
      m_xmlTypesToDMTypes.put(new Integer(4),"String");
      m_xmlTypesToDMTypes.put(new Integer(1),"Integer");
      m_xmlTypesToDMTypes.put(new Integer(6),"Date");
      m_xmlTypesToDMTypes.put(new Integer(5),"LongText");
      m_xmlTypesToDMTypes.put(new Integer(3),"Float");
      m_xmlTypesToDMTypes.put(new Integer(2),"Double");
   }

   public BusinessObject(String strName) {
      super(strName);
   } // BusinessObject

   /**
    * The name is fixed by the constructor, so this only writes a trace message and leaves the name
    * unchanged.
    */
   public void setObjName(String strName) {
      XmlEntity.trace("Cannot set the name after construction.");
   } // setObjName

   public int getType() {
      return -1;
   } // getType

   public void saveTo(OutputStream out) {
      new XmlSerializer().serialize(this,out);
   } // saveTo

   /**
    * Returns true whenever deserialize returns without throwing.
    */
   public boolean loadFrom(InputStream in) {
      new XmlSerializer().deserialize(in,this);
      return true;
   } // loadFrom

  /**
   * Rebuilds m_attributes from scratch on each call, replacing any earlier array. Positions start
   * at 1 in definition order: with three attributes they get 1, 2 and 3, and the appended
   * ObjectEventId gets 4.
   */
  public void loadAttributes(boolean bRefresh) {
      Vector attrs = new Vector();
      int iCount = 1; // keep track of the number of attributes added so far
      for(Enumeration elems = getAttributes();elems.hasMoreElements();) {
         busObjAttribute theAttr = (busObjAttribute)elems.nextElement();
         CWBusObjAttribute attr = new CWBusObjAttribute(((XmlEntity)theAttr.name).getValue());

         attr.m_intPos = iCount;
         // An absent minOccurs counts as required; a given minOccurs makes the attribute required
         // only when it is above 0.
         attr.m_isRequired = theAttr.minOccurs == null || ((XmlEntity)theAttr.minOccurs).getIntValue() > 0;
         attr.m_isSimpleType = theAttr.m_simple;
         if (attr.m_isSimpleType) {
            attr.m_strRel = null;

            // A code missing from the table yields a null type name.
            attr.m_strType = (String)m_xmlTypesToDMTypes.get(new Integer(theAttr.m_stype));
         } else {
            // Any missing link in the annotation chain throws NullPointerException. The catch
            // clears only the relationship, so a type or version set before the failure stays.
            try {
               attr.m_strType = theAttr.m_ctype;
               attr.m_strRel = ((XmlEntity)theAttr.annotation.appinfo.boAttribute.childObjectInfo.relationship).getValue();
               attr.m_strTypeVersion = ((XmlEntity)theAttr.annotation.appinfo.boAttribute.childObjectInfo.version).getValue();
               // Cardinality is "1" when the nested complex type has no attributes, otherwise "N".
               if (theAttr.complexType.attribute.size() == 0) {
               	 attr.m_strCardinality = "1";
      		     } else {
      		        attr.m_strCardinality = "N";
     		        }
	            } catch (NullPointerException npe) {
      		     XmlEntity.trace("cannot find attribute relationship");
      		     attr.m_strRel = null;
      	}
      }

      attr.m_isForeignKey = ((XmlEntity)theAttr.foreignkey()).getBoolValue();
      attr.m_isKey = ((XmlEntity)theAttr.key()).getBoolValue();
      attr.m_strAppInfo = ((XmlEntity)theAttr.appinfo()).getValue();
      attr.m_strComments = ((XmlEntity)theAttr.comment()).getValue();
      attr.m_strDefaultValue = ((XmlEntity)theAttr.defaultValue()).getValue();
      // Only simple-type code 4 (String) reads the declared maximum length; every other attribute
      // gets "255".
      if (theAttr.m_stype == 4)
         attr.m_strMaxLength = ((XmlEntity)theAttr.maxlength()).getValue();
      else
         attr.m_strMaxLength = "255";

      attrs.add(attr);
      iCount++;
      }

      // Every built array ends with this synthetic String attribute, so even a definition with no
      // attributes yields one entry.
      CWBusObjAttribute objIdAttr = new CWBusObjAttribute("ObjectEventId");
      objIdAttr.m_intPos = iCount++;
      objIdAttr.m_strType = (String)m_xmlTypesToDMTypes.get(new Integer(4));
      // Comment and app info are copied from the superclass fields only when they are set;
      // otherwise they keep what the constructor gave.
      if (super.m_objIdComment != null)
      objIdAttr.m_strComments = super.m_objIdComment;
      if (super.m_objIdInfo != null)
  	    objIdAttr.m_strAppInfo = super.m_objIdInfo;
      attrs.add(objIdAttr);
      m_attributes = new CWBusObjAttribute[attrs.size()];
      System.arraycopy(attrs.toArray(),0,m_attributes,0,m_attributes.length);
   } // loadAttributes

   public CWBusObjAttribute[] getAttributes(boolean bRefresh) {
      loadAttributes(false);

      return m_attributes;
   } // getAttributes

   /**
    * Matches the exact, case-sensitive name over the freshly loaded array, including
    * ObjectEventId, and returns null when nothing matches.
    */
   public CWBusObjAttribute getAttribute(String strName) {
      loadAttributes(false);

      for(int iCount = 0;iCount < m_attributes.length;iCount++)
         if (m_attributes[iCount].m_strName.equals(strName)) return m_attributes[iCount];

      return null;
   } // getAttribute

   /**
    * Only the name is registered with the definition; the returned verb is a new object built from
    * the name alone.
    */
   public CWBusObjVerb addVerb(String strName,String strDescription) {
      CWBusObjVerb verb = new CWBusObjVerb(strName);

      ((busObjDefinition)this).verbs().addVerb(strName);

      return verb;
   } // addVerb

   /**
    * Each enumeration facet of the verbs type becomes one verb, in document order. Its app info is
    * the empty string when the annotation, its appinfo or its boVerb is missing.
    */
   public CWBusObjVerb[] getVerbs(boolean bRefresh) {
      Vector verbs = new Vector();

      for(Enumeration elems = super.verbs().simpleType.restriction.enumeration.elements();elems.hasMoreElements();) {
         facet fmt = (facet)elems.nextElement();
         CWBusObjVerb verb = new CWBusObjVerb(fmt.value.getValue());
         verbs.add(verb);
         if((fmt.annotation == null) || (fmt.annotation.appinfo == null) || (fmt.annotation.appinfo.boVerb == null))
            verb.m_strAppInfo = "";
         else
            verb.m_strAppInfo = fmt.annotation.appinfo.boVerb.appSpecificInfo.getValue();
      }

      return (CWBusObjVerb[])verbs.toArray(new CWBusObjVerb[0]);
   } // getVerbs

   public CWBusObjVerb getVerb(String strName) {
      CWBusObjVerb[] verbs = getVerbs(false);

      for(int iCount = 0;iCount < verbs.length;iCount++)
         if (verbs[iCount].m_strName.equals(strName)) return verbs[iCount];

      return null;
   } // getVerb

   /**
    * Returns null when the element, its annotation or any later link toward the version is
    * missing, by catching the NullPointerException.
    */
   public String getVersion() {
      try {
         return ((XmlEntity)this.element.annotation.appinfo.boDefinition.version).getValue();
      } catch (NullPointerException npe) {
         return null;
      }
   } // getVersion

   /**
    * Uses the same null rule as getVersion, here for the app-specific info.
    */
   public String getAppSpecificInfo() {
      try {
         return ((XmlEntity)this.element.annotation.appinfo.boDefinition.appSpecificInfo).getValue();
      } catch (NullPointerException npe) {
         return null;
      }
   } // getAppSpecificInfo

   public HashMap getBusObjData() {
      return null;
   } // getBusObjData

} /* BusinessObject */
