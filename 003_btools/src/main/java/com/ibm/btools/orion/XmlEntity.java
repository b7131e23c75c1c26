package com.ibm.btools.orion;

import com.ibm.btools.orion.Rules.ContentRules.AnySimpleTypeRule;
import com.ibm.btools.orion.Rules.ContentRules.ContentException;
import com.ibm.btools.orion.Rules.ContentRules.ContentRule;
import com.ibm.btools.orion.Rules.Rule;
import com.ibm.btools.orion.Rules.WhiteSpaceFacet;
import com.ibm.btools.orion.xsd.anySimpleType;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Base for XML attributes and elements: holds name, namespace and string value, and checks values
 * against either an xsd type or a set of content rules, never both.
 */
public abstract class XmlEntity {
  private static final String copyright = "(C) Copyright Acme Works 1997, 2003.";

  private final static String m_emptyStr = new String("");

  protected NameSpace m_namespace;

  protected String m_name = m_emptyStr;

  protected String m_value = m_emptyStr;

  protected String m_defaultValue;

  boolean m_deserializing;

  /**
   * Read once at class load; any value of the lightswitch_debug system property, even an empty
   * one, turns tracing on.
   */
  private static boolean m_tracing = System.getProperty("lightswitch_debug") != null;

  /**
   * A TreeSet, so added rules must be mutually comparable, and a rule that compares equal to one
   * already present is not added.
   */
  protected TreeSet m_contentRules = new TreeSet();

  public String m_shadowedName = null;

  // the XsdType provides type checking even for user-defined objects. 
  // if this is used, the content rules are not checked when setting a value
  anySimpleType m_xsdType;

  /**
   * set the type of the object. 
   * 
   * @param type The type to be assigned to this object. Passing null leaves the object untyped.
   * 
   * @throws IllegalArgumentException  if the type cannot be set, either because an xsdtype has already
   * been assigned or because the value of this object is not appropriate for this type. 
   */
  public void setXsdType(anySimpleType type) {
    // The type can be assigned only once, and cannot be replaced later.
    if (m_xsdType != null)
      throw new IllegalArgumentException("The type of this entity is already set");
    // no type assigned yet, so this only returns for a null type
    if (type == m_xsdType)
      return;
    // The current value must already be valid for the type; on failure m_xsdType stays unset.
    if (type.isvalid(m_value) != 0)
      throw new IllegalArgumentException("The provided type cannot validate the entity's current value" + " (" + m_value + ")");
    m_xsdType = type;
  }

  /**
   * get the xsdtype for this object. 
   * @return the xsdtype for this object, or null iff no type has been assigned. 
   */
  public anySimpleType getXsdType() {
    return m_xsdType;
  }

  private final static TreeMap m_entitySchemas = new TreeMap();

  private final static TreeSet m_unresEntitySchemas = new TreeSet();

  /**
   * find namespace for this XmlEntity by reading the targetNamespace field of the Schema class
   * in the entity's package. Results are cached per package; a package whose Schema class
   * could not be found is not looked up again.
   */
  private static void findNameSpace(XmlEntity aEntity) {
    trace("No namespace specified for ");
    if (aEntity == null) {
      trace("The entity whose namespace to find is null");
      return;
    }
    // apply fill-in namespace
    String entityPackage = null, entitySchema = null;

    try {
      // Entity classes under com.ibm.btools.entity. use their own package; any other class uses
      // its superclass's package, so subclasses resolve to the parent's schema.
      entityPackage = (aEntity.getClass().getName().startsWith("com.ibm.btools.entity.") ? aEntity.getClass() : aEntity.getClass().getSuperclass()).getPackage().getName();
      if (m_entitySchemas.containsKey(entityPackage)) {
        aEntity.m_namespace = (NameSpace) (m_entitySchemas.get(entityPackage));
        return;
      }
      // Packages with no Schema class are remembered so the class lookup is not repeated for every
      // new entity.
      if (m_unresEntitySchemas.contains(entityPackage))
        return;

      entitySchema = entityPackage + ".Schema";
      Field nsVar = Class.forName(entitySchema).getField("targetNamespace");

      // If the field is not a public static NameSpace, the namespace stays null and nothing is
      // cached, so the lookup runs again for the next entity.
      if (Modifier.isPublic(nsVar.getModifiers()) && Modifier.isStatic(nsVar.getModifiers()) && nsVar.getType().equals(NameSpace.class)) {
        aEntity.m_namespace = (NameSpace) (nsVar.get(null));
        m_entitySchemas.put(entityPackage, aEntity.m_namespace);
        if (m_entitySchemas.size() >= 500) // be generous
          trace("The package2schema map has more than 500 entries");
      }
    } catch (ClassNotFoundException cnf) {
      trace("Cannot find " + entitySchema);
      m_unresEntitySchemas.add(entityPackage);
    } catch (NoClassDefFoundError ncd) {
      trace("Cannot find " + entitySchema);
      m_unresEntitySchemas.add(entityPackage);
    } catch (NoSuchFieldException nsf) {
      // A missing or inaccessible field is not recorded as unresolved, so these packages are
      // looked up again each time.
      trace("no namespace field in " + entitySchema);
    } catch (IllegalAccessException iae) {
      trace("cannot access namespace " + entitySchema);
    }
  }

