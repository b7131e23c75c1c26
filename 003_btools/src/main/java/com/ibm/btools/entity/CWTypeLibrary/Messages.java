/*
 * Holds common and specific message texts as two primitive elements; Messages2 replaces the
 * specific part with a structured SpecificMessages element.
 */
package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.PrimitiveXmlObject;

public class Messages
  extends InitializedXmlObject
{

  private static final String copyright = "(C) Copyright Example Corporation 1997, 2003.";


  //-------- Attributes


  //-------- Elements
  public PrimitiveXmlObject CommonMessages = new PrimitiveXmlObject();
  public PrimitiveXmlObject SpecificMessages = new PrimitiveXmlObject();


}
