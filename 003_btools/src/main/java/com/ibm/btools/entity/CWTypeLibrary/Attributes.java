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
  public XmlObjectVector Attribute = new XmlObjectVector((Attributes.propAttributeClass == null) ? (Attributes.propAttributeClass = Attributes.classForName("com.ibm.btools.entity.CWTypeLibrary.PropAttribute")) : Attributes.propAttributeClass);
  static Class propAttributeClass;


  /**
   * "Initialize" a scalar element.
   * 
   *
   * @param elementName java.lang.String
   * @return  com.ibm.btools.orion.IXmlDeserializable
   */
  public IXmlDeserializable initializeScalar(String elementName)
  {
    if (elementName.equals("Attribute")) return new PropAttribute();
    else return null;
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
