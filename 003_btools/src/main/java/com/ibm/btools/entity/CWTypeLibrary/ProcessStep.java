package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.InitializedXmlObject;

/**
 * Describes the process state element (like a node or a group)
 * 
 */
public class ProcessStep extends InitializedXmlObject
{
    /** 
     * A constant containing the copyright notice.
     */
   private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";

    /**
     * the Node instance.
     */
    public Node Node = new Node();

	}
