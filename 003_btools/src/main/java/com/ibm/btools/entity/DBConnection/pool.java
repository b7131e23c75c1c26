/*
 * Models one pool entry of DBConnection, placed in the CWTypeLibrary namespace, with a
 * minConnections attribute and a shortName name.
 */
package com.ibm.btools.entity.DBConnection;

import com.ibm.btools.entity.CWTypeLibrary.NameSpace;
import com.ibm.btools.entity.CWTypeLibrary.shortName;
import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.InitializedXmlObject;

public class pool extends InitializedXmlObject
{
	private static final String copyright =        
		"(C) Copyright Example Vendor 1997, 2003.";

    public pool()
    {
        m_namespace = NameSpace.value;
    }

    public Attribute minConnections = new Attribute();
    public shortName name = new shortName();

    /**
     * Sets minConnections from the attribute text, first creating the attribute again if the field
     * was set to null, so the setter does not fail on a null field.
     */
    public void setMinConnectionsAttr(String token)
    {
        if( minConnections == null )
            minConnections = new Attribute();
        minConnections.setValue(token);
    }

    /**
     * Follows the same pattern for the name attribute, recreating a shortName when needed.
     */
    public void setNameAttr(String token)
    {
        if( name == null )
            name = new shortName();
        name.setValue(token);
    }
}
