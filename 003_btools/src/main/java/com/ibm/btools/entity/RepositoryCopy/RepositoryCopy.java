/*
 * Holds a repository copy document as seven typed vectors, one for each kind of top-level element.
 * initializeScalar maps a child element name to a new object of the matching type, and
 * initializeArray does nothing because every vector already exists once the constructor has run.
 * The main method reads an XML file into a fresh instance with XmlSerializer and writes the
 * populated object back out to a second file, a round trip through deserialize and serialize.
 */
package com.ibm.btools.entity.RepositoryCopy;

import com.ibm.btools.entity.Benchmark.Benchmark;
import com.ibm.btools.entity.Collaboration.Collaboration;
import com.ibm.btools.entity.Connector.Connector;
import com.ibm.btools.entity.DBConnection.DBConnection;
import com.ibm.btools.entity.NativeMap.NativeMap;
import com.ibm.btools.entity.Relationship.Relationship;
import com.ibm.btools.entity.Schedule.Schedule;
import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.XmlObjectVector;
import com.ibm.btools.orion.XmlSerializer;

import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.OutputStreamWriter;

/**
 * The <code>RepositoryCopy</code> gathers a set of 
 * top-level elements: connectors, benchmarks, collaborations,
 * DB connections, native maps, relationships and schedules.
 */

public class RepositoryCopy extends InitializedXmlObject {
    
    private static final String copyright = "\n\nLicensed Materials - Property of Example Vendor Inc.\n"
        + "5724-C11, 5724-C13, 5724-D17\n"
        + "(C) Copyright Example Vendor Inc. 1997, 2003. All Rights Reserved.\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure\n"
        + "restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n";

    
    /**
     * Each vector is created in the constructor with the element class it holds, so none of the
     * seven is null after construction.
     */
    public XmlObjectVector Connector;
    /**
     * The field name BenchMark matches the element name tested in initializeScalar, while the
     * class held is Benchmark.
     */
    public XmlObjectVector BenchMark;
    public XmlObjectVector Collaboration;
    public XmlObjectVector DBConnection;
    public XmlObjectVector NativeMap;
    public XmlObjectVector Relationship;
    public XmlObjectVector Schedule;
    
    /**
     * Constructor ...  a <code>RepositoryCopy</code> is also an <code>XmlObject</code>
     * 
     *
     */
    public RepositoryCopy()
    {
        super();
        
        Connector = new XmlObjectVector(com.ibm.btools.entity.Connector.Connector.class);
        BenchMark = new XmlObjectVector(com.ibm.btools.entity.Benchmark.Benchmark.class);
        Collaboration = new XmlObjectVector(com.ibm.btools.entity.Collaboration.Collaboration.class); 
        DBConnection = new XmlObjectVector(com.ibm.btools.entity.DBConnection.DBConnection.class);
        NativeMap = new XmlObjectVector(com.ibm.btools.entity.NativeMap.NativeMap.class);
        Relationship = new XmlObjectVector(com.ibm.btools.entity.Relationship.Relationship.class);
        Schedule = new XmlObjectVector(com.ibm.btools.entity.Schedule.Schedule.class);        
    }
    
    public IXmlDeserializable initializeScalar(String elementName){
        // Names are matched case-sensitively with equals; for example "BenchMark" yields a
        // Benchmark, but "Benchmark" matches no branch and gets null.
        if (elementName.equals("Connector"))
            return new Connector();
        else if (elementName.equals("Collaboration"))
            return new Collaboration();
        else if (elementName.equals("NativeMap"))
            return new NativeMap();
        else if (elementName.equals("Relationship"))
            return new Relationship();
        else if (elementName.equals("BenchMark"))
            return new Benchmark();
        else if (elementName.equals("DBConnection"))
            return new DBConnection();
        else if (elementName.equals("Schedule"))
            return new Schedule();
        
        // Unknown names return null directly instead of going to the superclass, as the Schedule
        // classes do.
        return null;
        
    }
    
    // the vectors are created in the constructor
    public void initializeArray(String elementName){
    }
        
    /**
     * Main method for testing <code>RepositoryCopy</code>
     * @param args 
     * 
     * @exception Exception
     */
    public static void main(String[] args) throws Exception
    {
        RepositoryCopy rp = new RepositoryCopy();
               
        XmlSerializer xmlSer = new XmlSerializer();

        xmlSer.deserialize(new FileInputStream("P:\\com.ibm.btools.orion\\RepositoryCopy.xml"), rp);  
        
        OutputStreamWriter writer = new FileWriter("P:\\com.ibm.btools.orion\\RepositoryCopy2.xml");
        
        // Closing the FileWriter flushes its buffered output to the second file.
        xmlSer.serialize(rp, writer);
        writer.close();
        
    }



}
