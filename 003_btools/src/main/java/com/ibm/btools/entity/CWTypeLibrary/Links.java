/*
 * Holds every link of a diagram in one vector, builds the right LinkType subclass for each
 * incoming element name, and enumerates that vector as its children.
 */
package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.XmlObjectVector;

import java.util.Enumeration;

public class Links
  extends InitializedXmlObject
{

  private static final String copyright = "(C) Copyright Example Corporation 1997, 2003.";


  //-------- Attributes


  //-------- Elements
  public XmlObjectVector TypicalLink = new XmlObjectVector(LinkType.class);
  /**
   * All four fields alias one XmlObjectVector, so message, transition and exception links all land
   * in the same list.
   */
  public XmlObjectVector MessageLink = this.TypicalLink;
  public XmlObjectVector TransitionLink = this.MessageLink;
  public XmlObjectVector ExceptionLink = this.MessageLink;


   public IXmlDeserializable initializeScalar(String elementName)
  {
    // Picks the LinkType subclass by element name; TypicalLink and any unknown name return null.
    if (elementName.equals("MessageLink")) return new MessageLink();
    else if (elementName.equals("TransitionLink")) return new TransitionLink();
    else if (elementName.equals("ExceptionLink")) return new ExceptionLink();
    else return null;
  }


   public Enumeration getImmediateChildren()
  {
    // Enumerates only the shared vector, so each link is reported once instead of once per alias
    // field.
    return TypicalLink.elements();
  }


}
