/*
 * Pairs a DiagramRef attribute with a process step, both created with each instance; IteratorNode
 * embeds one of these.
 */
package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.InitializedXmlObject;

public class CompositeNode
  extends InitializedXmlObject
{

  private static final String copyright = "(C) Copyright Example Corporation 1997, 2003.";


  //-------- Attributes
  public Attribute DiagramRef = new Attribute();


  //-------- Elements
  public ProcessStep ProcessStep = new ProcessStep();


}
