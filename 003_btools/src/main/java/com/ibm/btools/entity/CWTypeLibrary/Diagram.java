/*
 * Root of a diagram: Name and Version attributes, then a model structure element, a declaration
 * and the body that holds nodes and links.
 */
package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.InitializedXmlObject;

public class Diagram
  extends InitializedXmlObject
{

  private static final String copyright = "(C) Copyright Example Corporation 1997, 2003.";


  //-------- Attributes
  public Attribute Name = new Attribute();
  public Attribute Version = new Attribute();


  //-------- Elements
  public ModelStructureElement ModelStructureElement = new ModelStructureElement();
  public Declaration Declaration = new Declaration();
  public DiagramBody DiagramBody = new DiagramBody();


}
