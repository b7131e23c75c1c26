package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.PrimitiveXmlObject;

/**
 * Match the ModelNodes.xsd file. A process is a model residing in a external repository, instead of being implemented as a subdiagram
 * 
 */
public class SubMapNode extends PrimitiveXmlObject
{
    /** 
     * A constant containing the copyright notice.
     */
   private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";
   
   //service part of the node
/**
 * the ActionNode instance.
 */
public ActionNode ActionNode   = new ActionNode();
   
   //process reference	 
   /**
    * the SubMapName instance.
    */
   public Attribute     SubMapName    = new Attribute();
   
   /**
    * the SubMapType instance.
    */
   public Attribute     SubMapType    = new Attribute();

}
