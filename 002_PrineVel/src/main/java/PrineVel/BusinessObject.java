/*
 * Holds one business object as a definition plus a value list parallel to the definition's
 * attributes: a simple attribute holds its value as given, a single child a BusinessObject, a list
 * a CxObjectContainer. serialize writes the definition, verb, locale and values depth-first into a
 * StringMessage, and the StringMessage constructor reads them back in the same order. An
 * unregistered name gets an open definition, which grows by one attribute each time setAttrValue
 * names a new one.
 */
package PrineVel;

import PrineVel.Exceptions.BusObjInvalidVerbException;
import PrineVel.Exceptions.CxObjectInvalidAttrException;
import PrineVel.Exceptions.CxObjectNoSuchAttributeException;

/**
 * A business object: an instance of a BusObjSpec with a verb, a locale and a value for each
 * attribute (text for simple attributes, a BusinessObject for a child, a CxObjectContainer for a
 * list of children). It serializes itself to a StringMessage and back (the native form), the
 * attribute definitions included.
 */
public class BusinessObject extends CxObjectBase implements BusinessObjectInterface {
  /**
   * setVerb accepts only these exact, case-sensitive names; any other, null included, throws.
   */
  public static final String[] VERBS = {"Create", "Update", "Delete", "Retrieve", "RetrieveByContent", "Exists"};

  private BusObjSpec spec;
  private String verb;
  private String locale;
  /**
   * One entry per definition attribute at the same index: a list attribute starts with an empty
   * container, any other with null.
   */
  private java.util.List values = new java.util.ArrayList();

  public BusinessObject(BusObjSpec spec) {
    this.spec = spec;
    for (int i = 0; i < spec.getAttrCount(); i++)
      values.add(spec.isMultipleCard(i) ? new CxObjectContainer() : null);
  }

  /** A business object of the registered definition of that name. */
  public BusinessObject(String name) {
    // An unregistered name gets a fresh open definition with no attributes, so each such object
    // has its own definition and gains attributes as setAttrValue adds them.
    this(BusObjSpec.lookup(name) != null ? BusObjSpec.lookup(name) : BusObjSpec.openSpec(name));
  }

  /** Reads a business object from its native serialized form. */
  public BusinessObject(StringMessage msg) throws CxObjectInvalidAttrException {
    // The definition comes first and is read into a new, unregistered definition; verb, locale and
    // values then follow in attribute order, as serialize wrote them.
    this(readSpec(msg));
    verb = msg.nextToken();
    locale = msg.nextToken();
    for (int i = 0; i < spec.getAttrCount(); i++) {
      if (!spec.isObjectType(i)) {
        values.set(i, msg.nextToken());
      } else if (spec.isMultipleCard(i)) {
        // A list attribute is stored as its child count followed by each child's full serialized
        // form.
        int n = Integer.parseInt(msg.nextToken());
        for (int c = 0; c < n; c++)
          ((CxObjectContainer) values.get(i)).addElement(new BusinessObject(msg));
      } else if ("1".equals(msg.nextToken())) {
        // A single child is preceded by a flag: "1" means a nested object follows, anything else
        // leaves the attribute null.
        values.set(i, new BusinessObject(msg));
      }
    }
  }

  private static BusObjSpec readSpec(StringMessage msg) throws CxObjectInvalidAttrException {
    try {
      BusObjSpec s = new BusObjSpec(msg.nextToken());
      int n = Integer.parseInt(msg.nextToken());
      for (int i = 0; i < n; i++)
        s.addAttr(msg.nextToken());
      return s;
    } catch (RuntimeException e) {
      // A count that is not a number, or any other runtime failure while reading the definition,
      // becomes this checked exception.
      throw new CxObjectInvalidAttrException("Not a serialized business object: " + e);
    }
  }

  public StringMessage toStringMessage() {
    StringMessage msg = new StringMessage();
    serialize(msg);
    return msg;
  }

  public void serialize(StringMessage msg) {
    // Example: an Order with Id:String:key and Lines:OrderLine:n holding two lines writes Order,
    // 2, both descriptors, verb, locale, the Id text, 2, then each OrderLine's own fields starting
    // with its name.
    msg.appendField(getName());
    msg.appendField(String.valueOf(spec.getAttrCount()));
    for (int i = 0; i < spec.getAttrCount(); i++)
      msg.appendField(spec.descriptor(i));
    msg.appendField(verb);
    msg.appendField(locale);
    for (int i = 0; i < spec.getAttrCount(); i++) {
      Object v = values.get(i);
      if (!spec.isObjectType(i)) {
        msg.appendField(v == null ? null : v.toString());
      } else if (spec.isMultipleCard(i)) {
        CxObjectContainer c = (CxObjectContainer) v;
        msg.appendField(String.valueOf(c.size()));
        for (int k = 0; k < c.size(); k++)
          ((BusinessObject) c.elementAt(k)).serialize(msg);
      } else {
        msg.appendField(v == null ? "0" : "1");
        if (v != null)
          ((BusinessObject) v).serialize(msg);
      }
    }
  }

  public String getName() {
    return spec.getName();
  }

  public BusObjSpec getSpec() {
    return spec;
  }

  public String getVerb() {
    return verb;
  }

  public void setVerb(String verb) throws BusObjInvalidVerbException {
    for (int i = 0; i < VERBS.length; i++)
      if (VERBS[i].equals(verb)) {
        this.verb = verb;
        return;
      }
    throw new BusObjInvalidVerbException("Invalid verb " + verb + " for business object " + getName());
  }

