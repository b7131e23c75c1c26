/*
 * Models a business object that a benchmark component addresses. It holds a list of benchVerb
 * entries, a size, collaboration and port names, and a name. The constructor swaps in a size value
 * that carries a numeric type rule and adds a sequence structure rule over this object.
 * setBusinessObject appends verbs and fills the other values, and toString prints them.
 */
package com.ibm.btools.entity.Benchmark;

import com.ibm.btools.entity.CWTypeLibrary.NameSpace;
import com.ibm.btools.entity.CWTypeLibrary.shortName;
import com.ibm.btools.entity.CWTypeLibrary.shortNameElement;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.Rules.ContentRules.BaseNumTypeRule;
import com.ibm.btools.orion.Rules.StructureRules.SequenceRule;
import com.ibm.btools.orion.XmlObjectVector;

import java.util.TreeSet;

/**
 * A Benchmarking entity
 */

public class businessObject extends InitializedXmlObject 
{
	private static final String copyright = "(C) Copyright Examplesoft 1997, 2003.";

	public businessObject() {
		super();
		// Field initializers run before the constructor body, so this replaces the list that the
		// field declaration created.
		this.boverbs = new XmlObjectVector(com.ibm.btools.entity.Benchmark.benchVerb.class);
		
		TreeSet tset = new TreeSet();
		tset.add( new BaseNumTypeRule((byte) 43) );
		// This replaces the size from the field initializer with one whose rule set holds the
		// numeric type rule built above.
		this.size = new PrimitiveXmlObject(NameSpace.value, tset );
		this.addStructureRule(new SequenceRule(this));
		}

	// understands all C R U D operations
	public XmlObjectVector boverbs = new XmlObjectVector(com.ibm.btools.entity.Benchmark.benchVerb.class);
	public PrimitiveXmlObject size = new PrimitiveXmlObject();
	public shortNameElement collaborationName = new shortNameElement();
	public shortNameElement portName = new shortNameElement();
	public shortName name = new shortName();
	
	public String toString() {
		String log = "businessObject:\n" + "verbs:";
		if( this.boverbs != null ) {
			for( int i = 0; i < this.boverbs.size(); i++ ) {
				benchVerb temp = (benchVerb)(this.boverbs.getAt(i));
				// Verbs are printed as one run separated by ";", so with create and retrieve the
				// line reads "verbs:create;retrieve;size:...".
				log = log + temp.getElementValue() + ";" ;
			}
		}
		log = log +  "size:" + this.size.getElementValue() + "\n";
		log = log +  "collaborationName:" + this.collaborationName.getElementValue() + "\n";
		log = log +  "portName:" + this.portName.getElementValue() + "\n";
		log = log +  "name:" + this.name.getValue() + "\n";
		return log;
	}

	/**
	 * Verbs are appended, not replaced: calling this twice with {"create"} leaves two create
	 * entries. Each other value is set only when both its field and the argument are non-null. A
	 * null verbs array adds no verbs.
	 */
	public void setBusinessObject( String[] verbs, String size, String collaborationName, String portName, String name ) {
		if( verbs != null ) {
			for( int i = 0; i < verbs.length ; i++ ) {
				if( this.boverbs != null ) {
					benchVerb temp = new benchVerb();
					temp.setElementValue(verbs[i]);
					this.boverbs.add(temp);
				}
			}
		}
		if( this.size != null && size != null ) {
			this.size.setValue(size);
		}
		if( this.collaborationName != null && collaborationName != null ) {
			this.collaborationName.setValue(collaborationName);
		}
		if( this.portName != null && portName != null ) {
			this.portName.setValue(portName);
		}
		if( this.name != null && name != null ) {
			this.name.setValue(name);
		}
	}
}
