/*
 * Exposes a collaboration document, read and written through XmlSerializer, as business-object
 * references, property sets, configuration values and an object state. getBORefs and setBORefs
 * convert between port entries and CWBusObjRef objects. Each uses a pair of overloaded helpers
 * whose argument order gives the direction: (ref, port) reads a port into a reference, and (port,
 * ref) writes a reference into a port. Property sets are looked up and replaced by name,
 * configuration values travel as string maps, and the object state is stored as a word but handed
 * out as a numeric code.
 */
package com.ibm.btools.itools.datamanager.objects.xmlserializers;

import com.ibm.btools.entity.CWTypeLibrary.component;
import com.ibm.btools.entity.CWTypeLibrary.configuration;
import com.ibm.btools.entity.CWTypeLibrary.propertySet;
import com.ibm.btools.entity.CWTypeLibrary.simpleProperty;
import com.ibm.btools.entity.Collaboration.Collaboration;
import com.ibm.btools.entity.Collaboration.mapInfo;
import com.ibm.btools.entity.Collaboration.port;
import com.ibm.btools.entity.Collaboration.verb;
import com.ibm.btools.itools.datamanager.objects.CWBODefVerb;
import com.ibm.btools.itools.datamanager.objects.CWBusObjRef;
import com.ibm.btools.itools.datamanager.objects.CWPropAttribute;
import com.ibm.btools.itools.datamanager.objects.ICWCollabObjSerializer;
import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.XmlEntity;
import com.ibm.btools.orion.XmlObjectVector;
import com.ibm.btools.orion.XmlSerializer;

import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.HashMap;

public class CollabObject extends Collaboration implements ICWCollabObjSerializer {
   private final static String copyright = "\n\nLicensed Materials - Property of Example Corp\n"
                                   + "5724-C11, 5724-C13, 5724-D17\n"
                                   + "(C) Copyright Example Corp 1997, 2003. All Rights Reserved.\n"
                                   + "US Government Users Restricted Rights - Use, duplication or disclosure\n"
                                   + "restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
   public String getName() {
     return ((XmlEntity)super.name).getValue();
   } // getName

   /**
    * Builds one reference per port, in port order. Remote port and binding rule are copied only
    * when present. The configured and required flags are true only when the stored text equals
    * "true" exactly, so "TRUE" or an empty value gives false.
    */
   public Object[] getBORefs() {
      Object[] refs = new Object[super.port.size()];

      for(int iCount = 0;iCount < super.port.size();iCount++) {
         port thePort = (port)super.port.getAt(iCount);
         CWBusObjRef ref = new CWBusObjRef(((XmlEntity)thePort.name).getValue());

         if (thePort.remotePort != null) {
        	 ref.setRemotePortName(((XmlEntity)thePort.remotePort).getValue());               
         }
         ref.attachConnector(((XmlEntity)thePort.connectorName).getValue());
         ref.setConfigured(((XmlEntity)thePort.isConfigured).getValue().equals("true"));
         ref.setBOType(((XmlEntity)thePort.busObjType).getValue());
         ref.setRequired(((XmlEntity)thePort.isRequired).getValue().equals("true"));
         if (thePort.bindingRule != null) {
        	 ref.setBindingRule(((XmlEntity)thePort.bindingRule).getValue());
         }
         setVerbs(ref,thePort);
         setAssociatedMaps(ref, thePort);

         refs[iCount] = ref;
      }

      return refs;
   } // getBORefs

   /**
    * Read direction: adds one external map entry per associated map of the port, keeping the name
    * and direction as stored.
    */
   void setAssociatedMaps(CWBusObjRef ref, port thePort) {
	      // set associated maps
        XmlObjectVector maps = thePort.associatedMap;
	      for(int mapCount = 0;mapCount < maps.size();mapCount++) {
	    	     mapInfo map = (mapInfo)maps.getAt(mapCount);
	             ref.addExternalMap(new CWBusObjRef.ExternalMapInfo(((XmlEntity)map.name).getValue(),
	                                                                ((XmlEntity)map.direction).getValue()));
	      }

   } // setAssociatedMaps

