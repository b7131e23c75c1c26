/*
 * Activity metadata: a UniqID attribute, a model element and a label, each created with each
 * instance.
 */
package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.Rules.StructureRules.RequiredRule;

public class ModelActivityElement
  extends InitializedXmlObject
{

  private static final String copyright = "(C) Copyright Example Corporation 1997, 2003.";


  //-------- Attributes
  public Attribute UniqID = new Attribute();


  //-------- Elements
  public ModelElement ModelElement = new ModelElement();
  public PrimitiveXmlObject Label = new PrimitiveXmlObject();


  {
    // Registers a RequiredRule on UniqID; what the byte 5 argument selects is decided inside
    // RequiredRule.
    this.addStructureRule(new RequiredRule(this, "UniqID", (byte) 5));
  }

}
