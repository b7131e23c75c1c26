package com.ibm.btools.orion.Rules.StructureRules;

import com.ibm.btools.orion.InvalidXMLException;
import com.ibm.btools.orion.XmlObject;

import java.lang.reflect.Field;
import java.util.Vector;

/**
 *@generated
 *
 **/
public class MinOccursRule extends StructureRule {

	private final static String copyright = "(C) Copyright IBM Corporation 1997, 2003."; //$NON-NLS-1$

  int m_lowLimit = 0;

  String m_fieldName = null;

  /**
   *@generated
   *
   **/
  public MinOccursRule(XmlObject me, String fieldName, String lowLimit)
    throws InvalidXMLException {
    Field f =
      (Field) me.getChildFields().get(fieldName);
    if (f == null)
      throw new InvalidXMLException("Could not locate field");
    try {
      if (f.getType() != Class.forName("lightswitch.XmlObjectVector"))
        throw new InvalidXMLException("Could not set minOccurs rule");
      m_lowLimit = Integer.parseInt(lowLimit);
      m_fieldName = fieldName;
    } catch (ClassNotFoundException e) {
      throw new InvalidXMLException("Unexcpected exception");
    } catch (NumberFormatException e) {
      throw new InvalidXMLException(
        "Could not set minOccurs rule - invalid low limit");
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
      if (f.getType() == Class.forName("lightswitch.XmlObjectVector")
        && ((Vector) f.get(pVal)).size() >= m_lowLimit)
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
