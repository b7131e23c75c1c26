/*
 * Tracing section, parallel to logging but with its primitives built in Schema.targetNamespace.
 * MIRROR_TRACE_TO_STDOUT exists from construction with a BooleanRule, while the archive count,
 * file size and file name are created on demand, replacing any earlier object. elementComplete is
 * overridden to do nothing.
 */
package com.ibm.btools.entity.Connector;

import com.ibm.btools.entity.CWTypeLibrary.nameElement;
import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.Rules.ContentRules.BooleanRule;

public class tracing extends InitializedXmlObject {
    private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";
	public tracing() {
		super();
		// The field initializer has already built one object; this line replaces it, and the rule
		// is attached to the replacement that remains.
		MIRROR_TRACE_TO_STDOUT = new PrimitiveXmlObject( Schema.targetNamespace );
		
		MIRROR_TRACE_TO_STDOUT.addContentRule(new BooleanRule());
	}
    /* (non-Javadoc)
     * @see com.ibm.btools.orion.IXmlDeserializable#elementComplete()
     */
    public void elementComplete() {
    }
	public PrimitiveXmlObject NUMBER_OF_ARCHIVE_TRACES = null;;
	public nameElement TRACE_FILE = null;;
	public PrimitiveXmlObject MAX_TRACE_FILE_SIZE = null;;
	public PrimitiveXmlObject MIRROR_TRACE_TO_STDOUT = new PrimitiveXmlObject( Schema.targetNamespace );
	
	/* (non-Javadoc)
	 * @see com.ibm.btools.orion.IXmlDeserializable#initializeScalar(java.lang.String)
	 */
	public IXmlDeserializable initializeScalar(String localName) {
		if(localName.equals("NUMBER_OF_ARCHIVE_TRACES")){
			NUMBER_OF_ARCHIVE_TRACES = new PrimitiveXmlObject( Schema.targetNamespace );
			// Same shared messaging rule as logging's archive count.
			NUMBER_OF_ARCHIVE_TRACES.addContentRule(messaging.posIntRule);
			return NUMBER_OF_ARCHIVE_TRACES;
		}else if(localName.equals("MAX_TRACE_FILE_SIZE")){
			MAX_TRACE_FILE_SIZE = new PrimitiveXmlObject( Schema.targetNamespace );
			return MAX_TRACE_FILE_SIZE;
		}else if (localName.equals("TRACE_FILE")){
			return TRACE_FILE = new nameElement();
		}
		return null;
	}
}
