package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.InitializedXmlObject;

/**
* Declare the content of the Node type element.
* 
*/
public class Node extends InitializedXmlObject
{
    /** 
     * A constant containing the copyright notice.
     */
   private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";

    /**
     * Created eagerly, so a new Node already has this child before any parsing; the public field
     * can still be replaced.
     */
    public ModelActivityElement ModelActivityElement = new ModelActivityElement();
    
    /**
     * the UserModified instance, "No" by default.
     */
    public verbalBoolean       UserModified      = new verbalBoolean("No");

}
