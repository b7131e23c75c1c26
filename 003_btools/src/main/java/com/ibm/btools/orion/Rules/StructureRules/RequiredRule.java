package com.ibm.btools.orion.Rules.StructureRules;

import com.ibm.btools.orion.IAttributeConstants;
import com.ibm.btools.orion.InvalidXMLException;
import com.ibm.btools.orion.XmlObject;

import java.lang.reflect.Field;

/**
 *@generated
 *
 **/
public class RequiredRule extends StructureRule implements IAttributeConstants {

	private final static String copyright = "(C) Copyright IBM Corporation 1997, 2003."; //$NON-NLS-1$

  boolean required = false;

  String m_attrName = null;

  /**
   *@generated
   *
   **/
  public RequiredRule(XmlObject me, String attrName, byte value)
    throws InvalidXMLException {
    Field f =
      (Field) me.getAttributeFields().get(attrName);
    if (f == null)
      throw new InvalidXMLException("Could not locate field");
    m_attrName = attrName;
    // only the "required" attribute value is accepted
    if (value == 5)
      required = true;
    else
      throw new InvalidXMLException(
        "only possible value is string 'required'");
  }

  /**
   *@generated
   *
   **/
  RequiredRule addValue(XmlObject me, String attrName, String value)
    throws InvalidXMLException {
    Field f =
      (Field) me.getAttributeFields().get(attrName);
    if (f == null)
      throw new InvalidXMLException("Could not locate field");
    m_attrName = attrName;
    if (value.equals("required"))
      required = true;
    else
      throw new InvalidXMLException(
        "only possible value is string 'required'");
    return this;
  }

  /**
   *@generated
   *
   **/
  @Override
  public boolean apply(XmlObject pVal) {
    Field f =
      (Field) pVal.getAttributeFields().get(m_attrName);
    try {
      if (f.get(pVal) != null)
        return true;
      else
        return false;
    } catch (IllegalAccessException e) {
      return false;
    }
  }

}
