/*
 * Describes one benchmark component: a type limited to the values in
 * supportedBenchmarkComponentType, the name and property list inherited from propertySet, and a
 * list of businessObject entries. The setters append to these lists rather than replace them, and
 * they skip null arguments.
 */
package com.ibm.btools.entity.Benchmark;

import com.ibm.btools.entity.CWTypeLibrary.propertySet;
import com.ibm.btools.entity.CWTypeLibrary.simpleProperty;
import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.XmlObjectVector;

import java.util.Vector;

/**
 * A component in the benchmarking context is specified by a
 * type and a name. It provides a set of properties for
 * configuration and may address one or more business objects.
 */

public class benchComponent extends propertySet 
{
	
	private static final String copyright = "(C) Copyright Examplesoft 1997, 2003.";
	
	public benchComponent() {
		super();
	}

	public supportedBenchmarkComponentType type = new supportedBenchmarkComponentType();
	/**
	 * This list starts empty. setBenchBusinessObject fills it, and initializeScalar returns a
	 * businessObject for the type name "benchBusinessObjects".
	 */
	public XmlObjectVector benchBusinessObjects = new XmlObjectVector(com.ibm.btools.entity.Benchmark.businessObject.class);
	
	public String toString() {
		// The type value is followed directly by the superclass text, with no newline in between.
		String log = "benchComponent:\n" + "type:" + this.type.getValue() ;
		return log + super.toString() + "\n";
	}

	/**
	 * Each part is set only when both the field and the argument are non-null. Properties are
	 * appended to the inherited list, and every element must be a simpleProperty or the cast
	 * throws ClassCastException.
	 */
	public void setBenchComponent( String type, String name, Vector properties ) {
		if( this.type != null && type != null ) {
			this.type.setValue(type);
		}
		if( this.name != null && name != null ) {
			this.name.setValue(name);
		}
		if( this.property != null && properties != null ) {
			for( int i = 0; i < properties.size(); i++ ) {
				this.property.add((simpleProperty)properties.elementAt(i));
			}
		}
	}
	
	/**
	 * A null vector or a null inherited list makes this return with nothing added.
	 */
	public void setBenchComponentProperty( Vector properties) {
		if ( properties == null) return; else;
		if ( this.property == null) return; else;
		for( int i = 0; i < properties.size(); i++ ) {
			this.property.add((simpleProperty)properties.elementAt(i));
		}
	}
	
	/**
	 * Maps a type name to a new, empty object. "property" gives a simpleProperty, "propertySet"
	 * gives a propertySet, "benchBusinessObjects" gives a businessObject, and any other name goes
	 * to the superclass.
	 */
	public IXmlDeserializable initializeScalar( String type )
	{
		if ( type.equals("property") ) return new simpleProperty(); else;
		if ( type.equals("propertySet") ) return new propertySet(); else;
		
		if ( type.equals("benchBusinessObjects") ) return new businessObject(); else;
		return super.initializeScalar( type );
	}

	public void setBenchBusinessObject(  businessObject business) {
		if ( business != null ) {this.benchBusinessObjects.add(business);} else;
	}
	
	/**
	 * The name comes first here but is passed last to businessObject.setBusinessObject. The list
	 * is rebuilt if it was null.
	 */
	public void setBenchBusinessObject( String boName, String[] verbs, String collabname, String collabport, String size )
	{
		if (this.benchBusinessObjects == null) this.benchBusinessObjects = new XmlObjectVector(com.ibm.btools.entity.Benchmark.businessObject.class); else;
		
		businessObject aboBO = new businessObject();
		aboBO.setBusinessObject(verbs, size, collabname, collabport, boName);
		this.benchBusinessObjects.add(aboBO);
		
		
	}
}
