/*
 * Carries a jar's contents as base64 text in a jarfile element. Getters and setters work over the
 * element value, and toXML serializes the element to any Writer.
 */
package com.ibm.btools.entity.RepositoryAPI;

import com.ibm.btools.entity.CWTypeLibrary.NameSpace;
import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.Rules.ContentRules.Base64BinRule;
import com.ibm.btools.orion.XmlEntity;
import com.ibm.btools.orion.XmlSerializer;

import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.TreeSet;

public class jarfile extends PrimitiveXmlObject {

	private static final String copyright = "(C) Copyright Example Vendor 1997, 2003.";

	public jarfile() {
		super(NameSpace.value);
		setName("jarfile");
		TreeSet sbrs = new TreeSet();	sbrs.add(new Base64BinRule());
		// Replaces the whole rule set rather than adding to it, so Base64BinRule is the only
		// content rule checked.
		m_contentRules = sbrs;
	}

	public String getContent() {return XmlEntity.getMyValue(this);	}
	public void setContent(String val) {	setValue(val);	}

	public String toString() {
		return "xml_jarfile: [" + getContent() + "]";
	}

	public final void toXML(Writer wr) {
		XmlSerializer xmls = new XmlSerializer();
		xmls.serialize(this, wr);
	}
	
	
	/**
	 * Reads the file named by args[0], then overwrites the content with a fixed string before
	 * printing it and writing it to a fixed file, so the output never keeps the content that was
	 * read.
	 */
	public static void main(String[] args) 
	throws java.lang.Exception {
    	jarfile xmldo = new jarfile();
		XmlSerializer xmls = new XmlSerializer();
		xmls.deserialize(new FileInputStream(args[0]), xmldo);
		xmldo.setValue("fake/base64/encoded/text");
		System.out.println("----------------------\n"+xmldo.toString()+"\n"+"----------------------");
		OutputStreamWriter osw = new FileWriter("n:\\schemas\\jarfile2.xml");
		xmls.serialize(xmldo, osw);
		osw.close();
  }
}
