/*
 * Models a collaboration document as a component with a configuration block, a vector of port
 * entries and a vector of property sets. initializeScalar turns the child names "port" and
 * "propertySet" into new objects and hands all other names to component, while initializeArray
 * resets the port vector. main reads the XML file named by the first argument, prints the
 * configuration and a numbered port list, then writes the object to the file named by the second
 * argument.
 */
package com.ibm.btools.entity.Collaboration;

import com.ibm.btools.entity.CWTypeLibrary.component;
import com.ibm.btools.entity.CWTypeLibrary.propertySet;
import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.XmlObjectVector;
import com.ibm.btools.orion.XmlSerializer;

import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.OutputStreamWriter;
import java.util.Iterator;

public class Collaboration extends component {

	private static final String copyright = 

"\n\nLicensed Materials - Property of IBM\n" +
"5724-C11, 5724-C13, 5724-D17\n" +
"(C) Copyright IBM Corporation 1997, 2003. All Rights Reserved.\n" +
"US Government Users Restricted Rights - Use, duplication or disclosure\n" +
"restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";


	public collaborationConfig configuration = new collaborationConfig();
	public XmlObjectVector port = new XmlObjectVector(port.class);
    public XmlObjectVector propertySet = new XmlObjectVector(propertySet.class );

	public Collaboration() {
		super();
		setName("Collaboration");
	}

	/**
	 * Names other than "port" and "propertySet" are left to component's own mapping rather than
	 * returning null.
	 */
	public IXmlDeserializable initializeScalar(String pName) {

		IXmlDeserializable sc = null;
		
		if ( pName.equals( "port" ) ) {
			sc = new port();
		}
		else if ( pName.equals( "propertySet" ) ) {
			sc = new propertySet();
		}
		else {
			sc = super.initializeScalar(pName);
		}
		
		return sc;
	}

    public void elementComplete()
    {
    }

    /**
    * Allocate the appropriate type for the given slot name.
    */
    public void initializeArray( String pName)
    {
    	// Only "port" gets a fresh, empty vector; any other name leaves the existing vectors as
    	// they are.
    	if ( pName.equals( "port" ) ) {
    		port = new XmlObjectVector(port.class);
		}
    }

	public static void main(String[] args) {
		Collaboration collab = new Collaboration();
		XmlSerializer inSerializer = new XmlSerializer();
		OutputStreamWriter osw = null;
		
		try
			{
			inSerializer.deserialize(new FileInputStream(args[0]), collab);
		
			osw = new FileWriter(args[1]);
		
			StringBuffer strBuff = new StringBuffer(256);
			// The counter starts at 1 and goes up only when another port follows, so three ports
			// print as "1> a", "2> b" and "3> c" on separate lines, while an empty vector still
			// prints a lone "1> ".
			int i = 1;
			if (collab.port != null) {
				strBuff.append(i + "> ");
				Iterator iter = collab.port.iterator();
				while (iter.hasNext()) {
					strBuff.append((port)iter.next());
					if (iter.hasNext()) {
						i++;
						strBuff.append("\n" + i + "> ");
					}
				}
			} else {strBuff.append("null");}
		
			System.out.println("configuration = " + collab.configuration.toString());
			System.out.println("port = " + strBuff.toString());
		
			inSerializer.serialize(collab, osw);
			osw.close();
		} catch (Exception exc) {
			System.out.print("oops: "); exc.printStackTrace();
		}
	}

}
