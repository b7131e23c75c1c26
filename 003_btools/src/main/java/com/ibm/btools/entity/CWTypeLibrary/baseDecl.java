package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.InitializedXmlObject;

/**
 * The base discriminator for a component...instructions or a component.
 * 
 */
public abstract class baseDecl extends InitializedXmlObject {
	/** A constant containing the copyright notice. */
	static private final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";

}
