/*
 * Wraps one service node child, typed as ServiceNode2 but held in a field named ServiceNode,
 * created with each instance.
 */
package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.InitializedXmlObject;

public class InboundServiceNode
  extends InitializedXmlObject
{

  private static final String copyright = "(C) Copyright Example Corporation 1997, 2003.";


  //-------- Attributes


  //-------- Elements
  public com.ibm.btools.entity.CWTypeLibrary.ServiceNode2 ServiceNode = new com.ibm.btools.entity.CWTypeLibrary.ServiceNode2();


}
