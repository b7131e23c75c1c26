/*
 * Extends GUIDiagram so that its node and link lists are NodesGUI2 and LinksGUI2, and adds a
 * GUIProperties member.
 */
package com.ibm.btools.entity.CollabTemplate2;

import com.ibm.btools.entity.CollabTemplate.GUIDiagram;

public class GUIDiagram2 extends GUIDiagram {
    
    private static final String copyright = "(C) Copyright Northwind Software 1997, 2003.";
    
    public GUIDiagram2() {
        this.NodesGUI = new NodesGUI2();
        this.LinksGUI = new LinksGUI2();        
    }
    
    public GUIProperties GUIProperties = new GUIProperties();

}
