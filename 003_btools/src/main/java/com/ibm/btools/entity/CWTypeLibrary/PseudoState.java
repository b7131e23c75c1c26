package com.ibm.btools.entity.CWTypeLibrary;

/**
 * Describes the process state element (like a node or a group)
 * 
 */
public class PseudoState extends ProcessStep
{
    /** 
     * A constant containing the copyright notice.
     */
   private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";

}
