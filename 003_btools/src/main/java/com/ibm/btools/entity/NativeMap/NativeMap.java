/*
 * Root of the native map object tree: the header, DLM method info, graphical body, messages,
 * configuration state and three attributes are all created when a NativeMap is built. The main
 * method reads an XML file into a new instance through XmlSerializer, then writes it back to a
 * second file as a deserialize-then-serialize round trip.
 */
package com.ibm.btools.entity.NativeMap;

import com.ibm.btools.entity.CWTypeLibrary.Messages;
import com.ibm.btools.entity.CWTypeLibrary.mapHeader;
import com.ibm.btools.entity.CWTypeLibrary.state;
import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.XmlSerializer;

import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.OutputStreamWriter;

/**
 * A native map is a container for variables and operations that modify the variables.
 */
public class NativeMap extends InitializedXmlObject
{
	private final static String copyright = "\n\nLicensed Materials - Property of Example Company\n5724-C11, 5724-C13, 5724-D17\n(C) Copyright Example Company 1997, 2003. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Company.\n\n";

	static final String m_entityName = "NativeMap";

	public NativeMap()
	{
        super();
		// Runs after the superclass constructor, so the inherited name ends up as the entity name.
		m_name = m_entityName;
	}

	public mapHeader Header = new mapHeader();
	public DLMInfo DLMInfo = new DLMInfo();
	public GUIBody GUIBody = new GUIBody();
	public Messages Messages = new Messages();
	public state ConfigurationState = new state();
	public Attribute Name = new Attribute();
	public Attribute Version = new Attribute();
	public Attribute FormatVersion = new Attribute();
	/*
	 * main method for testing
	 *  
	 */
	public static void main( String[] args ) throws Exception 
	{

		NativeMap m = new NativeMap();
		XmlSerializer s = new XmlSerializer();
		s.deserialize( new FileInputStream( "P:\\com.ibm.btools.orion\\NativeMap.xml" ), m );
		OutputStreamWriter w = new FileWriter( "P:\\com.ibm.btools.orion\\NativeMap2.xml" );
		s.serialize( m, w );
		// Closing the FileWriter flushes the buffered text, so the output file is complete.
		w.close();
	}

}
