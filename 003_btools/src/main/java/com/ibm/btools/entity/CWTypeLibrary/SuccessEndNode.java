package com.ibm.btools.entity.CWTypeLibrary;

/**
 * This Marks the completion of a flow through the process. This indicates a successful termination of the process. 
 * 
 */
public class SuccessEndNode extends TypicalPseudoBasedNode
{
    /** 
     * A constant containing the copyright notice.
     */
   private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";


}
