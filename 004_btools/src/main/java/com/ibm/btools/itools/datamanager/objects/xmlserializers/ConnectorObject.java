/*
 * Wraps a connector configuration held in the inherited ConnectorConfig tree and offers read and
 * write helpers for its header, associated maps, supported business objects, user and standard
 * properties, run state and resource allocations. loadFrom fills the tree through XmlSerializer,
 * the helpers read or change that same in-memory tree, and saveTo writes it back out. Most helpers
 * expect the header, properties and resources nodes to be present already, as after a load, while
 * a few create missing child nodes on demand.
 */
package com.ibm.btools.itools.datamanager.objects.xmlserializers;

import com.ibm.btools.entity.CWTypeLibrary.configuration;
import com.ibm.btools.entity.CWTypeLibrary.resource;
import com.ibm.btools.entity.CWTypeLibrary.resourceAllocation;
import com.ibm.btools.entity.CWTypeLibrary.userProperties;
import com.ibm.btools.entity.Connector.ContainerConfig;
import com.ibm.btools.entity.Connector.boDetails;
import com.ibm.btools.entity.Connector.mapDescription;
import com.ibm.btools.entity.Connector.supportedBusinessObjects;
import com.ibm.btools.entity.HierarchicalProperty.location;
import com.ibm.btools.entity.HierarchicalProperty.property;
import com.ibm.btools.entity.HierarchicalProperty.value;
import com.ibm.btools.itools.datamanager.objects.ICWConnectorSerializer;
import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.XmlEntity;
import com.ibm.btools.orion.XmlObjectVector;
import com.ibm.btools.orion.XmlSerializer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

public class ConnectorObject extends ContainerConfig implements ICWConnectorSerializer {
	
	private static final String copyright = "\n\nLicensed Materials - Property of Examplesoft\n5724-C11, 5724-C13, 5724-D17\n"
			+ "(C) Copyright Examplesoft 1997, 2003. All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with Examplesoft.\n\n";

   public ConnectorObject() {
   	
   	}

   public  String getName() {
   	
   	// The header name node is cast to XmlEntity to read its text value.
   	return  ((XmlEntity)super.ConnectorConfig.header.name).getValue();
   }
   public int getType() {
   	
   	// This class reports no specific type code and always answers -1.
   	return -1;
   }

   public Enumeration getAssociatedMaps() {
	
   	// A missing associatedMaps node yields an empty enumeration, so callers can iterate without a
   	// null check.
   	if (super.ConnectorConfig.associatedMaps == null)
   		return new Vector().elements();
   	return super.ConnectorConfig.associatedMaps.mapDescription.elements();
   }

   /**
    * Each entry becomes "description:name", except names starting with "<None>", which become
    * "description:<None>". For example, name "<None>&Customer" with description "Customer" gives
    * "Customer:<None>", and name "OrderMap" with description "Order" gives "Order:OrderMap". This
    * strips the "&bo" suffix that addAssociatedMapandBOInfo appends.
    */
   public String[] getAssociatedMapNames() {
	   
	   if (super.ConnectorConfig.associatedMaps == null) {
		  return new String[0];
	   }

	   XmlObjectVector ovMapDesc = super.ConnectorConfig.associatedMaps.mapDescription;

	   String sMappingType = "<None>";
	   String sMappingTypeNone = "<None>";
	   // The array is sized to the vector, so index i always matches the i-th map description.
	   String mappings[] = new String[ovMapDesc.size()];
	  
	   for (int i = 0;  i < ovMapDesc.size(); i++) {
		  mapDescription mapDesc = (mapDescription) ovMapDesc.getAt(i);

		  sMappingType = mapDesc.name.getValue();
		  if (!sMappingType.startsWith(sMappingTypeNone)) {		// if mapping required or optional then we map 1:1
			  mappings[i] = mapDesc.description.getValue() + ":" +
			                  mapDesc.name.getValue();	
		  }
		  else {													// no mapping required
			  mappings[i] = mapDesc.description.getValue() + ":" + sMappingTypeNone;		  
		  }
	   }

	   return	mappings;
   }