   /**
    * Read direction: replaces the reference's verbs with one CWBODefVerb per port verb;
    * subscribesEvents is true only for the exact text "true".
    */
   void setVerbs(CWBusObjRef ref,port thePort) {
      // set verbs
      XmlObjectVector verbs = thePort.verb;
      CWBODefVerb[] ae = new CWBODefVerb[verbs.size()];
      for(int verbCount = 0;verbCount < verbs.size();verbCount++) {
         verb ver = (verb)verbs.getAt(verbCount);
         CWBODefVerb bodv = new CWBODefVerb(((XmlEntity)ver.name).getValue());
         bodv.m_bSubscribesEvents = ((XmlEntity)ver.subscribesEvents).getValue().equals("true");
         bodv.m_strScenario = ((XmlEntity)ver.scenarioName).getValue();
         ae[verbCount] = bodv;
      }
      ref.setVerbs(ae);
   } // setVerbs

   public HashMap getCollabData() {
      return null;
   } // getCollabData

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
    * Reads the configuration's fromTemplate value, which setTemplate overwrites.
    */
   public String getTemplate() {
      return ((XmlEntity)super.configuration.fromTemplate).getValue();
 	 }

   public void setTemplate(String name) {
      ((XmlEntity)super.configuration.fromTemplate).setValue(name);   	
   }	

   /**
    * Reads the component version, which setObjName sets to a fixed value.
    */
   public String getVersion() {
      return ((XmlEntity)((component)this).version).getValue();
   } // getVersion

   public String getDescription() {
      return "No description available";
   } // getDescription

   /**
    * Command-line helper that loads a template from a fixed file and copies its business-object
    * references into a new collaboration named Collaboration. It then writes that collaboration to
    * another fixed file; any exception is only printed.
    */
   public static void main(String s[]) {
      try { 
          CollabObject coll = new CollabObject();
          TemplateObject temp = new TemplateObject();
          
          temp.loadFrom(new FileInputStream("p:\\com.ibm.btools.orion\\CollabTemplate.xml"));
          coll.setBORefs(temp.getBORefs());
          ((XmlEntity)coll).setName("Collaboration");
               
          OutputStreamWriter osw = new FileWriter("p:\\com.ibm.btools.orion\\Collaboration3.xml");
          
          new XmlSerializer().serialize(coll,osw);
          osw.close();
      } catch (Exception e) {
        e.printStackTrace();
      }
   }

   /**
    * Discards the existing ports and starts a fresh port array, so the result holds exactly one
    * port per given reference, in the same order. Every element must be a CWBusObjRef or the cast
    * fails. Remote port is written only when set, while binding rule is always written.
    */
   public void setBORefs(Object[] refs) {
    super.port = null;

    ((Collaboration)this).initializeArray("port");

    for(int iCount = 0;iCount < refs.length;iCount++) {
         port thePort = new port();
         CWBusObjRef ref = (CWBusObjRef)refs[iCount];

         ((XmlEntity)thePort.name).setValue(ref.getName());
         if (ref.getRemotePortName()!=null) {
        	 ((XmlEntity)thePort.remotePort).setValue(ref.getRemotePortName());
         }
         ((XmlEntity)thePort.connectorName).setValue(ref.getConnectorName());
         ((XmlEntity)thePort.isConfigured).setBoolValue(ref.isConfigured());
         ((XmlEntity)thePort.busObjType).setValue(ref.getBOType());
         ((XmlEntity)thePort.bindingRule).setValue(ref.getBindingRule());
         ((XmlEntity)thePort.isRequired).setBoolValue(ref.isRequired());

         // Verbs and maps are filled on the new port before it is added to the collaboration.
         setVerbs(thePort,ref);
         setAssociatedMaps(thePort,ref);
         super.port.add(thePort);
      }
   } // setBORefs

