/*
 * Base model metadata holding a Version attribute and a Desc primitive element, both created with
 * each instance; ModelActivityElement embeds one.
 */
package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.PrimitiveXmlObject;

public class ModelElement
  extends InitializedXmlObject
{

  private static final String copyright = "(C) Copyright Example Corporation 1997, 2003.";


  //-------- Attributes
  public Attribute Version = new Attribute();


  //-------- Elements
  public PrimitiveXmlObject Desc = new PrimitiveXmlObject();


}