   public void addAssociatedMapandBOInfo(String mapName, String bo_name) {
   		
	// If the connector has no associatedMaps node, the call does nothing, because the node is not
	// created here.
	if (super.ConnectorConfig.associatedMaps == null)
   		return;
   		
   	String sMappingTypeNone = "<None>";
   		
	XmlObjectVector mapVec = super.ConnectorConfig.associatedMaps.mapDescription;
	mapDescription mapDesc = new mapDescription();
	if (mapName.equalsIgnoreCase(sMappingTypeNone)) {
	      ((XmlEntity)mapDesc.name).setValue(sMappingTypeNone + "&" + bo_name);
	      ((XmlEntity)mapDesc.value).setValue(sMappingTypeNone);
	      ((XmlEntity)mapDesc.description).setValue(bo_name);
	   } else {
	      ((XmlEntity)mapDesc.name).setValue(mapName);
	      ((XmlEntity)mapDesc.value).setValue("CwMap");
	      ((XmlEntity)mapDesc.description).setValue(bo_name);
	  }
   	mapVec.add( mapDesc );
   }

   public void clearMapDescription() {
   
   		// Requires associatedMaps to exist; a missing node raises NullPointerException here.
   		super.ConnectorConfig.associatedMaps.mapDescription.clear();
   }

   public void addSupportedBO( String boName ) {
   	
   	// Both the container and its vector are created lazily, so this works on a connector that has
   	// no supported BOs yet.
   	if (super.ConnectorConfig.supportedBusinessObjects == null)
		super.ConnectorConfig.supportedBusinessObjects = new supportedBusinessObjects();
		
	if (super.ConnectorConfig.supportedBusinessObjects.boDetails == null )
		super.ConnectorConfig.supportedBusinessObjects.boDetails =
			new XmlObjectVector(boDetailsClass == null ? (boDetailsClass =
				loadClass("com.ibm.btools.entity.Connector.boDetails")) : boDetailsClass);
						
	boDetails detail = new boDetails();
	((XmlEntity)detail.name).setValue(boName);
	super.ConnectorConfig.supportedBusinessObjects.boDetails.add(detail);
   }  
   
   public String[] getSupportedBONames() {
   	
   	// Returns names in stored order, and an empty array when either node is missing.
   	if ((super.ConnectorConfig.supportedBusinessObjects == null) ||
   		(super.ConnectorConfig.supportedBusinessObjects.boDetails == null)) {
   			return new String[0];
   	}
   	
	XmlObjectVector bov = super.ConnectorConfig.supportedBusinessObjects.boDetails;
	String bos[] = new String[bov.size()];
	
	for (int i = 0;  i < bov.size(); i++) {
		boDetails d = (boDetails) bov.getAt(i);
		bos[i] = d.name.getValue();
		
	}
	
	return	bos;
   }
   
   public  Enumeration getUserProperties() {
 
   	// Unlike getAssociatedMaps, this returns null when there are no user properties, so callers
   	// must check for null. It also assumes the properties node exists.
   	if (super.ConnectorConfig.properties.user_properties != null)
   		return super.ConnectorConfig.properties.user_properties.property.elements();
   	else
   		return null;
   }

   public Enumeration getStandardProperties() {
   	
   	if (super.ConnectorConfig.properties.std_properties != null)
   		return ((userProperties)super.ConnectorConfig.properties.std_properties).property.elements();
   	else
   		return null;
   }
   
   public void saveTo(OutputStream w)  {

	   	new XmlSerializer().serialize(this, w);
   }

   public boolean loadFrom(InputStream r) {
   	
	   // The return value is always true and does not reflect whether any content was read.
	   new XmlSerializer().deserialize(r, this);
	   return true;
   }
   
   public String getVersion(){
   	
   	return ((XmlEntity)super.ConnectorConfig.header.version).getValue();
   }
   
   /**
    * Loads a fixed file and walks the associated maps without using the elements.
    */
   public static void main(String[] args) throws Exception {
   
	   ConnectorObject impl2 = new ConnectorObject();
	   impl2.loadFrom(new FileInputStream("p:\\com.ibm.btools.orion\\Connector.xml"));

	   Enumeration maps = impl2.getAssociatedMaps();
	   while (maps.hasMoreElements())
		   maps.nextElement();
   }
   
