/*
 * Extends NodeGUI with an optional DecisionNode that stays null until initializeScalar meets a
 * DecisionNode child; every other name goes to NodeGUI, and a second such child replaces the
 * first.
 */
package com.ibm.btools.entity.CollabTemplate2;

import com.ibm.btools.entity.CollabTemplate.NodeGUI;
import com.ibm.btools.orion.IXmlDeserializable;

public class NodeGUI2 extends NodeGUI {
    
    private static final String copyright = "(C) Copyright Northwind Software 1997, 2003.";
    
    public DecisionNode DecisionNode = null;

    public IXmlDeserializable initializeScalar(String typeNamespace) {
        if(typeNamespace.equals("DecisionNode")){
            DecisionNode = new DecisionNode();
            return DecisionNode;
        }
        return super.initializeScalar(typeNamespace);
    }
    
}
