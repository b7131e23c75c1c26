/*
 * Holds a list of object entries. In main, it reads one such document from the path in args[0],
 * prints every entry on its own numbered line, then writes the object back to the path in args[1].
 */
package com.ibm.btools.entity.ObjectProperties;

import com.ibm.btools.entity.CWTypeLibrary.component;
import com.ibm.btools.orion.XmlObjectVector;
import com.ibm.btools.orion.XmlSerializer;

import java.util.Iterator;

/**
 * ValreDor Type Library object
 */
public class ObjectProperties extends component {

	private static final String copyright =
					"\n\nLicensed Materials - Property of Sample Vendor\n" +
					"5724-C11, 5724-C13, 5724-D17\n" +
					"(C) Copyright Sample Vendor 1997, 2003. All Rights Reserved.\n" +
					"US Government Users Restricted Rights - Use, duplication or disclosure\n" +
					"restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";


	public XmlObjectVector object;

	/**
	 * ObjectProperties constructor
	 */
	public ObjectProperties() {
		object = new XmlObjectVector( object.class );
		setName("ObjectProperties");
	}


	/**
	 * Any exception, including a missing argument, is caught and printed after "oops: ".
	 */
	public static void main( String[] args ) {

		ObjectProperties op = new ObjectProperties();
		XmlSerializer xs = new XmlSerializer();
		try {
			xs.deserialize( new java.io.FileInputStream( args[0]), op );
			java.io.OutputStreamWriter out = new java.io.FileWriter( args[1]);

			StringBuffer sb = new StringBuffer(256);
			int cnt = 1;
			// Entries are numbered from 1. With two entries the text is "1> " + first + "\n2> " +
			// second, an empty list leaves just "1> ", and a null list prints "null".
			if( op.object != null ) {
				sb.append(cnt + "> ");
				Iterator it = op.object.iterator();
				while( it.hasNext() ) {
					object obj = (object) it.next();
					sb.append( obj );
					if( it.hasNext() ) {
						++cnt;
						sb.append("\n" + cnt + "> ");
					}
				}
			}
			else sb.append("null");

			System.out.println("objects = "+ sb.toString() );
			xs.serialize( op, out );
			out.close();
		}
		catch( Exception e ) { System.out.print("oops: ");  e.printStackTrace(); }
	}
}
