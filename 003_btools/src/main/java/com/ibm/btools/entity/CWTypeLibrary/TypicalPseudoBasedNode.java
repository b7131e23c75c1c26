package com.ibm.btools.entity.CWTypeLibrary;

/**
* Pseudo state with documentation capability equivalent to the gates
* 
*/
public class TypicalPseudoBasedNode extends TypicalNode
{
    /** 
     * A constant containing the copyright notice.
     */
   private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";
/**
 * the PseudoState instance.
 */
   public PseudoState PseudoState   = new PseudoState();
   


}
