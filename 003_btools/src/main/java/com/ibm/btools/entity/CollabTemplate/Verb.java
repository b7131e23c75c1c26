/*
 * Holds one verb entry: a scenario name, a Name attribute and a subscribe-event flag, each created
 * along with the Verb so none of them starts out null.
 */
package com.ibm.btools.entity.CollabTemplate;

import com.ibm.btools.entity.CWTypeLibrary.verbalBoolean;
import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.PrimitiveXmlObject;

public class Verb extends InitializedXmlObject {
    
    private static final String copyright = "(C) Copyright Northwind Software 1997, 2003.";
    
    public PrimitiveXmlObject ScenarioName = new PrimitiveXmlObject();
    public Attribute Name = new Attribute();
    public verbalBoolean IsSubscribeEvent = new verbalBoolean();
}
