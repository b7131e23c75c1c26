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
  public XmlObjectVector TypicalLink = new XmlObjectVector((Links.linkTypeClass == null) ? (Links.linkTypeClass = Links.classForName("com.ibm.btools.entity.CWTypeLibrary.LinkType")) : Links.linkTypeClass);
  public XmlObjectVector MessageLink = this.TypicalLink;
  public XmlObjectVector TransitionLink = this.MessageLink;
  public XmlObjectVector ExceptionLink = this.MessageLink;
  static Class linkTypeClass;


   public IXmlDeserializable initializeScalar(String elementName)
  {
    if (elementName.equals("MessageLink")) return new MessageLink();
    else if (elementName.equals("TransitionLink")) return new TransitionLink();
    else if (elementName.equals("ExceptionLink")) return new ExceptionLink();
    else return null;
  }


   public Enumeration getImmediateChildren()
  {
    return TypicalLink.elements();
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
