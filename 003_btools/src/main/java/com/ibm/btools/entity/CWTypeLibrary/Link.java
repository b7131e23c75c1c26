/*
 * A diagram link: its activity element plus a nested Connect element carrying From and To
 * attributes, both created when the Connect is built.
 */
package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.PrimitiveXmlObject;

public class Link
  extends InitializedXmlObject
{

  private static final String copyright = "(C) Copyright Example Corporation 1997, 2003.";


  //-------- Attributes


  //-------- Elements
  public ModelActivityElement ModelActivityElement = new ModelActivityElement();
  /**
   * Passes this so each Connect keeps a reference to the Link that owns it.
   */
  public Connect Connect = new Connect(this);


  public static class Connect
    extends PrimitiveXmlObject
  {
    /**
     * Back-reference to the enclosing Link, set once in the constructor.
     */
    private final Link link;

    public Connect(Link link)
    {
      this.link = link;
      this.From = new Attribute();
      this.To = new Attribute();
    }

    //-------- Attributes
    public Attribute From;
    public Attribute To;


    //-------- Elements


  }

}
