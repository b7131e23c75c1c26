/*
 * Body of a diagram holding its activity element, its Nodes and its Links; Diagram2 swaps Nodes
 * for a Nodes2 instance in its instance initializer.
 */
package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.InitializedXmlObject;

public class DiagramBody
  extends InitializedXmlObject
{

  private static final String copyright = "(C) Copyright Example Corporation 1997, 2003.";


  //-------- Attributes


  //-------- Elements
  public ModelActivityElement ModelActivityElement = new ModelActivityElement();
  public Nodes Nodes = new Nodes();
  public Links Links = new Links();


}
