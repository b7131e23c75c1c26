/*
 * A TypicalPseudoBasedNode subtype that adds no attributes or elements of its own.
 */
package com.ibm.btools.entity.CWTypeLibrary;

public class JoinNode
  extends TypicalPseudoBasedNode
{

  private static final String copyright = "(C) Copyright Example Corporation 1997, 2003.";


  //-------- Attributes


  //-------- Elements


}
