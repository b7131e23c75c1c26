package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.XmlObjectVector;

/**
 * Service node with a wait timeout and correlation sets.
 * 
 */
public class ServiceNode2 extends ServiceNode {
	/** A constant containing the copyright notice. */
	static private final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";

	public WaitTimeOut WaitTimeOut = new WaitTimeOut();

	public XmlObjectVector CorrelationSet = new XmlObjectVector(correlationSetClass == null ? (correlationSetClass = classForName("com.ibm.btools.entity.CWTypeLibrary.CorrelationSet")) : correlationSetClass);

	static Class correlationSetClass;

	public IXmlDeserializable initializeScalar(String tag) {
		if (tag.equals("CorrelationSet"))
			return new CorrelationSet();
		else
			return super.initializeScalar(tag);

	}

	/**
	 * Loads the named class, turning a ClassNotFoundException into a NoClassDefFoundError.
	 * 
	 * @param className String 
	 * @return the Class instance for the specified class.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException x) {
			throw new NoClassDefFoundError(x.getMessage());
		}
	}

}