   /**
    * Write direction: clears the port's existing map links first, so calling it again does not
    * duplicate entries.
    */
   void setAssociatedMaps(port thePort,CWBusObjRef ref) {
	      XmlObjectVector maps = thePort.associatedMap;

	      // clear the map links
	      maps.clear();

	      CWBusObjRef.ExternalMapInfo[] amaps = ref.getExternalMaps();
	      for(int mapCount = 0;mapCount < amaps.length;mapCount++) {
	    	     mapInfo v = new mapInfo();
	    	     ((XmlEntity)v.name).setValue(amaps[mapCount].m_strName);
	    	     ((XmlEntity)v.direction).setValue(amaps[mapCount].m_strDirection);
	    	     maps.add(v);
	      }
   } // setAssociatedMaps

   /**
    * Write direction: appends one verb per CWBODefVerb of the reference, storing subscribesEvents
    * as a boolean value. Nothing is cleared first, so verbs already on the port are kept; the
    * ports built in setBORefs start new.
    */
   void setVerbs(port thePort,CWBusObjRef ref) {
      // set verbs
      XmlObjectVector verbs = thePort.verb;
      CWBODefVerb[] ae = ref.getVerbs();
      for(int verbCount = 0;verbCount < ae.length;verbCount++) {
         verb v = new verb();
         CWBODefVerb bodv = ae[verbCount];
         ((XmlEntity)v.name).setValue(bodv.m_strName);
         ((XmlEntity)v.subscribesEvents).setBoolValue(bodv.m_bSubscribesEvents);
         ((XmlEntity)v.scenarioName).setValue(bodv.m_strScenario);
         thePort.verb.add(v);
      }
   } // setVerbs

   /**
    * Collects properties from every set whose name matches exactly, keyed by property name. If two
    * matching sets share a property name, the later one wins. Returns an empty map when no set
    * matches.
    */
   public HashMap getProperties(String strName) {
      HashMap props = new HashMap();

      for(int iCount = 0;iCount < super.propertySet.size();iCount++) {
         propertySet set = (propertySet)super.propertySet.getAt(iCount);

         if (((XmlEntity)set.name).getValue().equals(strName)) {
            XmlObjectVector v = set.property;

            for(int jCount = 0;jCount < v.size();jCount++) {
               simpleProperty prop = (simpleProperty)v.getAt(jCount);
               CWPropAttribute attr = new CWPropAttribute(((XmlEntity)prop.name).getValue(),
                                                          ((XmlEntity)prop.value).getValue(),
                                                          ((XmlEntity)prop.description).getValue());
               props.put(((XmlEntity)prop.name).getValue(),attr);
            }
         }
      }

      return props;
   } // getProperties

   /**
    * Replaces a named set by removing only the first set with that name, then building a new set
    * from the map values and appending it at the end. For example, with sets A and B and a call
    * for A holding two properties, the list becomes B, A, and A has just those two. Property order
    * follows the HashMap's iteration order.
    */
   public void setProperties(String strName,HashMap props) {
      propertySet theSet;
      for(int iCount = 0;iCount < super.propertySet.size();iCount++) {
         if (((XmlEntity)((propertySet)super.propertySet.getAt(iCount)).name).getValue().equals(strName)) {
           super.propertySet.remove(iCount);
           break;
         }
      }

      theSet = (propertySet)((Collaboration)this).initializeScalar("propertySet");

      // jst add attributes in - don't reuse existing
      ((XmlEntity)theSet.name).setValue(strName);

      // Every value must be a CWPropAttribute. The map keys are not used; each property's name
      // comes from its attribute.
      Object[] attrs = props.values().toArray();
      for(int jCount = 0;jCount < attrs.length;jCount++) {
         simpleProperty prop = new simpleProperty();

         CWPropAttribute attr = (CWPropAttribute)attrs[jCount];
         ((XmlEntity)prop.name).setValue(attr.getName());
         ((XmlEntity)prop.value).setValue(attr.getValue());
         ((XmlEntity)prop.description).setValue(attr.getDescription());

         theSet.property.add(prop);
      }
      super.propertySet.add(theSet);
   } // setProperties

