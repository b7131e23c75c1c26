/*
 * Scenarios subclass whose initializeScalar returns a new Scenario2 for every child name, so each
 * scenario read from XML gets the extended type.
 */
package com.ibm.btools.entity.CollabTemplate2;

import com.ibm.btools.entity.CollabTemplate.Scenarios;
import com.ibm.btools.orion.IXmlDeserializable;

public class Scenarios2 extends Scenarios
{
    private static final String copyright =
		"(C) Copyright IBM Corporation 1997, 2003.";

    public IXmlDeserializable initializeScalar( String aName )
    {
		return new Scenario2();
    }
}
