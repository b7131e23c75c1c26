/*
 * One associated map entry whose name, value and description children are all created at
 * construction, so none of them is null on a new object.
 */
package com.ibm.btools.entity.Connector;

import com.ibm.btools.entity.CWTypeLibrary.name;
import com.ibm.btools.entity.CWTypeLibrary.string;
import com.ibm.btools.orion.InitializedXmlObject;

public class mapDescription extends InitializedXmlObject {
	private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";

	public mapDescription() {
		super();
	}
	public name name = new name();
	public string value = new string();
	public string description = new string();

}