   /**
    * Besides using the argument as the component name, this sets the element name to
    * "Collaboration" and sets fixed version and structure version values, overwriting whatever was
    * loaded.
    */
   public void setObjName(String strName) {
      ((XmlEntity)this).setName("Collaboration");
      ((XmlEntity)(((component)this).version)).setValue("1.0.0");
      ((XmlEntity)(((component)this).structureVersion)).setValue("4.2.0");
      ((XmlEntity)((component)this).name).setValue(strName);
   } // setObjName

   /**
    * Returns the configuration values as strings under fixed keys; messageRecipient is included
    * only when that attribute exists.
    */
   public HashMap getConfigProperties() {
      HashMap result = new HashMap();

      result.put("maxTranLevel",((XmlEntity)super.configuration.maxTranLevel).getValue());
      result.put("effectiveTranLevel",((XmlEntity)super.configuration.effectiveTranLevel).getValue());
      result.put("traceLevel",((XmlEntity)super.configuration.traceLevel).getValue());
      if (super.configuration.messageRecipient!=null)
    	result.put("messageRecipient",((XmlEntity)super.configuration.messageRecipient).getValue());
      result.put("collaborationTraceLevel",((XmlEntity)super.configuration.collaborationTraceLevel).getValue());
      return result;
   } // getConfigProperties

   /**
    * Writes only the keys present with non-null values and leaves the others unchanged. The
    * messageRecipient attribute is created on demand, because it can be absent, as
    * getConfigProperties also allows.
    */
   public void setConfigProperties(HashMap props) {
      String value = (String)props.get("maxTranLevel");

      if (value != null) ((XmlEntity)super.configuration.maxTranLevel).setValue(value);
      value = (String)props.get("effectiveTranLevel");
      if (value != null) ((XmlEntity)super.configuration.effectiveTranLevel).setValue(value);
      value = (String)props.get("traceLevel");
      if (value != null) ((XmlEntity)super.configuration.traceLevel).setValue(value);
      value = (String)props.get("messageRecipient");
      if (value != null) {
          if (super.configuration.messageRecipient == null) super.configuration.messageRecipient = new Attribute();
          ((XmlEntity)super.configuration.messageRecipient).setValue(value);
      }
      value = (String)props.get("collaborationTraceLevel");
      if (value != null) ((XmlEntity)super.configuration.collaborationTraceLevel).setValue(value);
   } // setConfigProperties

   /**
    * Codes 4, 6 and 8 store active, inactive and paused; any other code stores "unknown".
    */
   public void setObjectState(int state) {
   	if (state==4)
   		((XmlEntity)((configuration)super.configuration).state).setValue("active");
   	else if (state==6)
   		((XmlEntity)((configuration)super.configuration).state).setValue("inactive");
	else if (state==8)
		((XmlEntity)((configuration)super.configuration).state).setValue("paused");
	else 
		((XmlEntity)((configuration)super.configuration).state).setValue("unknown");
   }

   /**
    * Returns 11 when the state is missing or holds any other word, including "unknown". So
    * setObjectState(5) followed by getObjectState gives 11, not 5.
    */
   public int getObjectState() {
   	if (((configuration)super.configuration).state==null)
   		return 11;
   	else if (((XmlEntity)((configuration)super.configuration).state).getValue().equals("active"))
   		return 4;
   	else if (((XmlEntity)((configuration)super.configuration).state).getValue().equals("inactive"))
   		return 6;
	else if (((XmlEntity)((configuration)super.configuration).state).getValue().equals("paused"))
		return 8;
	else 
		return 11;
   	
   }

   
} /* class CollabObject */
