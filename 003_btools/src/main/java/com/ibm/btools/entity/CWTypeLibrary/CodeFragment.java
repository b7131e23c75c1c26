/*
 * Primitive element with a Type attribute that, unlike most attributes here, starts null instead
 * of being created up front.
 */
package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.PrimitiveXmlObject;

public class CodeFragment
  extends PrimitiveXmlObject
{

  private static final String copyright = "(C) Copyright Example Corporation 1997, 2003.";


  //-------- Attributes
  public Attribute Type;


  //-------- Elements


}
