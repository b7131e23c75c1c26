/*
 * Converts a collaboration template's XML tree, whose fields come from CollabTemplate2, into the
 * data manager's objects: business object references with their verbs, property attribute maps,
 * the minimum transaction level and the probe set on each scenario link. loadFrom must fill the
 * tree before any getter is used; the static getDescription does that itself on a new instance. No
 * getter caches its result: each call walks the tree again and builds new objects, and saveTo
 * writes the same tree back out.
 */
package com.ibm.btools.itools.datamanager.objects.xmlserializers;

import com.ibm.btools.entity.CWTypeLibrary.PropAttribute;
import com.ibm.btools.entity.CWTypeLibrary.mapProperty;
import com.ibm.btools.entity.CollabTemplate.BusObjRef;
import com.ibm.btools.entity.CollabTemplate.GUIDiagram;
import com.ibm.btools.entity.CollabTemplate.Scenario;
import com.ibm.btools.entity.CollabTemplate.Verb;
import com.ibm.btools.entity.CollabTemplate2.CollabTemplate2;
import com.ibm.btools.entity.CollabTemplate2.LinkGUI2;
import com.ibm.btools.itools.datamanager.objects.CWBODefVerb;
import com.ibm.btools.itools.datamanager.objects.CWBusObjRef;
import com.ibm.btools.itools.datamanager.objects.CWPropAttribute;
import com.ibm.btools.itools.datamanager.objects.ICWTemplateSerializer;
import com.ibm.btools.orion.XmlEntity;
import com.ibm.btools.orion.XmlObject;
import com.ibm.btools.orion.XmlObjectVector;
import com.ibm.btools.orion.XmlSerializer;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

/**
 * Extends the collaboration template (CollabTemplate2) to the ICWTemplateSerializer
 * interface: its TemplateDefinition holds the description, the properties, the minimum
 * transaction level and the business object references.
 */
public class TemplateObject extends CollabTemplate2 implements ICWTemplateSerializer {

   /** the property set a template keeps its user properties in (CWCollabObj.USER_PROPERTIES) */
   static final String USER_PROPERTIES = "PropertyValues";

   /**
    * Reads a template from the stream and returns its description.
    */
   public static String getDescription(InputStream in) {
      // A new instance is filled from the stream on each call, so nothing is kept between calls;
      // loadFrom always answers true, so its result is not checked here.
      TemplateObject template = new TemplateObject();
      template.loadFrom(in);
      return template.getDescription();
   } // getDescription

   public String getDescription() {
      // The description is the text of the Desc element of the TemplateDefinition, read through an
      // XmlEntity cast.
      return ((XmlEntity)super.TemplateDefinition.Desc).getValue();
   } // getDescription

   public Object[] getBORefs() {
      XmlObjectVector v = super.TemplateDefinition.BusObjRefs.BusObjRef;
      // One CWBusObjRef is built for each BusObjRef element, in document order, so refs[i] matches
      // the i-th element; an empty BusObjRefs list gives an empty array.
      Object[] refs = new Object[v.size()];

      for(int iCount = 0;iCount < v.size();iCount++) {
         BusObjRef theRef = (BusObjRef)v.getAt(iCount);
         CWBusObjRef ref = new CWBusObjRef(((XmlEntity)theRef.Name).getValue());

         ref.attachConnector(((XmlEntity)theRef.ConnectorName).getValue());
         ref.setConfigured(((XmlEntity)theRef.IsConfigured).getBoolValue());
         ref.setBOType(((XmlEntity)theRef.BusObjType).getValue());
         ref.setRequired(((XmlEntity)theRef.IsRequired).getBoolValue());

         XmlObjectVector verbs = theRef.Verbs.Verb;
         // The verb array has the same size and order as the reference's Verb elements; each
         // verb's subscribe flag and scenario name are written straight into its public fields.
         CWBODefVerb[] ae = new CWBODefVerb[verbs.size()];
         for(int verbCount = 0;verbCount < verbs.size();verbCount++) {
            Verb ver = (Verb)verbs.getAt(verbCount);
            ae[verbCount] = new CWBODefVerb(((XmlEntity)ver.Name).getValue());
            ae[verbCount].m_bSubscribesEvents = ((XmlEntity)ver.IsSubscribeEvent).getBoolValue();
            ae[verbCount].m_strScenario = ((XmlEntity)ver.ScenarioName).getValue();
         }
         ref.setVerbs(ae);

         refs[iCount] = ref;
      }

      return refs;
   } // getBORefs

