/*
 * Holds one compile problem as an XML object with an isError attribute plus error code and error
 * message child elements, so that artifact can list its compile problems when XmlSerializer reads
 * them. The constructor builds all three members before deserialization fills them, and the
 * getters read their current text through XmlEntity.getMyValue.
 */
package com.ibm.btools.entity.RepositoryAPI;

import com.ibm.btools.entity.CWTypeLibrary.NameSpace;
import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.Rules.ContentRules.BooleanRule;
import com.ibm.btools.orion.XmlEntity;
import com.ibm.btools.orion.XmlSerializer;

import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.OutputStreamWriter;
import java.util.TreeSet;

public class compileException extends InitializedXmlObject {

	private static final String copyright = "(C) Copyright Example Vendor 1997, 2003.";

	public Attribute isError;
	public errorCodeElement errorCode;
	public errorMessageElement errorMessage;
	
	public compileException() {
		m_namespace = NameSpace.value;
		// isError gets a BooleanRule as its only content rule, so its text is checked as a
		// boolean.
		TreeSet crules = new TreeSet();	crules.add(new BooleanRule());
		isError = new Attribute(m_namespace, (byte) 1, null, true, (byte) 5, crules);
		errorCode = new errorCodeElement();
		errorMessage = new errorMessageElement();
	}
	
	public String isError() {			return XmlEntity.getMyValue(isError);		}
	public String getErrorCode() {		return XmlEntity.getMyValue(errorCode);	}
	public String getErrorMessage() {	return XmlEntity.getMyValue(errorMessage);}
	
	public String toString() {
		StringBuffer sb = new StringBuffer(256);
		sb.append( "xml_compileException:["
						+ "isError="	+ isError()
						+ ", errorCode="	+ getErrorCode()
						+ ", errorMessage=<"	+ getErrorMessage() + ">"
						+ "]");
		return sb.toString();
	}

	/**
	 * Reads a compileException from one fixed file, prints it between dashed lines and writes it
	 * back to a second fixed file, so the two files can be compared.
	 */
	public static void main(String[] args) 
	throws java.lang.Exception {
    	compileException xmldo = new compileException();
		XmlSerializer xmls = new XmlSerializer();
		xmls.deserialize(new FileInputStream("n:\\schemas\\compileException.xml"), xmldo);
		System.out.println("----------------------\n"+xmldo.toString()+"\n"+"----------------------");
		OutputStreamWriter osw = new FileWriter("n:\\schemas\\compileException2.xml");
		xmls.serialize(xmldo, osw);
		osw.close();
  }
}
