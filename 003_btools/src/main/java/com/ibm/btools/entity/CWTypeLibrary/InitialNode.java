/*
 * Wraps one PseudoState child, created with each instance; it extends InitializedXmlObject
 * directly rather than a node base type.
 */
package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.InitializedXmlObject;

public class InitialNode
  extends InitializedXmlObject
{

  private static final String copyright = "(C) Copyright Example Corporation 1997, 2003.";


  //-------- Attributes


  //-------- Elements
  public PseudoState PseudoState = new PseudoState();


}
