/*
 * Models the CwConnectorCommand XML element as a tree of objects. The tree has source, destination
 * and command children and an xmlns attribute. main reads one fixed-path XML file into such a tree
 * and writes it back to a second fixed path, using the NoNameSpaceXmlSerializer.
 */
package com.ibm.btools.entity.ConnectorCommand;

import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.NoNameSpaceXmlSerializer;
import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.XmlSerializer;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.TreeSet;

public class ConnectorCommand extends InitializedXmlObject
{
	private static final String copyright =        
		"\n\n"+
        "Licensed Materials - Property of Example Vendor\n" +
		"5724-C11, 5724-C13, 5724-D17\n" +
		"(C) Copyright Example Vendor 1997, 2003. All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure\n"+
        "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
    
    public PrimitiveXmlObject Source = new PrimitiveXmlObject();
    public PrimitiveXmlObject Destination = new PrimitiveXmlObject();
    public CwCommand Command = new CwCommand();
    /**
     * Unlike the other fields, this starts out null; nothing in this class assigns it.
     */
    public Attribute xmlns;

	public ConnectorCommand()
	{
		super();
        setName("CwConnectorCommand");
	}
	/**
	 * Returns a new, empty set on every call, so this element reports no namespaces of its own.
	 */
	public TreeSet getNameSpaces()
	{
		return new TreeSet();
	}
    public static void main(String[] args) throws Exception
    {
        ConnectorCommand cmd = new ConnectorCommand();
        XmlSerializer serializer = new NoNameSpaceXmlSerializer();
        // Deserializes into cmd first, so that the serialize call below writes out what was read.
        // Both paths are hard-coded Windows-style paths.
        serializer.deserialize(new FileInputStream("p:\\orion\\ccommand.xml"), cmd);
        String str = null;
        serializer.serialize(cmd, new FileOutputStream("p:\\orion\\ccommand2.xml"));
    }
}