   public Enumeration getProperties() {
      // Gives the raw mapProperty elements of every property set, not the converted
      // CWPropAttribute map that the overload below builds.
      return super.TemplateDefinition.Properties.Property.elements();
   } // getProperties

   public HashMap getProperties(String strTargetName) {
      // Only a set whose Name equals strTargetName exactly (case sensitive) adds attributes; with
      // no match, or a null target, the map stays empty.
      HashMap props = new HashMap();
      XmlObjectVector sets = super.TemplateDefinition.Properties.Property;

      for(int iCount = 0;iCount < sets.size();iCount++) {
         mapProperty set = (mapProperty)sets.getAt(iCount);

         if (((XmlEntity)set.Name).getValue().equals(strTargetName)) {
            XmlObjectVector v = set.Attributes.Attribute;

            for(int jCount = 0;jCount < v.size();jCount++) {
               PropAttribute prop = (PropAttribute)v.getAt(jCount);
               // Keyed by attribute name: if two matching sets hold an attribute with the same
               // name, the later one replaces the earlier, e.g. sets with A=1 and then A=2 leave
               // A=2.
               props.put(((XmlEntity)prop.Name).getValue(),
                         new CWPropAttribute(((XmlEntity)prop.Name).getValue(),
                                             ((XmlEntity)prop.Value).getValue(),
                                             ((XmlEntity)prop.Desc).getValue()));
            }
         }
      }

      return props;
   } // getProperties

   public HashMap getUserProperties() {
      // Reads the set named "PropertyValues".
      return getProperties(USER_PROPERTIES);
   } // getUserProperties

   public String getMinTransLevel() {
      return ((XmlEntity)super.TemplateDefinition.MinTransactionLevel.Level).getValue();
   } // getMinTransLevel

   /**
    * Collects the probes set on the links of the scenario diagrams:
    * probe name -> Vector of the names of the probed BO attributes.
    */
   public HashMap getProbeConfigs() {
      // Walks every scenario, then each of its diagrams, then each link in those diagrams.
      HashMap probes = new HashMap();
      XmlObjectVector scenarios = super.Scenarios.Scenario;

      for(int s = 0;s < scenarios.size();s++) {
         XmlObjectVector diagrams = ((Scenario)scenarios.getAt(s)).GUIDiagrams.GUIDiagram;

         for(int d = 0;d < diagrams.size();d++) {
            XmlObjectVector links = ((GUIDiagram)diagrams.getAt(d)).LinksGUI.LinkGUI;

            for(int l = 0;l < links.size();l++) {
               XmlObject link = links.getAt(l);
               // A link that is not a LinkGUI2 has no probe; a LinkGUI2 whose probe name is null
               // or empty is skipped as well.
               if (!(link instanceof LinkGUI2) || ((LinkGUI2)link).BOProbe.Name == null
                   || ((XmlEntity)((LinkGUI2)link).BOProbe.Name).isEmpty()) continue;

               // The probed attribute names are the BOUnit texts, kept in document order.
               Vector units = new Vector();
               XmlObjectVector v = ((LinkGUI2)link).BOProbe.BOUnit;
               for(int u = 0;u < v.size();u++)
                  units.add(((XmlEntity)v.getAt(u)).getValue());
               // Probe names are the keys, so when two links carry the same probe name, the later
               // link's list replaces the earlier one.
               probes.put(((XmlEntity)((LinkGUI2)link).BOProbe.Name).getValue(),units);
            }
         }
      }

      return probes;
   } // getProbeConfigs

   public void setObjName(String strName) {
      ((XmlEntity)super.Name).setValue(strName);
   } // setObjName

   public boolean loadFrom(InputStream in) {
      // The result is true whenever deserialize returns normally; the parsed values land in the
      // fields inherited from CollabTemplate2.
      new XmlSerializer().deserialize(in,this);
      return true;
   } // loadFrom

   public void saveTo(OutputStream out) {
      new XmlSerializer().serialize(this,out);
   } // saveTo

} /* class TemplateObject */
