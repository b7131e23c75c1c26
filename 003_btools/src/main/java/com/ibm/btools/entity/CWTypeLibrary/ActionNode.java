/*
 * A TypicalNode that adds a process step and a code fragment element, both created with each
 * instance.
 */
package com.ibm.btools.entity.CWTypeLibrary;

public class ActionNode
  extends TypicalNode
{

  private static final String copyright = "(C) Copyright Example Corporation 1997, 2003.";


  //-------- Attributes


  //-------- Elements
  public ProcessStep ProcessStep = new ProcessStep();
  public CodeFragment CodeFragment = new CodeFragment();


}
