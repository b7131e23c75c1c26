/*
 * Unchecked error raised when facets cannot be applied to a rule.
 */
package com.ibm.btools.orion.Rules.ContentRules;

public class ContentException extends RuntimeException {

	public ContentException(String string) {
		super(string);
	}
	
}
