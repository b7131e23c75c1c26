/*
 * Primitive value that also carries an Enabled flag, created along with the object so it never
 * starts out null.
 */
package com.ibm.btools.entity.CollabTemplate2;

import com.ibm.btools.entity.CWTypeLibrary.verbalBoolean;
import com.ibm.btools.orion.PrimitiveXmlObject;

public class LongLivedBusinessProcess extends PrimitiveXmlObject {
    
    private static final String copyright = "(C) Copyright Northwind Software 1997, 2003.";
    
    public verbalBoolean Enabled = new verbalBoolean();
    
}
