package com.ibm.btools.entity.CWTypeLibrary;

/**
 * The instance initializer runs after Diagram's fields exist, so DiagramBody is non-null when
 * Nodes is replaced.
 */
public class Diagram2
  extends Diagram
{

  private static final String copyright = "(C) Copyright Example Corporation 1997, 2003.";


  {
    // this replaces the element from Diagram with a different type
    DiagramBody.Nodes = new Nodes2();
  }

}
