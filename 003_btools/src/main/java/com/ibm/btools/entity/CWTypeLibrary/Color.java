/*
 * Colour as three attributes R, G and B, each created empty with no content rule on its value;
 * GUIFont embeds one.
 */
package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.InitializedXmlObject;

public class Color
  extends InitializedXmlObject
{

  private static final String copyright = "(C) Copyright Example Corporation 1997, 2003.";


  //-------- Attributes
  public Attribute R = new Attribute();
  public Attribute G = new Attribute();
  public Attribute B = new Attribute();


  //-------- Elements


}