   public void setObjName(String name) {
   	((XmlEntity)super.ConnectorConfig.header.name).setValue(name);
   }
   
       /* returns true if the given BO is one of the supported BOs and
   	    * needs no mapping.
   	    */
   	public boolean isAgentSuppBusinessObject(String boName) {
   
	   	// Returns true only if some entry with exactly this name has isMappingRequired set to
	   	// false. The loop keeps scanning after a hit, so two entries with the same name, one
	   	// needing mapping and one not, still give true.
	   	if ((super.ConnectorConfig.supportedBusinessObjects == null) ||
	   		(super.ConnectorConfig.supportedBusinessObjects.boDetails == null)) {
	   		return	false;
	   	}
   	
		XmlObjectVector bov = super.ConnectorConfig.supportedBusinessObjects.boDetails;
		boolean foundBO = false;
		
		for (int i = 0;  i < bov.size(); i++) {
			boDetails d = (boDetails) bov.getAt(i);

			if (boName.equals(d.name.getValue()) &&		// we get a match on the BO
	   		    !d.isMappingRequired.getBoolValue())			// and no mapping is required
	   		    foundBO = true;
   		}
   		
   	return	foundBO;
   }

	public Object addConnectorProperty(String name, String value) {
		// The new property gets default settings from getProperty and is returned as Object, so it
		// can later be passed back as connProp.
		property newProp = getProperty(name, value);
		if (super.ConnectorConfig.properties.user_properties == null)
			super.ConnectorConfig.properties.user_properties = new userProperties();
		super.ConnectorConfig.properties.user_properties.property.add(newProp);
		return newProp;
	}

	/**
	 * With no existingProp, a new child property is appended under connProp. Otherwise the values
	 * of existingProp are replaced by a single propValue, and connProp is not touched.
	 */
	public void addConnectorProperty(Object connProp, String propName, String propValue,
			Object existingProp) {
		property prop = (property) connProp;
		property stdProp = null;
		if (existingProp == null)
			prop.property.add(getProperty(propName, propValue));
		else {
			((property)existingProp).value.clear();
			value newV = new value();
			newV.setValue(propValue);
			((property)existingProp).value.add(newV);
		}
	}
	
	/**
	 * Builds a property with one value, update method "agent restart", isEncrypted false, and an
	 * empty location when none exists.
	 */
	protected property getProperty(String name, String value) {
		property p = new property();
		p.name.setValue(name);
		value v = new value();
		v.setValue(value);
		p.value.add(v);
		p.updateMethod.setValue("agent restart");
		if (p.isEncrypted == null) p.isEncrypted = new PrimitiveXmlObject();
		p.isEncrypted.setBoolValue(false);
		if (p.location == null) p.location = new location();
		return p;
	}

	/**
	 * Looks for the first standard property whose name matches exactly and returns its first
	 * value. It returns "" both when no property matches and when the match has no values, so the
	 * two cases look the same to callers.
	 */
	public String getStandardPropValue(String name) {
		property stdProp;
		XmlObjectVector stdProps = ((userProperties) super.ConnectorConfig.properties.std_properties).property;
		for (int i=0; i<stdProps.size(); i++) {
			stdProp = (property) stdProps.getAt(i);
			if (stdProp.name.getValue().equals(name)) {
				if (stdProp.value.size() > 0)
					return ((value) stdProp.value.getAt(0)).getValue();
				return "";
			}
		}

		return "";
	}

