package com.ibm.btools.entity.RepositoryAPI;

import com.ibm.btools.entity.CWTypeLibrary.NameSpace;
import com.ibm.btools.entity.CWTypeLibrary.component;
import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.XmlObjectVector;
import com.ibm.btools.orion.XmlSerializer;

import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.OutputStreamWriter;
import java.util.Iterator;

/**
 * A component that carries an error code and message, nested dependency artifacts and
 * compileProblem entries. Because a dependency is itself an artifact, toString recurses through
 * the tree.
 */
public class artifact extends component {

	private static final String copyright = "(C) Copyright Example Vendor 1997, 2003.";

	public errorCode errorCode;
	public errorMessage errorMessage;
	/**
	 * dependency and compileProblem stay null until initializeArray sees that name.
	 * getDependencies and getCompileProblems return them as they are, so callers must check for
	 * null.
	 */
	public XmlObjectVector dependency, compileProblem; 
    
	public artifact() {
		m_namespace = NameSpace.value;
		m_name = "artifact";
		// These are created up front, so the error getters and setters never hit a null field.
		errorCode = new errorCode();
		errorMessage = new errorMessage();
	}
	
	public IXmlDeserializable initializeScalar(String name) {
		// A "dependency" element yields another artifact, which lets dependencies nest to any
		// depth.
		if(name.equals("dependency")) return new artifact();
		if(name.equals("compileProblem")) return new compileException();
		return null;
	}
	
	public void initializeArray(String name) {
		if(name.equals("dependency")) {
			// Reassigning here discards earlier entries of the same list.
			dependency = new XmlObjectVector(artifact.class);
		}
		else if(name.equals("compileProblem")) {
			compileProblem = new XmlObjectVector(compileException.class);
		}
	}

	/**
		returns the name of this component.
		@return String name of this object.
	*/
	public String getArtifactName() {	return super.getComponentName();	}
	/*
		sets the name of this component.
		@param String n The new name
		@see getArtifactName
	*/
	public void setArtifactName(String n) {	setComponentName(n);	}

	/**
		returns this artifact errorCode.
		@return int The current value
	*/
	public int getErrorCode() {	return errorCode.getIntValue();	}
	/*
		sets the errorCode for this artifact
		@param int errorCode The new value
		@see getErrorCode
	*/
	public void setErrorCode(int errorCode) { this.errorCode.setIntValue(errorCode);	}

	/**
		returns this artifact errorMessage.
		@return String The current value
	*/
	public String getErrorMessage() { return errorMessage.getValue();	}
	/*
		sets the errorMessage for this artifact
		@param String message The new value
		@see getErrorMessage
	*/
	public void setErrorMessage(String message) { this.errorMessage.setValue(message); }

	/**
		return back this list of dependencies.
		return XmlObjectVector
	*/
	public XmlObjectVector getDependencies() { return dependency; }

	/**
		return back a vector of compile problems.
		return XmlObjectVector
	*/
	public XmlObjectVector getCompileProblems() { return compileProblem; }

	/**
		returns a string description of this object.
		@return String
	*/
	public String toString() {
		StringBuffer sb = new StringBuffer(256);
		sb.append( "xml_artifact:["
						+ "name="			+ getComponentName()
						+ ", type="			+ getType()
						+ ", version="		+ getVersion()
						+ ", structureVersion="	+ getStructureVersion()
						+ ", errorCode="	+ getErrorCode()
						+ ", errorMessage=<"	+ getErrorMessage() + ">"
						+ " ## dependants("	);
		// Each dependency prints its whole subtree, with ", " between siblings. A null list prints
		// as empty parentheses.
		if(dependency != null) {
			for(Iterator itr = dependency.iterator(); itr.hasNext();) {
				artifact dep = (artifact)itr.next();
				sb.append(dep.toString());
				if(itr.hasNext()) sb.append(", ");
			}
		}
		sb.append(") ## compileProblems(");
		if(compileProblem != null) {
			for(Iterator itr = compileProblem.iterator(); itr.hasNext();) {
				compileException obj = (compileException)itr.next();
				sb.append(obj.toString());
				if(itr.hasNext()) sb.append(", ");
			}
		}
		sb.append(")]");
		return sb.toString();
	}

	public static void main(String[] args) 
	throws java.lang.Exception {
    	artifact xmldo = new artifact();
		XmlSerializer xmls = new XmlSerializer();
		// Only the input comes from args[0]; the output path is fixed in code. Exceptions
		// propagate out of main.
		xmls.deserialize(new FileInputStream(args[0]), xmldo);
		System.out.println("----------------------\n"+xmldo.toString()+"\n"+"----------------------");
		OutputStreamWriter osw = new FileWriter("n:\\schemas\\artifact2.xml");
		xmls.serialize(xmldo, osw);
		osw.close();
  }
}
