package com.ibm.btools.entity.RepositoryAPI;

import com.ibm.btools.entity.CWTypeLibrary.NameSpace;
import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.XmlObject;
import com.ibm.btools.orion.XmlObjectVector;
import com.ibm.btools.orion.XmlSerializer;

import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.util.Iterator;

/**
 * Holds the list of artifact elements under the "RepositorySummary" name. For an "artifact"
 * element initializeScalar returns a new artifact, and for any other name it returns null.
 */
public class RepositorySummary extends XmlObject {

	private static final String copyright = "(C) Copyright Example Vendor 1997, 2003.";

	public XmlObjectVector artifact;
	
	public RepositorySummary() {
		m_namespace = NameSpace.value;
		setName("RepositorySummary");
	}
	
	// empty method for those subclasses fortunate enough to have no attributes
	public Attribute initializeAttribute(String name) {
		return null;
	}

	/**
	 * add an artifact to the repository summary
	 * @param a the artifact to add
	 */
	public void addArtifact(artifact a) {
		// The vector is created lazily, on the first add or get. It uses the same construction as
		// initializeArray, so the list looks the same whichever path creates it.
		if(artifact == null) {
			artifact = new XmlObjectVector(0, Long.MAX_VALUE, artifact.class);
		}
		artifact.add(a);
	}

	/**
	 * get our list of artifacts
	 * @return a Vector of artifacts
	 */
	public XmlObjectVector getArtifacts() {
		// getArtifacts never returns null; an empty vector is created if nothing has been added.
		if(artifact == null) {
			artifact = new XmlObjectVector(0, Long.MAX_VALUE, artifact.class);
		}
		return artifact;
	}

	public IXmlDeserializable initializeScalar(String name) {
		if(name.equals("artifact")) return new artifact();
		return null;
	}
	
	public void initializeArray(String name) {
		if(name.equals("artifact")) {
			// This assignment replaces any existing vector, so artifacts added before this call
			// are dropped.
			artifact = new XmlObjectVector(0, Long.MAX_VALUE, artifact.class);
		}
	}
	
	public void elementComplete() { ; }
	
	/**
		static method for creating a RepositorySummary from an input stream
		@param is input stream to read the RepositorySummary from
		@return RepositorySummary new object that has been initialized
	*/
	
	public static final RepositorySummary deserialize(InputStream is) {
		XmlSerializer xmls = new XmlSerializer();
		RepositorySummary xmldo = new RepositorySummary();
		xmls.deserialize(is, xmldo);
		return xmldo;
	}
	
	public String toString() {
		StringBuffer sb = new StringBuffer(1024);
		sb.append("xml_RepositorySummary [");
		// The artifact field can still be null here, because toString does not force creation.
		// Entries are appended with no separator.
		if(artifact != null) {
			for(Iterator itr = artifact.iterator(); itr.hasNext();) {
				artifact ss = (artifact)itr.next();
				sb.append(ss.toString());
			}
		}
		sb.append("]");
		return sb.toString();
	}
	
	public static void main(String[] args) {
		try {
			RepositorySummary xmldo = new RepositorySummary();
			XmlSerializer xmls = new XmlSerializer();
			// args[0] is the input file and args[1] the output file. Failures are only printed to
			// stderr.
			xmls.deserialize(new FileInputStream(args[0]), xmldo);
			System.out.println("----------------------\n"+xmldo.toString()+"\n"+"----------------------");
			OutputStreamWriter osw = new FileWriter(args[1]);
			xmls.serialize(xmldo, osw);
			osw.close();
		}
		catch(Exception ie) {
			System.err.println("failed: "+ie+": "+ie.getMessage());
		}
	}
}
