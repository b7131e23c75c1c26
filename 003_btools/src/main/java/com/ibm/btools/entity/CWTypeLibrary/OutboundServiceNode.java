package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.Attribute;

/**
* Match the ModelNodes.xsd file. instance of a component (business object, collaboration, etc.) to be invoked
* within the flow
* 
*/
public class OutboundServiceNode extends InboundServiceNode
{
    /** 
     * A constant containing the copyright notice.
     */
   private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";

	//Sync trait
	/** 
	 * The IsSync instance.
	 */
	public Attribute IsSync;
		
}
