/*
 * Wraps the block diagram of a DLM method; the Diagram field is created with the object, so it
 * starts non-null.
 */
package com.ibm.btools.entity.NativeMap;

import com.ibm.btools.entity.CWTypeLibrary.Diagram;
import com.ibm.btools.orion.InitializedXmlObject;

public class ModelDLMMethod extends InitializedXmlObject
{
	private static final String copyright = "(C) Copyright Example Company 1997, 2003.";

	// describes the DLM method
	public Diagram Diagram = new Diagram();
}
