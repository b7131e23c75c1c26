package com.ibm.btools.entity.Benchmark;

import com.ibm.btools.entity.CWTypeLibrary.baseComponent;
import com.ibm.btools.entity.CWTypeLibrary.propertySet;
import com.ibm.btools.entity.CWTypeLibrary.simpleProperty;
import com.ibm.btools.orion.XmlObjectVector;
import com.ibm.btools.orion.XmlSerializer;

import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Vector;

/**
 * Root element of a benchmark. Its configuration, property set and component list are written and
 * read as one object by XmlSerializer.
 */
public class Benchmark extends baseComponent 
{

	private static final String copyright =
		"\n\nLicensed Materials - Property of Examplesoft\n" + "5724-C10, 5724-E30, 5724-D17\n"
			+ "(C) Copyright Examplesoft 1997, 2003. All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with Examplesoft.\n" + "\n";
	
	public Benchmark() {
		super();
		setName("Benchmark");
	}
	
	public benchmarkConfig configuration = new benchmarkConfig();
	public propertySet propertySet = new propertySet();
	/**
	 * Holds only benchComponent entries. toString casts every element to benchComponent, so any
	 * other type fails there.
	 */
	public XmlObjectVector component = new XmlObjectVector(com.ibm.btools.entity.Benchmark.benchComponent.class);
	
    /*
     * sets the property set of the benchmark to the given name and properties
     */
	public void setBenchmarkPropertySet(String name,Vector allProperties){
		propertySet.setPropertySet( name, allProperties );
	}

	/**
	 * Deserializes a benchmark file into this benchmark.
	 * there is no error handling yet
	 */
	public void deserializeBenchmark(String aFilename) 
		throws Exception
	{
		XmlSerializer deserializer = new XmlSerializer();
		
		FileInputStream in = new FileInputStream( aFilename );
		
		// Reads the file into this instance rather than a new one. Exceptions reach the caller.
		deserializer.deserialize( in, this );
	
	}

	/**
	 * Serializes the given benchmark to a file.
	 * I/O errors are only printed.
	 */
	public void serializeBenchmark( Benchmark aBenchmark, String aFilename ) {
		try {
			XmlSerializer serializer = new XmlSerializer();
			OutputStreamWriter out = new FileWriter(aFilename);
			serializer.serialize(aBenchmark, out);
			out.close();
		} catch(IOException ioEx) {
			ioEx.printStackTrace();
		}
	}
	
	/**
	 * Returns a readable description of the benchmark and all of its components.
	 */
	public String toString() {
		String log = "Benchmark:\n" + 
				"Header:" + header.toString()+ "\n";
		log = log + "configuration:" + this.configuration.toString() + "\n";
		log = log + "propertySet:" + this.propertySet.toString() + "\n";
		// The field is public and may have been set to null, so it is checked before use.
		if( this.component != null && this.component.size() > 0 ) {
			for( int i = 0; i < this.component.size(); i++ ) {
				log = log + "component " + i + ":" + ((benchComponent)this.component.getAt(i)).toString() + "\n";
			}
		}
		return log;
	}

	// overload a useful convenience method
	
	/**
	 * Adds a benchmark component built from the given type, name and properties.
	 * Nothing is added if any parameter is null.
	 */
	public void setComponentElement( String type, String name, Vector properties ) {
		// The properties Vector is added to the new component one element at a time. That is why
		// main can pass the same Vector to several calls.
		if( this.component != null && 
			type != null && 
			name != null && 
			properties != null ) {
			benchComponent comp = new benchComponent();
			comp.setBenchComponent(type, name, properties);
			this.component.add(comp);
		}
	}
	
	/**
	 * Replaces the configuration element unless the given one is null.
	 */
	public void setBenchmarkConfig( benchmarkConfig config) {
		if (config != null) this.configuration = config;
	}
	
	/**
	 * Adds the given component, creating the component list if needed.
	 */
	public void setComponentElement( benchComponent config) {
		// The public field may have been set to null, so the list is recreated before adding.
		if (this.component == null) this.component = new XmlObjectVector(com.ibm.btools.entity.Benchmark.benchComponent.class);
		if (config != null) this.component.add(config);
	}
	/** 
	 * Writes a sample benchmark to args[0], reads it back and writes it again to args[1].
	 */
	public static void main(String[] args)
		throws Exception
	{

		// Needs two arguments. If either is missing, the ArrayIndexOutOfBoundsException is caught
		// and printed like any other error.
		try {
			
			// set the benchmark element
			Benchmark benchMarkElem = new Benchmark();
			benchMarkElem.setName("Benchmark");
			benchMarkElem.setHeader("road-runner", "1.0.0");
			benchmarkConfig bmC = benchMarkElem.configuration;
			// The type must be one of the benchmarktype enumeration values.
			bmC.setBenchmarkConfig("enabled", "CollaborationThroughputBenchMark", "0");

			Vector values = new Vector();
			simpleProperty aSimp = new simpleProperty("velocity", "122", "0", "kp");
			values.add(aSimp);
			aSimp = new simpleProperty("photon-count", "10e4", "1", "bogus");
			values.add(aSimp);
			benchMarkElem.setBenchmarkPropertySet("physics", values);
			benchMarkElem.setComponentElement("Connector", "Loopback1Connector", values);
			benchMarkElem.setComponentElement("Collaboration", "InvoiceSync", values);
			
			//testing component configurtion
			
			benchComponent benchm = new benchComponent();
			benchm.name.setValue("AComponent");
			benchm.type.setValue("Connector");
			// The component is added to the list before its properties and business object are
			// set.
			benchMarkElem.setComponentElement(benchm);
			Vector simple = new Vector();
			simpleProperty ply = new simpleProperty("acomponentproperty","acomponentvalue", null, null);
			simple.add(ply);
			benchm.setBenchComponentProperty(simple);
			// and the business object addressed by the component
			
			businessObject aboBO = new businessObject();
			String[] verbs = {"create", "retrieve"}; 
			// The argument order is verbs, size, collaboration, port, name. This differs from
			// benchComponent.setBenchBusinessObject, which takes the name first.
			aboBO.setBusinessObject(verbs,"12243","acollab","aport","loopbackBO1");
			benchm.setBenchBusinessObject(aboBO);
			
			
			System.out.println("---- generated ----");
			System.out.println( benchMarkElem.toString() );
			System.out.println("---- /generated ----");

			benchMarkElem.serializeBenchmark( benchMarkElem, args[0] );
			// try to read in result
			try {
				// Round trip: a fresh Benchmark is read from args[0] and written to args[1], so
				// the two files can be compared.
				Benchmark test = new Benchmark();
				test.deserializeBenchmark(args[0]);
				test.serializeBenchmark( test, args[1] );
			} catch( Exception ex ) {
				ex.printStackTrace();
			}
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}



}
