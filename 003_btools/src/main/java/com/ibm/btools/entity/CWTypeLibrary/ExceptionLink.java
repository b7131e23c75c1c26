/*
 * A LinkType that adds an ExceptionName primitive element; Links.initializeScalar creates one for
 * each ExceptionLink element.
 */
package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.PrimitiveXmlObject;

public class ExceptionLink
  extends LinkType
{

  private static final String copyright = "(C) Copyright Example Corporation 1997, 2003.";


  //-------- Attributes


  //-------- Elements
  public PrimitiveXmlObject ExceptionName = new PrimitiveXmlObject();


}
