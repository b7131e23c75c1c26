package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.InitializedXmlObject;

/**
* ModelStructure element defines a model structure element in the flow.
* 
*/
public class ModelStructureElement extends InitializedXmlObject
{
    /** 
     * A constant containing the copyright notice.
     */
   private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";
   
    //describes Model Structure Element     
    /** 
	 * The ModelElement instance.
	 */
	public ModelElement ModelElement = new ModelElement();

    /**  
     * The Name instance.
     */
    public Attribute    Name         = new Attribute();

}
