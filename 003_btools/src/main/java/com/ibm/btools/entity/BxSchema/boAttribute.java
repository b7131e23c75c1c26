/*
 * Groups the child elements of a business object attribute, all three left null until set; the
 * subclass boDefinition keeps attributeInfo and childObjectInfo exclusive.
 */
package com.ibm.btools.entity.BxSchema;

import com.ibm.btools.orion.InitializedXmlObject;

public class boAttribute extends InitializedXmlObject {

	private static final String copyright = "(C) Copyright Example Corporation 1997, 2003.";

	public boAttribute() {
	}

	// -------- Elements
	public appSpecificInfo appSpecificInfo;
	public attributeInfo attributeInfo;
	public childObjectInfo childObjectInfo;

}
