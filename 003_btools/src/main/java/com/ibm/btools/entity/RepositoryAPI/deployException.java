/*
 * Reports the outcome of a deploy as a RepositorySummary that also carries a deploySucceeded flag,
 * an error code and an error message, with the inherited artifact list holding the errors for each
 * artifact. The constructor sets the defaults true, -1 and an empty message. The getters and
 * setters wrap those three members, and toString prints them followed by each artifact.
 */
package com.ibm.btools.entity.RepositoryAPI;

import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.SerializationException;
import com.ibm.btools.orion.XmlSerializer;

import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.OutputStreamWriter;
import java.util.Iterator;

public class deployException extends RepositorySummary {

	private static final String copyright = "(C) Copyright Example Vendor 1997, 2003.";

	public Attribute deploySucceeded;
	public errorCode errorCode;
	public errorMessageElement errorMessage;
		
	public deployException() {
		super();
		
		deploySucceeded = new Attribute(null, null, null, (byte) 1);
		errorCode = new errorCode();
		errorMessage = new errorMessageElement();	
		
		// This must come after super(), which sets the name to RepositorySummary; swapping the two
		// would leave the wrong element name.
		setName("deployException");
			
		deploySucceeded.setValue("true");
		errorCode.setValue("-1");
		errorMessage.setValue("");
	}
	
	public void setErrorCode(int rc) {		errorCode.setIntValue(rc); }
	public int getErrorCode() {			return errorCode.getIntValue(); }
	public void setErrorMessage(String message) { errorMessage.setValue(message);	}
	public String getErrorMessage() {		return errorMessage.getValue();	}

	public boolean getDeploySucceeded() {
		return deploySucceeded.getBoolValue();	
	}

	public void setDeploySucceeded(boolean val) {
		deploySucceeded.setBoolValue(val);
	}
	
	public String toString() {
		StringBuffer sb = new StringBuffer(1024);
		sb.append("xml_deployException [deploySucceded= "  +  deploySucceeded.getValue() +
										", errorCode= " + errorCode.getValue()+
										", errorMessage= " + getErrorMessage()+
										" ## errors (");
		// artifact stays null until addArtifact, getArtifacts or deserialization creates it, so
		// the loop is skipped when no list exists.
		if(artifact != null) {
			for(Iterator itr = artifact.iterator(); itr.hasNext();) {
				artifact ss = (artifact)itr.next();
				sb.append(ss.toString());
			}
		}
		sb.append(")]");
		return sb.toString();
	}
	
	/**
	 * Builds a sample with code 202, a failed deploy and a message holding an ampersand and quotes
	 * to test escaping. It then reads args[0] and writes it back to args[0] with .2 appended.
	 */
	public static void main(String[] args) {
		try {
            deployException xmldo = new deployException();
			XmlSerializer xmls = new XmlSerializer();
			
			xmldo.setErrorCode(202);
			xmldo.setErrorMessage("I can't escape & I'm \"hungry\".");
			xmldo.setDeploySucceeded(false);
			
			System.out.println("----------------------\n"+xmldo.toString()+"\n"+"----------------------");
			OutputStreamWriter osw = new FileWriter("n:\\schemas\\de-test.xml");
			xmls.serialize(xmldo, osw);
			osw.close();
			
			deployException xmldo2 = new deployException();
			xmls.deserialize(new FileInputStream(args[0]), xmldo2);
			OutputStreamWriter osw2 = new FileWriter(args[0]+".2");
			xmls.serialize(xmldo2, osw2);
			osw2.close();
		}
		catch(Exception ie) {
			System.err.println("failed: "+ie);
			if(ie instanceof SerializationException) {
				System.err.println(((SerializationException)ie).innerException);
			}
		}
	}	
}