  /**
   * Constructor.
   * @param aNameSpace The namespace of this entity. If null, it is looked up from the package's Schema class.
   * @param aName The entity name.
   * @param aValue The entity value.
   * @param aDefaultValue The default value of the entity.
   */
  public XmlEntity(NameSpace aNameSpace, String aName, String aValue, String aDefaultValue) {
    // The namespace is resolved before m_name is set, so findNameSpace cannot rely on the entity's
    // name.
    if (aNameSpace != null)
      m_namespace = aNameSpace;
    else
      findNameSpace(this);

    m_name = aName;
    // A null aValue replaces the empty default, so isEmpty() is true and addContentRule only
    // stores rules without applying them.
    m_value = aValue;
    m_defaultValue = aDefaultValue;
  }

  /**
   * Creates an entity without value; the namespace is looked up from the package's Schema class.
   * @param aName The entity name.
   */
  public XmlEntity(String aName) {
    this(null, aName, null, null);
  }

  /**
   * Creates an entity without default value.
   * @param aNameSpace The namespace of this entity.
   * @param aName The entity name.
   * @param aValue The entity value.
   */
  public XmlEntity(NameSpace aNameSpace, String aName, String aValue) {
    this(aNameSpace, aName, aValue, null);
  }

  /**
   * Creates an entity; the namespace is looked up from the package's Schema class.
   * @param aName The entity name.
   * @param aValue The entity value.
   */
  public XmlEntity(String aName, String aValue) {
    this(null, aName, aValue, null);
  }

  /**
   * Copy Constructor. This constructor creates a copy of the argument, *not*
   * a second reference to the referenced object.
   * @param aEntity The entity to copy.
   */
  public XmlEntity(XmlEntity aEntity) {
    // aEntity must not be null. m_shadowedName and m_deserializing are not copied.
    copy(aEntity);
  }

  /**
   * Copies the state of the given entity into this one. 
   */
  public void copy(XmlEntity aEntity) {
    // Rules are merged into the existing set rather than replacing it.
    m_contentRules.addAll(aEntity.m_contentRules);
    m_defaultValue = aEntity.m_defaultValue;
    m_name = aEntity.m_name;
    m_namespace = aEntity.m_namespace;
    m_value = aEntity.m_value;
    m_xsdType = aEntity.m_xsdType;
  }

  /**
   * apply a single contentRule
   * 
   * @param theRule the rule to add and apply
   * @return XmlEntity this XmlEntity
   * @exception ContentException
   *              if the rule is not applicable or the validation of the contentValue fails
   */
  public XmlEntity addContentRule(ContentRule theRule) throws ContentException {
    if (isRuleApplicable(theRule)) {
      // The rule is stored before it is applied, so it stays in the set even when the
      // ContentException below is thrown.
      m_contentRules.add(theRule);
      // With no value yet, the rule is only applied when a later setValue runs
      // validateContentRules.
      if (m_value != null) {
        if (!theRule.apply(this)) {
          throw new ContentException("failed when applying " + theRule.getClass().getName() + " on " + this.m_name);
        } else {
          trace("applied " + theRule.getClass().getName() + " on " + this.m_name);
        }
      }
      return this;
    } else
      throw new ContentException("can not apply this rule:" + theRule.getClass().getName());

  }

  /**
   * determine if a rule is applicable to this XmlEntity. A simple type rule is only
   * applicable if this entity has no type value or the same type value as the rule.
   */

