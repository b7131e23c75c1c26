package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.PrimitiveXmlObject;

/**
* Property for nodes or pseudoState
* 
*/
public class PropAttribute extends InitializedXmlObject
{
    /** 
     * A constant containing the copyright notice.
     */
   private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";
    //The attribute value
/**
 * The Value instance.
 */
    public PrimitiveXmlObject Value = new PrimitiveXmlObject();
    //Description
    /**
     * The Desc instance.
     */
    public PrimitiveXmlObject Desc = new PrimitiveXmlObject();
    //name
    /**
     * The Name instance.
     */
    public Attribute    Name  = new Attribute();
    /**
     * the Type instance.
     */
    public Attribute    Type  = new Attribute();

}
