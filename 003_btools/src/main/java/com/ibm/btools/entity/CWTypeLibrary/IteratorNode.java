/*
 * A TypicalNode for iteration holding a composite node, an iterator variable, a business object
 * and an IteratorType; IteratorNode2 excludes the last two and adds fields of its own.
 */
package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.PrimitiveXmlObject;

public class IteratorNode
  extends TypicalNode
{

  private static final String copyright = "(C) Copyright Example Corporation 1997, 2003.";


  //-------- Attributes


  //-------- Elements
  public CompositeNode CompositeNode = new CompositeNode();
  public PrimitiveXmlObject IteratorVariable = new PrimitiveXmlObject();
  public PrimitiveXmlObject BusinessObj = new PrimitiveXmlObject();
  public IteratorType IteratorType = new IteratorType();


}
