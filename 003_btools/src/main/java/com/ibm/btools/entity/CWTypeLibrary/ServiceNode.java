package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.PrimitiveXmlObject;

/**
* instance of a component (business object, collaboration, etc.) to be invoked within the flow
* 
*/
public class ServiceNode extends InitializedXmlObject
{
	/** 
	 * A constant containing the copyright notice.
	 */
   private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";

    //service part of the node
/**
 * the ProcessStep instance.
 */
   public ProcessStep ProcessStep   = new ProcessStep();
   
   //business object name
   /**
    * the RegBusObjName instance.
    */
   public PrimitiveXmlObject RegBusObjName     = new PrimitiveXmlObject();
   
   /**
    * the RegBusObjVerb instance.
    */
   public PrimitiveXmlObject RegBusObjVerb   = new PrimitiveXmlObject();
   
   /**
    * the RegBusObjRefName instance.
    */
   public PrimitiveXmlObject RegBusObjRefName   = new PrimitiveXmlObject();
   
/**
 * the CmpBusObjName instance.
 */
   public PrimitiveXmlObject  CmpBusObjName     = new PrimitiveXmlObject();
   
/**
 * the CmpBusObjVerb instance.
 */
   public PrimitiveXmlObject  CmpBusObjVerb   = new PrimitiveXmlObject();
   
   /**
    * the CmpBusObjRefName instance.
    */
   public PrimitiveXmlObject  CmpBusObjRefName   = new PrimitiveXmlObject();

}