  public boolean isRuleApplicable(Rule aRule) {
    // length of the rule's package name
    int packagePathLen = aRule.getClass().getPackage().getName().length();
    // strip the package path
    String simpleRuleClassName = aRule.getClass().getName().substring(packagePathLen + 1, aRule.getClass().getName().length());

    // -1 means untyped: any AnySimpleTypeRule is accepted then, and rules of other kinds are
    // always applicable.
    byte typeValue = -1;
    if ((aRule instanceof AnySimpleTypeRule)) {
      typeValue = this.getTypeValue();
      if ((typeValue != -1) && (typeValue != ((AnySimpleTypeRule) aRule).getTypeValue())) {
        return false;
      }
    }
    // e.g apply numeric only to numeric typed values

    return true; // after passing all tests

  }

  /**
   * apply a set of contentRules to this instance.
   * 
   * @param theRules the rules to add and apply
   */
  public void applyContentRules(TreeSet theRules) throws ContentException {

    // iterate over a copy, since addContentRule modifies m_contentRules
    TreeSet contentRules = (TreeSet) theRules.clone();
    Iterator iterator = contentRules.iterator();
    if (iterator == null) {
      return;
    }
    // Stops at the first failing rule; rules added before it stay in m_contentRules.
    while (iterator.hasNext()) {
      addContentRule((ContentRule) (iterator.next()));
    }

  }

  /**
   * get the rules associated with this thing.
   * @return the contentrules of this entity as a TreeSet.
   */
  public TreeSet getContentRules() {
    return m_contentRules;
  }

  /**
   * get the first content rule of the requested type from the content rules.
   * @param theRuleClass the ruleclass whose instance is wanted
   * @return the requested rule, if found, or null otherwise
   */
  public ContentRule getContentRule(Class theRuleClass) {

    for (Iterator i = m_contentRules.iterator(); i.hasNext();) {
      ContentRule ret = (ContentRule) (i.next());
      // Exact class match: a subclass of theRuleClass is not returned.
      if (ret.getClass() == theRuleClass)
        return ret;
    }
    return null;
  }

  /**
   * get the type value of an entity.
   * @return the type value of this attribute if one has been set or -1 if no value has been specified.
   */
  public byte getTypeValue() {
    Class anySimpleTypeRule = AnySimpleTypeRule.class;
    if (m_contentRules == null) {
      return -1;
    }
    Iterator iterator = m_contentRules.iterator();

    if (iterator == null) {
      return -1;
    }
    byte typeValue = -1;
    while (iterator.hasNext()) {
      trace("am here!! ");
      Rule tempRule;
      // Subclasses of AnySimpleTypeRule also count; if several are present, the last one in set
      // order wins.
      if (anySimpleTypeRule.isAssignableFrom((tempRule = (Rule) iterator.next()).getClass()))
        typeValue = ((AnySimpleTypeRule) tempRule).getTypeValue();
    }
    return typeValue;
  }

  /**
   * Set the name of an attribute.
   * @param aName The attribute name.
   */
  public void setName(String aName) {
    // A shadowed name always takes precedence and aName is ignored.
    if (m_shadowedName != null)
      m_name = m_shadowedName;
    else
      m_name = aName;
  }

  /**
   * get the string value.
   *
   * @return the value of this attrbute or null if not set.
   */
  public String getValue() {
    return m_value;
  }

  /**
   * compute intValue, tolerating any error. 
   * @return the Integer value of this attribute's value, or MININT if none is set
   * or parsing fails. 
   */
  public int getIntValue() {
    try {
      return Integer.parseInt(m_value);
    } catch (Exception e) {
      // Also covers a null value and untrimmed input such as " 12"; a stored "-2147483648" returns
      // the same number.
      return Integer.MIN_VALUE;
    }
  }

  /**
   * compute boolValue, tolerating any error. 
   * @return the boolean value of this attribute. false is returned iff this attribute does not have a value, or if it equals
   * one of  {false, no, 0} (this check is case-insensitive). Otherwise true is returned. 
   */
  public boolean getBoolValue() {
    if (m_value == null)
      return false;
    // Examples: "FALSE" and "No" give false, while "", "00" and "off" give true.
    return (!m_value.equalsIgnoreCase(ST_FALSE) && !m_value.equalsIgnoreCase(ST_NO) && !m_value.equals(ST_ZERO));
  }

  /**
   * set the int Value of this instance. 
   * @param value An integer value. 
   */
  public void setIntValue(int value) {
    // Like setBoolValue and setValueFromWS, this bypasses the xsd type and the content rules; e.g.
    // -5 is stored as "-5".
    m_value = "" + value;
  }

