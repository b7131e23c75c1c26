/*
 * Logging section. MIRROR_LOG_TO_STDOUT is built with the object and given a BooleanRule; the
 * other three settings stay null until initializeScalar sees their element, and it creates and
 * stores a new object each time.
 */
package com.ibm.btools.entity.Connector;

import com.ibm.btools.entity.CWTypeLibrary.nameElement;
import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.Rules.ContentRules.BooleanRule;

public class logging extends InitializedXmlObject {
	private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";
	public logging() {
		super();
		
		MIRROR_LOG_TO_STDOUT.addContentRule(new BooleanRule());
	}
	public PrimitiveXmlObject NUMBER_OF_ARCHIVE_LOGS,MAX_LOG_FILE_SIZE;
	public nameElement LOG_FILE;
	public PrimitiveXmlObject MIRROR_LOG_TO_STDOUT = new PrimitiveXmlObject();
	
	/* (non-Javadoc)
	 * @see com.ibm.btools.orion.IXmlDeserializable#initializeScalar(java.lang.String)
	 */
	public IXmlDeserializable initializeScalar(String localName) {
		if(localName.equals("NUMBER_OF_ARCHIVE_LOGS")){
			NUMBER_OF_ARCHIVE_LOGS = new PrimitiveXmlObject();
			// Uses the static rule shared from messaging, so archive counts and port values are
			// all checked by one rule instance.
			NUMBER_OF_ARCHIVE_LOGS.addContentRule(messaging.posIntRule);
			return NUMBER_OF_ARCHIVE_LOGS;
		}else if(localName.equals("MAX_LOG_FILE_SIZE")){
			// No content rule is attached to the size value.
			MAX_LOG_FILE_SIZE = new PrimitiveXmlObject();
			return MAX_LOG_FILE_SIZE;
		}else if (localName.equals("LOG_FILE")){
			return LOG_FILE = new nameElement();
		}
		return null;
	}
}
