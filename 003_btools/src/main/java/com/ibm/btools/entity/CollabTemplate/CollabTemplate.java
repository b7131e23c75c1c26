/*
 * Root element that groups a header, a TemplateDefinition, the Scenarios list and Messages, with
 * Name, Version and FormatVersion attributes. Its main method reads the XML file named by the
 * first argument into a new instance and then serializes that instance to the file named by the
 * second argument.
 */
package com.ibm.btools.entity.CollabTemplate;

import com.ibm.btools.entity.CWTypeLibrary.Messages;
import com.ibm.btools.entity.CWTypeLibrary.mapHeader;
import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.XmlSerializer;

import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.OutputStreamWriter;

public class CollabTemplate extends InitializedXmlObject               
{
	private static final String copyright = "\n\nLicensed Materials - Property of Example Vendor\n5724-C11, 5724-C13, 5724-D17\n(C) Copyright Example Vendor 1997, 2003. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	public CollabTemplate()
	{
		// Gives the root its fixed element name before any deserialization takes place.
		m_name = "CollabTemplate";
	}

	public mapHeader Header = new mapHeader();
	public TemplateDefinition TemplateDefinition = new TemplateDefinition();
	public Scenarios Scenarios = new Scenarios();
	public Messages Messages = new Messages();
	public Attribute Name = new Attribute();
	public Attribute Version = new Attribute();
	public Attribute FormatVersion = new Attribute();

	public static void main(String[] args) throws Exception
	{
		CollabTemplate test = new CollabTemplate();

		XmlSerializer serializer = new XmlSerializer();
		try
		{
			// Deserialization must fill test before serialize writes it. With fewer than two
			// arguments, args[0] or args[1] throws inside the try block.
			serializer.deserialize(new FileInputStream(args[0]), test);
			OutputStreamWriter out = new FileWriter(args[1]);
			serializer.serialize(test, out);
			out.close();
		}
		catch(Exception e)
		{
			// Every failure, including missing arguments or unreadable files, is caught here and
			// printed to stdout and stderr, so main returns normally.
			System.out.println("oops...");
			e.printStackTrace();
		}
	}


}