	/**
	 * Every standard property with a matching name has its first value overwritten. Matches
	 * without values are skipped, and nothing is created when the name is absent.
	 */
	public void setStandardPropValue(String name, String value) {
		property stdProp;
		XmlObjectVector stdProps = ((userProperties) super.ConnectorConfig.properties.std_properties).property;
		for (int i=0; i<stdProps.size(); i++) {
			stdProp = (property) stdProps.getAt(i);
			if (stdProp.name.getValue().equals(name)) {
				if (stdProp.value.size() > 0)
					((value) stdProp.value.getAt(0)).setValue(value);
			}
		}
	}
    public void setObjectState(int i) {

	    // The state node is created on demand. For example, setObjectState(5) stores "unknown",
	    // which getObjectState later reads back as 11.
	    if (super.ConnectorConfig.ConfigurationState == null) 
	    	super.ConnectorConfig.ConfigurationState = new configuration();
	    // 4: active, 6: inactive, 8: paused, anything else: unknown
	    if (i == 4)
	    	super.ConnectorConfig.ConfigurationState.state.setValue("active");
	    else if (i == 6)
	    	super.ConnectorConfig.ConfigurationState.state.setValue("inactive");
	    else if (i == 8)
	    	super.ConnectorConfig.ConfigurationState.state.setValue("paused");
	    else 
	    	super.ConnectorConfig.ConfigurationState.state.setValue("unknown");
    }

    public int getObjectState() {
        // the state may never have been set; 11 stands for unknown
   
    	if (super.ConnectorConfig.ConfigurationState == null || super.ConnectorConfig.ConfigurationState.state == null)
           return 11;

        // The comparisons are case-sensitive, so a stored "Active" falls through to 11.
        if ("active".equals(((XmlEntity)super.ConnectorConfig.ConfigurationState.state).getValue()))
           return 4;

        if ("inactive".equals(((XmlEntity)super.ConnectorConfig.ConfigurationState.state).getValue()))
           return 6;

        if ("paused".equals(((XmlEntity)super.ConnectorConfig.ConfigurationState.state).getValue()))
           return 8;
        
         return 11;
    }
     /**
      * Copies the resource nodes into CWConnectorResource and AllocationObject values, keeping
      * document order. Assumes the resources node exists.
      */
     public List getConnectorResourceList() 
    { 
       resource resNode;
       CWConnectorResource  res;
       List res_list = new ArrayList();
       int i, j;
       XmlObjectVector resources = super.ConnectorConfig.resources.resource;
       for ( i=0; i < resources.size(); i++ )
       {
          resNode = (resource) resources.getAt( i );
          res = new CWConnectorResource();
          res.name = resNode.name.getValue();
          res.count = resNode.count.getValue();
          // The resource is added to the list before its allocations are filled in; this is fine
          // because the list holds the same reference.
          res_list.add( res );
          for( j=0; j < resNode.allocation.size(); j++ )
          {
             resourceAllocation resAlloc = (resourceAllocation) resNode.allocation.getAt( j );
             AllocationObject alloc = new AllocationObject();
             alloc.className = resAlloc.className.getValue();
             alloc.minimum = resAlloc.minimum.getValue();
             alloc.maximum = resAlloc.maximum.getValue();
             alloc.tag = resAlloc.tag.getValue();
             res.addAllocation( alloc );
          }
       }
       return res_list;
    }

    public void setConnectorResources(  List res_list ) 
    { 
       int i, j;
       CWConnectorResource  res;
       resource resNode;
       AllocationObject alloc;

       XmlObjectVector resources = super.ConnectorConfig.resources.resource;
       // Existing resources are discarded first, so the list fully replaces them; an empty list
       // leaves none. Elements must be CWConnectorResource or the cast fails.
       resources.clear();

       for( i=0; i < res_list.size(); i++ )
       {
          resNode = new resource();
          res = (CWConnectorResource) res_list.get( i );

          resNode.name.setValue( res.name );
          resNode.count.setValue(res.count );
          for( j=0; j < res.allocationList.size(); j++ )
          {
             resourceAllocation resAlloc = new resourceAllocation();
             alloc = (AllocationObject) res.allocationList.get( j );
             resAlloc.className.setValue( alloc.className );
             resAlloc.minimum.setValue( alloc.minimum );
             resAlloc.maximum.setValue( alloc.maximum );
             resAlloc.tag.setValue( alloc.tag );
             resNode.allocation.add( resAlloc );
          }
          resources.add( resNode );
       }
    }

  /**
   * Caches the boDetails Class object after the first lookup in addSupportedBO.
   */
  static Class boDetailsClass;

  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError, so callers that use it
   * inline need no try block.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      
        throw new NoClassDefFoundError(e.getMessage());
    }
  } 
}
