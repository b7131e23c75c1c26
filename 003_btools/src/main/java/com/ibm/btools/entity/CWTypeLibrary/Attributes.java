/*
 * Holds the repeated Attribute element as a vector of PropAttribute objects; initializeScalar
 * supplies a new PropAttribute for each incoming Attribute element.
 */
package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.XmlObjectVector;

public class Attributes
  extends InitializedXmlObject
{

  private static final String copyright = "(C) Copyright Example Corporation 1997, 2003.";


  //-------- Attributes


  //-------- Elements
  public XmlObjectVector Attribute = new XmlObjectVector(PropAttribute.class);


  /**
   * "Initialize" a scalar element.
   * 
   *
   * @param elementName java.lang.String
   * @return  com.ibm.btools.orion.IXmlDeserializable
   */
  public IXmlDeserializable initializeScalar(String elementName)
  {
    // The match is case-sensitive, and any other element name returns null, so only Attribute
    // children get an object.
    if (elementName.equals("Attribute")) return new PropAttribute();
    else return null;
  }

}
