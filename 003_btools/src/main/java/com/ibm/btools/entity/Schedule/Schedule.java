/*
 * A Schedule element holding a vector of ScheduleEntry objects, with static helpers that read a
 * schedule file and print it, or write a given schedule to a file. setScheduleEntryElement builds
 * one entry from twelve strings and appends it, so a schedule can be put together in code before
 * serializeSchedule writes it. initializeScalar supplies a new ScheduleEntry for each entry
 * element name. main reads one file and writes the result to another.
 */
package com.ibm.btools.entity.Schedule;

import com.ibm.btools.entity.CWTypeLibrary.NameSpace;
import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.XmlObjectVector;
import com.ibm.btools.orion.XmlSerializer;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;

/**
 * The <code>Schedule</code> utility class contains methods to deserialize and
 * serialize schedule object
 */

public class Schedule extends InitializedXmlObject {

	private static final String copyright = "\n\nLicensed Materials - Property of Example Vendor Inc.\n"
			+ "5724-C10, 5724-E30, 5724-D17\n"
			+ "(C) Copyright Example Vendor Inc. 1997, 2003. All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n";

	/**
	 * Created once in the constructor and never replaced, so it is never null after construction.
	 */
	public XmlObjectVector entry;

	
	/**
	 * Constructor
	 *  
	 */
	public Schedule() {
		super();
		entry = new XmlObjectVector(ScheduleEntry.class);
		m_namespace = NameSpace.value;
		// Sets the element name through the m_name field directly, where the other classes call
		// setName.
		m_name = "Schedule";
	}
	
	public IXmlDeserializable initializeScalar(String elementName){
		
		// Every entry element gets a new ScheduleEntry; any other name falls to the superclass.
		if (elementName.equals("entry"))
			return new ScheduleEntry();
		else 
			return super.initializeScalar(elementName);

	}
	
	/**
	 * Only FileNotFoundException is caught; the parsed schedule is printed through its toString
	 * and not returned to the caller.
	 */
	public static void deserializeSchedule(String file) {
		try {
			Schedule schedule = new Schedule();
			XmlSerializer xmlSer = new XmlSerializer();
			InputStream inStream = new FileInputStream(file);
			xmlSer.deserialize(inStream, schedule);			
			if (schedule == null){
				System.out.println("sch is null");
			}else{
				System.out.println("print deserialized sch:\n"+schedule);
			}	
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} 
	}

	/**
	 * An IOException from opening, writing or closing the file is printed, not rethrown, so the
	 * caller gets no sign of failure.
	 */
	public static void serializeSchedule(Schedule schedule, String file) {
		try{
            XmlSerializer xmlSerial = new XmlSerializer();
            OutputStreamWriter writer = new FileWriter(file);
            xmlSerial.serialize(schedule, writer);
            writer.close();
		}catch(IOException e){
			e.printStackTrace();
		}
		
		
		
	}
	
	
	/**
	 * The arguments are passed in the same order to ScheduleEntry.setScheduleEntry; null
	 * recurrence parts, component parts or comments leave the defaults of those children
	 * unchanged.
	 */
	public void setScheduleEntryElement(String configuration, String id, 
			String action, String version, String type, String componentname, 
			String initialDate, String nextOccurence, String recurrenceType, 
			String recurrencePeriod, String recurrenceNWeeks, String userComments){
		ScheduleEntry schEntry = new ScheduleEntry();
        schEntry.setScheduleEntry(configuration, id, action, version, type, componentname, initialDate, nextOccurence, recurrenceType, recurrencePeriod, recurrenceNWeeks, userComments);
		entry.add(schEntry);
	}
	
	
	/**
	 * Uses a fresh XmlSerializer for the writing step after deserializing the first file into sch.
	 */
	public static void main(String[] args) throws Exception {
		Schedule sch = new Schedule();
		String path = "n:\\in\\Schedule.xml";
		String path1 = "p:\\lightswitch\\Schedule2.xml";
		
		XmlSerializer xmlSer = new XmlSerializer();
		InputStream inStream = new FileInputStream(path);
		xmlSer.deserialize(inStream, sch);	
		
		xmlSer = new XmlSerializer();
        FileWriter writer = new FileWriter(path1);
        xmlSer.serialize(sch, writer);
	}
}
