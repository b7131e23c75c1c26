/*
 * Declares the business object operations used through this type: name, verb, locale, and
 * attributes read by index or name and set by name; BusinessObject implements it.
 */
package PrineVel;

import PrineVel.Exceptions.BusObjInvalidVerbException;
import PrineVel.Exceptions.CxObjectInvalidAttrException;
import PrineVel.Exceptions.CxObjectNoSuchAttributeException;

/** What the data handlers and connectors see of a business object. */
public interface BusinessObjectInterface {
  String getName();

  String getVerb();

  void setVerb(String verb) throws BusObjInvalidVerbException;

  String getLocale();

  void setLocale(String locale);

  int getAttrCount();

  String getAttrName(int index);

  String getAttrType(int index);

  boolean isMultipleCard(int index);

  Object getAttrValue(int index);

  /**
   * In BusinessObject an unknown name throws, except in an open definition, where it yields null.
   */
  Object getAttrValue(String name) throws CxObjectNoSuchAttributeException;

  void setAttrValue(String name, Object value)
      throws CxObjectNoSuchAttributeException, CxObjectInvalidAttrException;
}
