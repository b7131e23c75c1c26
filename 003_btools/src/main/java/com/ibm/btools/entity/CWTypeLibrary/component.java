package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.XmlEntity;
import com.ibm.btools.orion.XmlSerializer;

import java.io.File;
import java.io.FileInputStream;

/**
 * The content description for a component.
 * 
 */
public class component extends PrimitiveXmlObject {
	/** A constant containing the copyright notice. */
	static private final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";

	/** 
	 * the name binding. The component is uniquely identified 
	 * by the combination of the type, name and version elements.
	 * 
	 */
	public shortName name = new shortName((byte) 5);
	
	/**
	 * the type binding. The component is uniquely identified
	 * by the combination of the type, name and version elements.
	 * 
	 */
	public artifactType type = new artifactType((byte) 5);

	/** 
	 * the version element indicates the version of that part of a component that
	 * is available to other components in the environment.
	 */
	public version version = new version();

	/** 
	 * the structure version of the component.
	 */
	public version structureVersion = new version();

	/** 
	 * the version element indicates the version of that part of a component that
	 * is available to other components in the environment.
	 */
	public java.lang.String getVersion() {  return XmlEntity.getMyValue(version);  }
	/**
	 * Each accessor goes through XmlEntity with the object the field holds now, so reassigning a
	 * field changes what the getter returns.
	 */
	public void setVersion(java.lang.String value) {  XmlEntity.setMyValue(version, value); }

	/** 
	 * the type binding. The component is uniquely identified
	 * by the combination of the type, name and version elements.
	 * 
	 */
	public java.lang.String getType() {  return XmlEntity.getMyValue(type);  }
	public void setType(java.lang.String value) {  XmlEntity.setMyValue(type, value); }

	/** 
	 * the name binding. The component is uniquely identified 
	 * by the combination of the type, name and version elements.
	 * 
	 */
	public java.lang.String getComponentName() {  return XmlEntity.getMyValue(name);  }
	public void setComponentName(java.lang.String value) { XmlEntity.setMyValue(name, value); }

	/** 
	 * the structure version of the component.
	 */
	public java.lang.String getStructureVersion() {  return XmlEntity.getMyValue(structureVersion);  }
	public void setStructureVersion(java.lang.String value) {  XmlEntity.setMyValue(structureVersion, value); }

	/**
	 * For the name "Orders" with type "Connector", the output starts: xml_component[name=Orders,
	 * type=Connector, version=...
	 */
	public String toString() {
		return "xml_component[name="+
			     this.getComponentName() + ", type="+
	               this.getType() + ", version="+
	                this.getVersion() + 
	         ", structureVersion="+
	          this.getStructureVersion() + "]";

	}

	/**
	 * Expects the path of an XML component file as the first argument. Without one, args[0] throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static void main(String args[]) throws Exception {
		component sample = new component();
		XmlSerializer aSerializer = new XmlSerializer();
		File in = new File(args[0]);
		aSerializer.deserialize(new FileInputStream(in), sample);	
		System.out.println("sample: " + sample.toString());
	}
}
