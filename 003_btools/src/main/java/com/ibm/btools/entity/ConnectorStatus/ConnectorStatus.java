/*
 * Models the ConnectorStatus XML element, which holds one Status child, and supplies that child to
 * the deserializer when it meets a Status token.
 */
package com.ibm.btools.entity.ConnectorStatus;

import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.InitializedXmlObject;

public class ConnectorStatus extends InitializedXmlObject
{
	private static final String copyright =        
		"\n\n"+
        "Licensed Materials - Property of Example Vendor\n" +
		"5724-C11, 5724-C13, 5724-D17\n" +
		"(C) Copyright Example Vendor 1997, 2003. All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure\n"+
        "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
    public Status status = new Status();
    
	public ConnectorStatus()
	{
        // Replaces the Status made by the field initializer, so status is non-null once
        // construction ends.
        status = new Status();
        setName("ConnectorStatus");
	}
    
    /**
     * For the token Status, returns the existing status object, first creating one if the field
     * was set to null. Repeated Status tokens therefore all reuse one object. Any other token
     * returns null, and a null token throws NullPointerException.
     */
    public IXmlDeserializable initializeScalar(String token)
    {
        if( token.equals("Status") )
        {
            if( status == null )
            {
        		status = new Status();
                return status;
            }
            else
                return status;
        }
        else
            return null;
    }
}
