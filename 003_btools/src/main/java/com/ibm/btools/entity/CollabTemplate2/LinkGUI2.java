/*
 * Extends LinkGUI with a BOProbe that exists from construction.
 */
package com.ibm.btools.entity.CollabTemplate2;

import com.ibm.btools.entity.CollabTemplate.LinkGUI;

public class LinkGUI2 extends LinkGUI {
    
    private static final String copyright = "(C) Copyright Northwind Software 1997, 2003.";
    
    public BOProbe BOProbe = new BOProbe();
 
}
