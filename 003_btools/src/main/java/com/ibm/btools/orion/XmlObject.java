package com.ibm.btools.orion;

import com.ibm.btools.orion.Rules.ContentRules.ContentException;
import com.ibm.btools.orion.Rules.StructureRules.SequenceRule;
import com.ibm.btools.orion.Rules.StructureRules.StructureException;
import com.ibm.btools.orion.Rules.StructureRules.StructureRule;

import java.io.Writer;
import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Base for objects mapped to XML by reflection. Public fields of type Attribute become attributes,
 * and IXmlDeserializable or XmlObjectVector fields become child elements. The field maps are built
 * once per class and shared by every instance through a reference-counted entry.
 */
public abstract class XmlObject
	extends XmlEntity
	implements IXmlDeserializable, IXmlSerializable {
	
	protected TreeSet m_structureRules = new TreeSet();
	protected boolean m_complete = false;
	protected XmlObjectMap m_attrFields;
	protected XmlObjectMap m_childFields;
	/**
	 * Keyed by the decimal string of the class name's hash code, so all instances of one class
	 * share one entry. Guarded by synchronizing on the map itself.
	 */
	private static final TreeMap m_orEntityMap;
	private final XmlEntityEntry m_acMapEntry;
	private TreeSet m_nameSpaces = new TreeSet();
	/**
	 * Names of child fields that getImmediateChildren leaves out.
	 */
	protected final TreeSet m_excludedChildren = new TreeSet();

	protected static Class m_attrClass;
	protected static Class m_xmlDeserializable;
	protected static final Class m_vectorClass, m_primObjClass;
	
	/**
	 * Creates an object and applies the given content rules to it.
	 */
	public XmlObject(TreeSet contentRules) 
			throws ContentException {
		// Chains to the no-argument constructor first, so the given rules are applied on top of an
		// empty rule set.
		this();
		if (contentRules != null) {
			applyContentRules(contentRules);
		}
	}
	
	public XmlObject() {
		this(null, new TreeSet());
	}
	
	public XmlObject(NameSpace namespace, TreeSet contentRules) {
		super(namespace, null, null);
		this.m_contentRules = contentRules;
		// m_classNameCode is already set here, because field initializers run after super(...) and
		// before the rest of the constructor body.
		m_acMapEntry = getEntityEntry(this);		
	}

	/**
	 * Hands the anchor the field maps for its class, building them only for the first instance
	 * that has no entry yet.
	 */
	private static XmlEntityEntry getEntityEntry(XmlObject anchor) {
		synchronized (m_orEntityMap) {
		XmlEntityEntry result = (XmlEntityEntry) m_orEntityMap.get(anchor.m_classNameCode);
		if (result != null) { 
			// The maps are shared, not copied, so any change through shadowAttribute or
			// shadowChild shows up in every instance of the class.
			result.addRef();
			anchor.m_attrFields = result.m_entityAttributes;
			anchor.m_childFields = result.m_entityChildren;
			return result;
		}
		else {	
			result = new XmlEntityEntry();
			anchor.mapFields();
			result.m_entityAttributes = anchor.m_attrFields;
			result.m_entityChildren = anchor.m_childFields;	
			m_orEntityMap.put(anchor.m_classNameCode, result);
			return result;
		}
		}
 	}
	
	/**
	 * getFields() returns public fields only, including inherited ones. Fields of any other type
	 * are ignored.
	 */
	private void mapFields() {
		Field fields[];
		fields = getClass().getFields();
		m_attrFields = new XmlObjectMap();
		m_childFields = new XmlObjectMap();
		for (int i = 0; i < fields.length; i++) {
			Field fi = fields[i];
			String name = fi.getName();
			Class type = fi.getType();
			Field hiding = (Field) (m_attrFields.containsKey(name) ? m_attrFields.get(name) : m_childFields.get(name));
			// The order of getFields() is not fixed. Skipping a field declared in a superclass of
			// an already mapped field lets the most derived declaration win either way.
			if (hiding != null && fi.getDeclaringClass().isAssignableFrom(hiding.getDeclaringClass())) continue; // a subclass field hides this one
			// Child fields must be IXmlDeserializable or exactly XmlObjectVector; subclasses of
			// the vector are not matched.
			if (m_attrClass.isAssignableFrom(type)) {
				trace("Adding " + name);
				m_attrFields.put(name, fi);					
			}
			else if (m_xmlDeserializable.isAssignableFrom(type) ||
				m_vectorClass.equals(type)) {
				m_childFields.put(name, fi);
			}
		}
	}

	/**
	 * Re-registers the field stored under shadown so that it is found under target. Does nothing
	 * if shadown is not mapped. The map is per class, so all instances are affected.
	 */
	protected void shadowAttribute(String target, String shadown) {
		Object value = m_attrFields.remove(shadown);
		if (value != null) {
			m_attrFields.put(target, value);
		}
	}
	
	protected void shadowChild(String target, String shadown) {
		Object value = m_childFields.remove(shadown);
		if (value != null) {
			m_childFields.put(target, value);
		}		
	}
	
	/**
	 * Drops the class entry when the last instance is collected, so the next instance of the class
	 * maps its fields again.
	 */
	protected void finalize() {
		synchronized (m_orEntityMap) {
			long ref = m_acMapEntry.release(); 
			if (0 == ref) {
				m_orEntityMap.remove(this.m_classNameCode);
			}
		}
	}

	static {
		m_attrClass = Attribute.class;
		m_xmlDeserializable = IXmlDeserializable.class;
		m_vectorClass = XmlObjectVector.class;
		m_primObjClass = PrimitiveXmlObject.class;
		m_orEntityMap = new TreeMap();
	}
	
	private final String m_classNameCode = Integer.toString(this.getClass().getName().hashCode());
	
	/* (non-Javadoc)
	 * @see com.ibm.btools.orion.IXmlDeserializable#setElementDescriptors(com.ibm.btools.orion.NameSpace, java.lang.String, com.ibm.btools.orion.Attribute[])
	 */
	public void setElementDescriptors(NameSpace namespace, String name, Attribute[] attributes) {
		// A namespace that is already set is kept. A different URI is only traced, not rejected.
		this.m_name = name;
		this.setAttributes(attributes);
		if (this.m_namespace == null) {
			m_namespace = namespace;
		}
		else if (namespace != null && !m_namespace.m_uri.equals(namespace.m_uri)) {
			trace("Error: deserialized namespace does not equal that of " + name);
		}
	}
	
	/* sets attribute fields naively. CANNOT validate against schema. Next step after deserialization. */
	private void setAttributes(Attribute[] attributes) {
		// attributes must not be null. Names without a matching field are skipped.
		for (int i = 0; i < attributes.length; i++) {
			try {
				Field f = (Field) m_attrFields.get(attributes[i].m_name);
				if (f == null) {
					trace("Skipping attribute " + attributes[i].m_name);
				}
				else {
					Class t = f.getType();
					Attribute Income = (Attribute) f.get(this);
					// A missing field value is created in this order: the initializeAttribute
					// hook, then a copy into a plain Attribute, or a default-constructed custom
					// subclass.
					if (Income == null) {
						Income = initializeAttribute(attributes[i].m_name);
						if (Income == null)
						if (t == Attribute.class){
							Income = new Attribute(attributes[i]);
						}
						else { // we have a custom attribute class to configure
							try {
								Income = (Attribute) t.newInstance();
								Income.copy(attributes[i]);
							}
							catch (Throwable th) {
								trace("Cannot instantiate custom attribute object " + t.getName() + ". The class doesn't provide a default constructor, the default constructor or the class are marked \"private\" or \"protected.\"" + th.getMessage());
							}
						}
						f.set(this, Income);					
					}
					// If creation failed, Income is null and this call throws. The catch below
					// traces it and moves on to the next attribute.
					Income.setValue(attributes[i].m_value);
				}
			}
			catch (Exception e) {
				trace(e.getMessage());
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.btools.orion.IXmlDeserializable#setElementValue(java.lang.String)
	 */
	public void setElementValue(String value) throws ContentException {
		this.setValue(value);
	}

	/** Adds a structure rule to the set of structure rules */
	public XmlObject addStructureRule(StructureRule rule) {
		this.m_structureRules.add(rule);
		return this;
	}
	
	/** Adds all structure rules in the set to existing ones*/
	public XmlObject addStructureRules(TreeSet structureRules)
		 throws StructureException {
		// Rules before a non-StructureRule element stay added when the exception is thrown.
		try {
			Iterator i = structureRules.iterator();
			while (i.hasNext()) {
				m_structureRules.add((StructureRule) i.next());
			}
		}
		catch (ClassCastException cc) {
			throw new StructureException("can apply only structure rules here!");
		}
		return this;
	}
	
	/** Replaces the set of structure rules with structureRules */
	public XmlObject setStructureRules(TreeSet structureRules)
		throws StructureException {
		// The set is cleared first, so a failure leaves only the rules added before it.
		this.m_structureRules.clear();
		return addStructureRules(structureRules);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.btools.orion.IXmlDeserializable#complete()
	 */
	public boolean complete() {
		return this.m_complete;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.btools.orion.IXmlDeserializable#getChildForName(java.lang.String)
	 */
	public IXmlDeserializable getChildForName(String name) 
		throws IllegalArgumentException { // name does not belong to this element
		try {
			Field nameField = (Field) m_childFields.get(name);
			if (nameField == null) {
				trace("Cannot find child \"" + name +  "\" in class \"" + this.getClass().getName() + "\"");	
				throw new IllegalArgumentException("Element \"" + name +  "\" does not belong to this element");
			}


			Object temp = null;
			Object children = nameField.get(this);
			// For a vector field, every call creates a new element and appends it. For a scalar
			// field, an existing child is returned again.
			if (nameField.getType().equals(m_vectorClass)) {
				// if child is vector, and has not been initialized (null) initialize it
				XmlObjectVector vec = (XmlObjectVector) children;
				if (vec == null) {
					// If initializeArray leaves the field null, reading m_componentType below
					// throws NullPointerException.
					initializeArray(name); // user has one chance to initialize as a factory
					vec = (XmlObjectVector) nameField.get(this);
					if (vec == null) {
						trace("Object didn't initialize vector field " + name + ". An error will follow");
					}
				}
				temp = refInitializeScalar(name, vec.m_componentType);
				
				// each new child of a vector field is appended to the vector
				vec.add((IXmlDeserializable) temp);		
			}
			else {
				if (children == null) {
					temp = refInitializeScalar(name, nameField.getType());
					nameField.set(this, temp);
				}
				else {
					temp = children;
				}
			}
			return (IXmlDeserializable)temp;
		}
		catch (IllegalAccessException ia) {
			throw new IllegalArgumentException("Element \"" + name +  "\" does not belong to this element");
		}
	}

	public void beforePushedOnStack() { }

	/* (non-Javadoc)
	 * @see com.ibm.btools.orion.IXmlDeserializable#getNameSpaces()
	 */
	public synchronized TreeSet getNameSpaces() {
		// Builds a new set on each call, and the TreeSet drops duplicate namespaces.
		TreeSet alreadyChecked = new TreeSet();
		traverseNameSpaces(alreadyChecked);
		return alreadyChecked;
	}
	
	public NameSpace getNameSpace() {
		return m_namespace;
	}	
	
	/**
	 * Collects the namespace of this element, the explicit namespaces of its
	 * attributes and those of all its descendants.
	 * @param alreadyChecked the set the namespaces are added to
	 */
	protected void traverseNameSpaces(TreeSet alreadyChecked) {
		if (m_namespace != null) {
			alreadyChecked.add(m_namespace);		
		}
		Attribute[] acs = this.getElementAttributes();
		
		for (int i = 0; i < acs.length; i++) {
			if (acs[i] != null) {
				// Implicit attribute namespaces are not collected.
				if (acs[i].m_namespace != null && !acs[i].m_namespace.m_implicit) {
					alreadyChecked.add(acs[i].m_namespace);
				}
			}
		}
		Enumeration herenow = this.getImmediateChildren();
		while (herenow.hasMoreElements()) {
			((XmlObject) herenow.nextElement())
				.traverseNameSpaces(alreadyChecked);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.btools.orion.IXmlSerializable#getElementName()
	 */
	public String getElementName() {
		return m_name;
	}

	/* (non-Javadoc)
	 * @see com.ibm.btools.orion.IXmlSerializable#getElementAttributes()
	 */
	public Attribute[] getElementAttributes() {
		// One slot per attribute field, in map insertion order. Slots for unset fields stay null.
		Attribute result[] = new Attribute[m_attrFields.size()];
		for (int i = 0; i < m_attrFields.size(); i++) {
			try {
				Field f = (Field) m_attrFields.getAt(i);
				if (f != null) {	
					Attribute a = (Attribute) f.get(this);
					result[i] = a;
					if (a != null) {
						// The serialized name is the Java field name, not the map key a shadowed
						// field is stored under.
						a.m_name = f.getName();
					}
				}
			} catch (IllegalAccessException ia) {
				/* not thrown */
			}
		}
		return result;
	}

	/* (non-Javadoc)
	 * @see com.ibm.btools.orion.IXmlSerializable#getElementValue()
	 */
	public String getElementValue() {
		if (m_value == null) {
			return "";
		}
		else return m_value;
	}
	
	/**
	 * Returns false for anything that is not an XmlObject, which lets the caller try the value as
	 * a vector.
	 */
	private boolean addImmediateScalar(XmlObjectVector result, Object scalar, String name, Class type) {
		if (scalar == null || !(scalar instanceof XmlObject)) {
			return false;
		}
		XmlObject xo = (XmlObject) scalar;
		result.add(xo); 
		// The child takes the name of the field holding it.
		xo.setName(name);	
		/* PrimitiveXmlObjects are created by Orion, so unless we are deserializing in styles
		 * that are not accepted by the current Orion schema, the PrimitiveXmlObject will miss
		 * its (implied) namespace. We need to assign it to be the same as that of the containing
		 * XmlObject.
		 */
		if ((type == m_primObjClass) && 
			(xo.m_namespace == null)) {
			xo.m_namespace = this.m_namespace;
		}
		return true;
		
	}
	
	private void addImmediateVector(XmlObjectVector result, Object vector, String name) {
		if (!(vector instanceof XmlObjectVector)) {
			return;
		}		
		XmlObjectVector ov = (XmlObjectVector) vector;
		int size = ov.size();
		for (int i = 0; i < size; i++) {
			XmlObject scalar = (XmlObject) ov.getAt(i);
			addImmediateScalar(result, scalar, name, ov.m_componentType);
		}		
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.btools.orion.IXmlSerializable#getImmediateChildren()
	 */
	public Enumeration getImmediateChildren() {
		// Children come in field insertion order, and vector elements follow their order in the
		// vector.
		XmlObjectVector result = new XmlObjectVector(XmlObject.class);
		int size = this.m_childFields.size();
		for (int i = 0; i < size; i++) {
			Field f = (Field) m_childFields.getAt(i);
			Object child;
			try {
				child = f.get(this);
			} catch (IllegalAccessException e1) {
				continue;
			}
			
			if (child != null && !m_excludedChildren.contains(f.getName())) {
				if (this.addImmediateScalar(result, child, f.getName(), f.getType())) {
					continue;
				}
				// An XmlObjectVector is not an XmlObject, so vectors always take this path.
				this.addImmediateVector(result, child, f.getName());
			}
		}
		return result.elements();
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.btools.orion.IXmlDeserializable#valid()
	 */
	public boolean valid() {
		// An XSD type decides alone; structure and content rules are then not checked.
		if (this.m_xsdType != null) {
			return this.m_xsdType.isvalid(m_value) == 0;
		}
		// SequenceRule(null) is a probe that relies on the rules' comparison. Only the first
		// sequence rule at or after it is applied.
		if (m_structureRules.contains(new SequenceRule(null))) {
			SequenceRule rule = (SequenceRule) m_structureRules.tailSet(new SequenceRule(null)).first();
			if (rule != null && !rule.apply(this)) {
				return false;
			}
		}
		trace("in valid()..."+ this.m_name);
		if (this.m_contentRules == null) {
			return true;
		}
		try {
			validateContentRules();
			return true;
		} catch (ContentException ce) {
			return false;
		}
	}
	
	/**
	 * Returns the shared per-class map, so changes affect every instance.
	 */
	public TreeMap getChildFields() {
		return m_childFields;				
	}
	public TreeMap getAttributeFields() {
		return m_attrFields;		
	}
	
	/**
	 * Keys come in sorted order with a leading comma, e.g. fields b and a give ",a,b".
	 */
	public String printChildFields() {
		String fields="";
		Set keys =m_childFields.keySet();
		if (keys != null) {
			Iterator keyset =  keys.iterator();
			while (keyset.hasNext()) {
				fields += ","+keyset.next();
			}
			return fields;
		}
		return null;
	}
	
	public String printAttributeFields() {
		String fields="";
		Set keys =m_attrFields.keySet();
		if (keys != null) {
			Iterator keyset =  keys.iterator();
			while (keyset.hasNext()) {
				fields += ","+keyset.next();
			}
			return fields;
		}
		return null;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.btools.orion.IXmlDeserializable#elementComplete()
	 */
	public void elementComplete() {
	}
	
	/* either initializes using custom initializers, or by instantiating the given type. 
	 * If all else fails, it has returned with a null. That's ok, since some deserializable 
	 * classes may not provided for in initializeScalar and also not provide an overload.
	 * Chances are, there is a nonabstract subclass of that class which will serve the purpose.
	 * It's then perfectly ok to deserialize it as such a subclass.
	 */
	private IXmlDeserializable refInitializeScalar(String name, Class type) {
		// The initializeScalar hook is tried first, then the type's no-argument constructor. Any
		// Throwable yields null.
		try {
			IXmlDeserializable result = initializeScalar(name);
			if (result == null) result = (IXmlDeserializable) type.newInstance();
			return result;
		}
		catch (Throwable t) {
			trace("Orion failed to initialize " + name + " in class " + this.getClass().getName());
			return null;
		}
	}

	public abstract Attribute initializeAttribute(String name);
	public abstract IXmlDeserializable initializeScalar(String name);
	public abstract void initializeArray(String name);
	
	/**
	 * Initializes a branch in the object tree, constructing the child if it doesn't exist yet.
	 * Returns null if the existing child is not an XmlObject or cannot be accessed.
	 * 
	 * @param childName
	 */
	public XmlObject initializeBranch(String childName) {
		try {
			Field f = (Field) m_childFields.get(childName);
			// An unknown childName makes f null, and the NullPointerException thrown here is not
			// caught.
			Object o = f.get(this);
			if (o != null) {
				// A vector field also returns null here, since the vector is not an XmlObject.
				if (o instanceof XmlObject) {
					return (XmlObject) o;
				}
				else return null;
			}
			o = refInitializeScalar(childName, f.getType());
			f.set(this, o);
			return (XmlObject) o;
		}
		catch (IllegalAccessException ia) {
			return null;
		}
	}

	/**
	 * Stops at the first step that returns null.
	 */
	public XmlObject initializeBranch(String childName1, String childName2) {
		XmlObject result = initializeBranch(childName1);
		if (result == null) return null;
		return result.initializeBranch(childName2);
	}
	
	public XmlObject initializeBranch(String childName1, String childName2, String childName3) {
		XmlObject result = initializeBranch(childName1, childName2);
		if (result == null) return null;
		return result.initializeBranch(childName3);
	}
	
	public XmlObject initializeBranch(String childName1, String childName2, String childName3, String childName4) {
		XmlObject result = initializeBranch(childName1, childName2, childName3);
		if (result == null) return null;
		return result.initializeBranch(childName4);
	}
	
	public void initializeAttributes(String sAttrName) {
		try {
			// Creates only a plain Attribute and keeps an existing one. Unknown names are only
			// traced.
			Field f = (Field) m_attrFields.get(sAttrName);
			Attribute a = (Attribute)  f.get(this);
			if (a == null) {
				f.set(this, new Attribute());
			}
		} catch (Exception e) {
			trace("cannot initialize attribute" + sAttrName);
		}
	}
	
	public void initializeAttributes(String sAttrName1, String sAttrName2) {
		initializeAttributes(sAttrName1);
		initializeAttributes(sAttrName2);		
	}
	
	public void initializeAttributes(String sAttrName1, String sAttrName2, String sAttrName3) {
		initializeAttributes(sAttrName1, sAttrName2);
		initializeAttributes(sAttrName3);			
	}

	/** Evaluates the path given by the previous "branch" sequence.
	 * @return true if the branch is traversable by sequential gets, false if not
	 */
	public boolean checkBranch(String x1, String x2, String x3, String x4) {
		// Reads without creating anything. The path ends at the first null name: ("a", "b", null,
		// null) is true if a and then b hold XmlObjects, while all nulls give false.
		String[] xs = new String[] { x1, x2, x3, x4 };
		int i = 0;
		XmlObject anchor = this;
		while (i < 4) {
			if (xs[i] == null) {
				return (i > 0);
			}
			Field f = (Field) anchor.m_childFields.get(xs[i++]);
			if (f == null) {
				return false;
			}
			Object o = null;
			try {
				o = f.get(anchor);
			} 
			catch (Exception e1) {
				
			}
			if (o == null || (!(o instanceof XmlObject))) {
				return false;
			}
			else {
				anchor = (XmlObject) o;
			}
		}
		return true;
	}

	public void toXML(Writer w) {
		XmlSerializer s = new XmlSerializer();
		s.serialize(this, w);
	}

}
