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

	/**
	 * Created eagerly rather than through initializeScalar.
	 */
	public WaitTimeOut WaitTimeOut = new WaitTimeOut();

	public XmlObjectVector CorrelationSet = new XmlObjectVector(CorrelationSet.class);

	/**
	 * Only CorrelationSet is handled here. Every other tag goes to the inherited factory,
	 * including those ServiceNode knows.
	 */
	public IXmlDeserializable initializeScalar(String tag) {
		if (tag.equals("CorrelationSet"))
			return new CorrelationSet();
		else
			return super.initializeScalar(tag);

	}

}
