/*
 * Holds a minimum and a maximum as two primitive XML values, both created in the constructor so
 * that neither field ever starts null.
 */
package com.ibm.btools.entity.CollabTemplate2;

import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.PrimitiveXmlObject;

public class Range extends InitializedXmlObject
{
    private static final String copyright =
		"(C) Copyright IBM Corporation 1997, 2003.";
    public PrimitiveXmlObject Min;
    public PrimitiveXmlObject Max;
	
    public Range()
    {
		super();
		Min = new PrimitiveXmlObject();
		Max = new PrimitiveXmlObject();
	}
}
