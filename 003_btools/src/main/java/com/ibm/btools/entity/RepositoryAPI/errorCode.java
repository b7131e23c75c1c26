/*
 * Declares the error code attribute through fixed constructor settings, with no content rules and
 * no behaviour of its own.
 */
package com.ibm.btools.entity.RepositoryAPI;

import com.ibm.btools.entity.CWTypeLibrary.NameSpace;
import com.ibm.btools.orion.Attribute;

public class errorCode extends Attribute {

	private static final String copyright = "(C) Copyright Example Vendor 1997, 2003.";

	public errorCode() {
		super(NameSpace.value, (byte) 23, null, true, (byte) 5, null);
	}
}
