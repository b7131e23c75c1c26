package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.PrimitiveXmlObject;

/**
* Transition used internally
* 
*/
public class TransitionLink extends LinkType
{
    /** 
     * A constant containing the copyright notice.
     */
   private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";
   
   //guard code
/**
 * The GuardCondition instance.
 */
   public PrimitiveXmlObject GuardCondition  = new PrimitiveXmlObject();

}
