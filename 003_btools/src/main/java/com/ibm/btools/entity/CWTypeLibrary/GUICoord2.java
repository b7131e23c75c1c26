/*
 * Collects repeated GUICoord elements in a vector.
 */
package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.XmlObjectVector;

public class GUICoord2
  extends InitializedXmlObject
{

  private static final String copyright = "(C) Copyright Example Corporation 1997, 2003.";


  //-------- Attributes


  //-------- Elements
  public XmlObjectVector GUICoord = new XmlObjectVector(GUICoord.class);


   /**
    * Returns a fresh GUICoord whatever element name it gets, unlike Attributes and Links, which
    * return null for names they do not know.
    */
   public IXmlDeserializable initializeScalar(String elementName)
  {
    return new GUICoord();
  }


}
