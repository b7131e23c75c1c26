package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.InitializedXmlObject;

/**
* Base type for the typical nodes of a flow.
* 
*/
public abstract class TypicalNode extends InitializedXmlObject
{
	/** 
	 * A constant containing the copyright notice.
	 */
   private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";

    
}
