package com.ibm.btools.orion.Rules.StructureRules;

import com.ibm.btools.orion.InvalidXMLException;
import com.ibm.btools.orion.XmlObject;

import java.lang.reflect.Field;
import java.util.Vector;

/**
 *@generated
 *
 **/
public class MaxOccursRule extends StructureRule {

	private final static String copyright = "(C) Copyright IBM Corporation 1997, 2003."; //$NON-NLS-1$

  int m_highLimit = 0;

  String m_fieldName = null;

  /**
   *@generated
   *
   **/
  public MaxOccursRule(XmlObject me, String fieldName, String highLimit)
    throws InvalidXMLException {
    Field f =
      (Field) me.getChildFields().get(fieldName);
    if (f == null)
      throw new InvalidXMLException(
        "MaxOccursRule Could not locate field " + fieldName);
    try {
      if (f.getType() != Class.forName("lightswitch.XmlObjectVector"))
        throw new InvalidXMLException("Could not set maxOccurs rule");
      if (!highLimit.equals("unbounded"))
        try {
          m_highLimit = Integer.parseInt(highLimit);
        } catch (NumberFormatException e) {
          throw new InvalidXMLException(
            "Could not set maxOccurs rule - invalid high limit");
        }
      else
        m_highLimit = -1;

      m_fieldName = fieldName;
    } catch (ClassNotFoundException e) {
      throw new InvalidXMLException("Unexcpected exception");
    } catch (NumberFormatException e) {
      throw new InvalidXMLException(
        "Could not set maxOccurs rule - invalid high limit " + highLimit);
    }
  }

  /**
   *@generated
   *
   **/
  public boolean apply(XmlObject pVal) {
    Field f =
      (Field) pVal.getChildFields().get(m_fieldName);
    try {
      // a high limit of -1 stands for "unbounded"
      if (f.getType() == Class.forName("lightswitch.XmlObjectVector")
        && (m_highLimit == -1 || ((Vector) f.get(pVal)).size() <= m_highLimit))
        return true;
      else
        return false;
    } catch (ClassNotFoundException e) {
      return false;
    } catch (IllegalAccessException e) {
      return false;
    }
  }
}
