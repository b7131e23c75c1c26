/*
 * Swaps the inherited primitive SpecificMessages for a structured element of the same name.
 */
package com.ibm.btools.entity.CWTypeLibrary;

public class Messages2
  extends Messages
{

  private static final String copyright = "(C) Copyright Example Corporation 1997, 2003.";


  //-------- Attributes


  //-------- Elements
  public SpecificMessages SpecificMessages = new SpecificMessages();


  {
    // Nulls the hidden inherited field so that only the structured version is populated.
    super.SpecificMessages = null;
  }

}