  /**
   * set the boolean value of this instance. 
   * @param value An boolean value. 
   */
  public void setBoolValue(boolean value) {
    if (value == true)
      m_value = ST_TRUE;
    else
      m_value = ST_FALSE;
  }

  /**
   * retrieve the value of the given entity.
   *
   * @param entity an XmlEntity, may be null
   * @return The string value, or null if the entity is null.
   */
  public static String getMyValue(XmlEntity entity) {
    return (entity == null) ? null : entity.getValue();
  }

  /**
   * set the value of the given entity.
   * @param entity The attribute for which the value is to be set. If its is a null pointer, nothing happens.
   *
   * @param value The value to set.
   */
  public static void setMyValue(XmlEntity entity, String value) {
    if (entity != null)
      entity.setValue(value);
  }

  /**
   * Set the value. Any existing value is replaced.
   * 
   * @param aValue The value to set. If this entity has an xsd type, the value must be
   * valid for that type, otherwise the type throws. Otherwise the content rules are checked.
   * 
   * @exception ContentException if applying a content rule fails, and the value is not set in that case,
   * leaving the state as it was when calling getValue(). 
   */
  public void setValue(String aValue) {
    // the value is connected to a type. set it ... 
    if (m_xsdType != null) {
      // this throws a typeexception on its own...
      m_xsdType.assertValid(aValue);
      // Assigned only after assertValid returns, so a rejected value leaves m_value unchanged.
      m_value = aValue;
      // skip content rules in this case, no need to make more checking 
    } else {
      String value = m_value;
      // The new value is set first because rules read it through the entity; the old value is
      // restored if a rule fails.
      m_value = aValue;
      if (m_contentRules == null)// no checks necessary
        return;
      try {
        validateContentRules();
      } catch (ContentException ce) {
        m_value = value;
        throw ce; // maintain invariance after an exception
      }
    }
  }

  /**
   * set the value with white space treatment. 
   * @param aFacet The whiteSpace facet object to use for treatment. 
   */
  public void setValueFromWS(WhiteSpaceFacet aFacet) {
    m_value = aFacet.getNewValue();
  }

  /**
   * run the content rules against this instance.
   */
  public void validateContentRules() throws ContentException {
    trace("in validateContentRules() for " + m_name);
    // Only a null value skips the rules; an empty string is still checked.
    if (m_value == null) {
      trace("m_value is null");
      return;
    }
    trace("m_value:" + m_value);

    for (Iterator i = m_contentRules.iterator(); i.hasNext();) {
      ContentRule rule = (ContentRule) (i.next());
      // The first failing rule ends validation, and its getLastError() text goes into the message.
      if (!rule.apply(this))
        throw new ContentException("Value \"" + m_value + "\" in \"" + this.getClass().getName() + "\" is invalid. " + rule.getLastError() + ".");
    }

  }

  /**
   * hook called before opening a new tag; does nothing by default.
   */
  public void beforeOpenTag() {
  };

  /**
   * hook called after a tag has been closed; does nothing by default. 
   */
  public void afterCloseTag() {
  };

  /**
   * check if an element is empty, i.e. it has not been assigned a value. 
   * It is not checked if it contains attributes or elements. 
   *
   * @return <code>true</code> nl. the value of this entity is empty; 
   * <code>false</code> otherwise. 
   */
  public boolean isEmpty() {
    return (m_value == null) || (m_value.length() == 0);
  }

  /**
   * check if an entity's value is filled with white space.
   *
   * @return <code>true</code> nl. the value has been assigned only
   * white spaces, or it is empty. <code>false</code> if at least one
   * value encountered so far is anything but whitespace.
   */
  public boolean isWhiteSpace() {
    // trim() drops every character up to U+0020, so control characters count as white space too.
    return (m_value == null) || (m_value.trim().length() == 0);
  }

  /**
   * print a message to standard output if tracing is enabled.
   *
   * @param msg Whataver you wanna tell, any object.
   */
  static final public void trace(Object msg) {
    // Null messages are dropped even when tracing is on.
    if (msg == null || !m_tracing)
      return;
    System.out.println(msg.toString());
  }

  // local constants

  final static String ST_TRUE = "true";

  final static String ST_FALSE = "false";

  final static String ST_NO = "no";

  final static String ST_ZERO = "0";

} // End of class XmlEntity
