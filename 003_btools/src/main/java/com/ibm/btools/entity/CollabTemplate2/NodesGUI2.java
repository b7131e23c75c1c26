/*
 * Subclasses NodesGUI so that, when XML is read, a child element named "NodeGUI" becomes a
 * NodeGUI2 while every other name goes to the parent.
 */
package com.ibm.btools.entity.CollabTemplate2;

import com.ibm.btools.entity.CollabTemplate.NodesGUI;
import com.ibm.btools.orion.IXmlDeserializable;

public class NodesGUI2 extends NodesGUI
{
    private static final String copyright =
		"(C) Copyright IBM Corporation 1997, 2003.";

    public IXmlDeserializable initializeScalar( String aName )
    {
		if( aName.equals( "NodeGUI" ) ) {
	    	return new NodeGUI2();
		} 
		else {
	   		return super.initializeScalar( aName );
		}
    }
}
