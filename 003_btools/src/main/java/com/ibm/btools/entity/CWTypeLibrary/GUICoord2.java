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
  public XmlObjectVector GUICoord = new XmlObjectVector((GUICoord2.guiCoordClass == null) ? (GUICoord2.guiCoordClass = GUICoord2.classForName("com.ibm.btools.entity.CWTypeLibrary.GUICoord")) : GUICoord2.guiCoordClass);
  static Class guiCoordClass;


   public IXmlDeserializable initializeScalar(String elementName)
  {
    return new GUICoord();
  }

  /**
   * <code>classForName</code>
   * Method to get class object or throw exception.
   *
   * @param name a string containing a class name
   * @exception NoClassDefFoundError when the named class cannot be found.
   * @return the Class object for the named class
   */
  static Class classForName(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException cnfe) {
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }


}
