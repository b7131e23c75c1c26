package PrineVel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The definition of a business object: its name and its attributes in order, each with a type
 * (a simple type such as String or Integer, or the name of a child business object), whether it
 * is a key and whether it holds a list (cardinality n). Definitions are registered by name;
 * a business object of an unregistered name takes the attributes as they are set.
 */
public class BusObjSpec implements java.io.Serializable {
  public static final String[] SIMPLE_TYPES =
      {"String", "Integer", "Long", "Float", "Double", "Boolean", "Date", "LongText"};

  private static HashMap registry = new HashMap();

  private String name;
  private boolean open;
  List attrNames = new ArrayList();
  List attrTypes = new ArrayList();
  List keys = new ArrayList();
  List multiple = new ArrayList();

  /**
   * @param attrs one "name:type[:key][:n]" per attribute, e.g. "Id:String:key", "Lines:OrderLine:n"
   */
  public BusObjSpec(String name, String... attrs) {
    this.name = name;
    for (int i = 0; i < attrs.length; i++)
      addAttr(attrs[i]);
  }

  static BusObjSpec openSpec(String name) {
    BusObjSpec spec = new BusObjSpec(name);
    spec.open = true;
    return spec;
  }

  public static void register(BusObjSpec spec) {
    registry.put(spec.name, spec);
  }

  public static BusObjSpec lookup(String name) {
    return (BusObjSpec) registry.get(name);
  }

  void addAttr(String descriptor) {
    String[] p = descriptor.split(":");
    attrNames.add(p[0]);
    attrTypes.add(p.length > 1 ? p[1] : "String");
    boolean key = false, many = false;
    for (int i = 2; i < p.length; i++) {
      key |= p[i].equals("key");
      many |= p[i].equals("n");
    }
    keys.add(Boolean.valueOf(key));
    multiple.add(Boolean.valueOf(many));
  }

  String descriptor(int i) {
    return attrNames.get(i) + ":" + attrTypes.get(i) + (isKey(i) ? ":key" : "") + (isMultipleCard(i) ? ":n" : "");
  }

  public String getName() {
    return name;
  }

  boolean isOpen() {
    return open;
  }

  public int getAttrCount() {
    return attrNames.size();
  }

  public int getAttrIndex(String attr) {
    return attrNames.indexOf(attr);
  }

  public String getAttrName(int i) {
    return (String) attrNames.get(i);
  }

  public String getAttrType(int i) {
    return (String) attrTypes.get(i);
  }

  public boolean isKey(int i) {
    return ((Boolean) keys.get(i)).booleanValue();
  }

  public boolean isMultipleCard(int i) {
    return ((Boolean) multiple.get(i)).booleanValue();
  }

  public boolean isObjectType(int i) {
    for (int t = 0; t < SIMPLE_TYPES.length; t++)
      if (SIMPLE_TYPES[t].equals(getAttrType(i)))
        return false;
    return true;
  }
}