  public String getLocale() {
    return locale;
  }

  public void setLocale(String locale) {
    this.locale = locale;
  }

  public int getAttrCount() {
    return spec.getAttrCount();
  }

  public String getAttrName(int index) {
    return spec.getAttrName(index);
  }

  public String getAttrType(int index) {
    return spec.getAttrType(index);
  }

  public boolean isMultipleCard(int index) {
    return spec.isMultipleCard(index);
  }

  public int getAttributeIndex(String name) throws CxObjectNoSuchAttributeException {
    int i = spec.getAttrIndex(name);
    if (i < 0)
      throw new CxObjectNoSuchAttributeException("No attribute " + name + " in business object " + getName());
    return i;
  }

  public Object getAttrValue(int index) {
    return values.get(index);
  }

  public Object getAttrValue(String name) throws CxObjectNoSuchAttributeException {
    // In an open definition an unknown name reads as null instead of throwing.
    if (spec.isOpen() && spec.getAttrIndex(name) < 0)
      return null;
    return values.get(getAttributeIndex(name));
  }

  /** The index-th business object of a list attribute (null past its end). */
  public Object getAttrValue(String name, int index) throws CxObjectNoSuchAttributeException {
    // For a list attribute the index picks an element; any other value is returned only at index
    // 0.
    Object v = getAttrValue(name);
    if (v instanceof CxObjectContainer)
      return index < ((CxObjectContainer) v).size() ? ((CxObjectContainer) v).elementAt(index) : null;
    return index == 0 ? v : null;
  }

  /**
   * Sets a value: text for a simple attribute (checked against a numeric or boolean type), a
   * business object for a child (added to the list of a list attribute), a container for a list.
   * Empty text leaves a child attribute unset.
   */
  public void setAttrValue(String name, Object value)
      throws CxObjectNoSuchAttributeException, CxObjectInvalidAttrException {
    if (spec.isOpen() && spec.getAttrIndex(name) < 0) {
      // An open definition learns the new attribute, typed by the child's name for a business
      // object and String otherwise, never as a list; values.add keeps the two lists parallel.
      spec.addAttr(name + ":" + (value instanceof BusinessObject ? ((BusinessObject) value).getName() : "String"));
      values.add(null);
    }
    int i = getAttributeIndex(name);
    if (spec.isObjectType(i)) {
      // Null or empty text changes nothing, so an existing child is kept, not cleared.
      if (value == null || "".equals(value)) {
        return;
      } else if (value instanceof CxObjectContainer && spec.isMultipleCard(i)) {
        values.set(i, value);
      } else if (!(value instanceof BusinessObject)) {
        throw new CxObjectInvalidAttrException("Attribute " + name + " of " + getName() + " takes a business object of type " + spec.getAttrType(i));
      } else if (spec.isMultipleCard(i)) {
        ((CxObjectContainer) values.get(i)).addElement(value);
      } else {
        values.set(i, value);
      }
    } else {
      // Null skips the check, and the value is stored as given, untrimmed.
      checkSimpleValue(i, value);
      values.set(i, value);
    }
  }

  /** Sets the index-th business object of a list attribute. */
  public void setAttrValue(String name, int index, Object value)
      throws CxObjectNoSuchAttributeException, CxObjectInvalidAttrException {
    int i = getAttributeIndex(name);
    // A non-list attribute, or a value that is not a business object, goes through the
    // two-argument form, which is allowed only at index 0.
    if (!spec.isMultipleCard(i) || !(value instanceof BusinessObject)) {
      if (index != 0)
        throw new CxObjectInvalidAttrException("Attribute " + name + " of " + getName() + " holds no list");
      setAttrValue(name, value);
      return;
    }
    CxObjectContainer c = (CxObjectContainer) values.get(i);
    // Example: a list of size 1 and index 3 grows to size 4, leaving positions 1 and 2 null before
    // position 3 is set.
    if (c.size() <= index)
      c.setSize(index + 1);
    c.setElementAt(value, index);
  }

  private void checkSimpleValue(int i, Object value) throws CxObjectInvalidAttrException {
    // Only String values are checked, and String, Date and LongText accept any text.
    if (value == null || !(value instanceof String))
      return;
    String type = spec.getAttrType(i);
    // Trimmed only for the check: " 42 " passes as Integer, "yes" fails as Boolean, and Float is
    // parsed as a double.
    String s = ((String) value).trim();
    try {
      if (type.equals("Integer"))
        Integer.parseInt(s);
      else if (type.equals("Long"))
        Long.parseLong(s);
      else if (type.equals("Float") || type.equals("Double"))
        Double.parseDouble(s);
      else if (type.equals("Boolean") && !s.equalsIgnoreCase("true") && !s.equalsIgnoreCase("false"))
        throw new NumberFormatException(s);
    } catch (NumberFormatException e) {
      throw new CxObjectInvalidAttrException("Value \"" + value + "\" is not of type " + type);
    }
  }

  /** The key attributes as "name=value" pairs. */
  public String getPrintableKeys() {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < spec.getAttrCount(); i++) {
      if (spec.isKey(i)) {
        if (sb.length() > 0)
          sb.append(", ");
        // Example: keys Id 17 and Region EU give "Id=17, Region=EU"; an unset key prints null.
        sb.append(spec.getAttrName(i)).append('=').append(values.get(i));
      }
    }
    return sb.toString();
  }
}
