/*
 * Adds collaboration settings to the inherited configuration: a template name, a parent version,
 * transaction and trace levels, and two optional text attributes. toString writes all of them,
 * together with the inherited state, on a single line.
 */
package com.ibm.btools.entity.Collaboration;

import com.ibm.btools.entity.CWTypeLibrary.configuration;
import com.ibm.btools.entity.CWTypeLibrary.name;
import com.ibm.btools.entity.CWTypeLibrary.traceLevel;
import com.ibm.btools.entity.CWTypeLibrary.transactionLevel;
import com.ibm.btools.entity.CWTypeLibrary.version;
import com.ibm.btools.orion.Attribute;

public class collaborationConfig extends configuration {

	private static final String copyright =
		"(C) Copyright IBM Corporation 1997, 2003.";

	/**
	 * description and messageRecipient are not created in the constructor and may be null, which
	 * is why toString checks both before reading them.
	 */
	public Attribute description;
	public name fromTemplate = new name();
	public version parentVersion = new version();
	public transactionLevel maxTranLevel = new transactionLevel();
	public transactionLevel effectiveTranLevel = new transactionLevel();
	public traceLevel traceLevel = new traceLevel();
	public traceLevel collaborationTraceLevel = new traceLevel();
	public Attribute messageRecipient;

	public collaborationConfig() {
		super();
	}
	
	/**
	 * A null description or recipient prints as "null". maxTranLevel is printed through getValue,
	 * while the other transaction and trace levels go through getIntValue.
	 */
	public String toString() {
		String mr = (messageRecipient == null) ? null : messageRecipient.getValue();
		String desc = (description == null) ? null : description.getValue();
		
		return "xml_collaborationConfig" + "[" + 
			"state=" + this.state.getValue() + ", " + 
			"description=" + desc + ", " + 
			"fromTemplate=" + this.fromTemplate.getValue() + ", " + 
			"parentVersion=" + this.parentVersion.getValue() + ", " + 
			"maxTranLevel=" + this.maxTranLevel.getValue() + ", " + 
			"effectiveTranLevel=" + this.effectiveTranLevel.getIntValue() + ", " +
			"traceLevel=" + this.traceLevel.getIntValue() + ", " +
			"collaborationTraceLevel=" + this.collaborationTraceLevel.getIntValue() + ", " +
			"messageRecipient=" + mr + "]";
	}
}
