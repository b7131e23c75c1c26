/*
 * Font description: Italic, UnderLine and StrikeOut attributes, then primitive face name, point
 * size and height elements and a nested Color, all created with each instance.
 */
package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.PrimitiveXmlObject;

public class GUIFont
  extends InitializedXmlObject
{

  private static final String copyright = "(C) Copyright Example Corporation 1997, 2003.";


  //-------- Attributes
  public Attribute Italic = new Attribute();
  public Attribute UnderLine = new Attribute();
  public Attribute StrikeOut = new Attribute();


  //-------- Elements
  public PrimitiveXmlObject FaceName = new PrimitiveXmlObject();
  public PrimitiveXmlObject PointSize = new PrimitiveXmlObject();
  public PrimitiveXmlObject Height = new PrimitiveXmlObject();
  public Color Color = new Color();


}
