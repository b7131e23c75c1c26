/*
 * Represents one XML attribute with a type code, a use flag and a qualified flag, and writes it as
 * name="value" text. Every constructor except the copy constructor ends in the protected one,
 * which clamps the codes, attaches a simple-type content rule, applies the rules and only then
 * sets the value.
 */
package com.ibm.btools.orion;

import com.ibm.btools.orion.Rules.ContentRules.AnySimpleTypeRule;
import com.ibm.btools.orion.Rules.ContentRules.ContentException;
import com.ibm.btools.orion.xml.encoder;

import java.io.Writer;
import java.util.TreeSet;

public class Attribute extends XmlEntity implements IAttributeConstants
{
	private static final String copyright =
		"(C) Copyright Example Vendor 1997, 2003.";
		
	public final byte m_use;
	public final boolean m_qualified;
	public final byte m_type;
	
	protected Attribute(
		NameSpace namespace,
		byte type,
		String name,
		String value,
		boolean isQualified,
		byte use,
		TreeSet contentRules
	) throws ContentException {
		super(namespace, name, value);
		m_name = name;
		m_namespace = namespace;
		m_defaultValue = null;
		
		// Codes above USER_ATTR collapse to it, e.g. 50 becomes 44; lower values, including zero
		// or negatives, are stored as given.
		if (type > USER_ATTR) {
			m_type = USER_ATTR;
		} else {
			m_type = type;
		}
		if (use > REQUIRED_USE) {
			m_use = REQUIRED_USE;
		} else {
			m_use = use;
		}
		m_qualified = isQualified;
		
		// The rule for the simple type is built from the type as passed in.
		AnySimpleTypeRule contentRule = null;
		
		// The rule is looked up from the unclamped type and added to the caller's set, which this
		// mutates, or to a new set when none was passed.
		if ((contentRule = AnySimpleTypeRule.constructAnySimpleTypeRule(type)) != null){
			if (contentRules == null)
				contentRules = new TreeSet();
			contentRules.add(contentRule);
		}
			
		// Rules go in before setValue, so the initial value is set with the full rule set, type
		// rule included, already in place.
		if (contentRules != null) {
			applyContentRules(contentRules);
		}
			
		if (value != null) 
			setValue(value);
	}
	
	/**
	 * Builds a nameless attribute; serialize returns false for it until setName gives it a name.
	 */
	public Attribute(
		NameSpace namespace,
		byte type,
		String value,
		boolean isQualified,
		byte use,
		TreeSet contentRules
	) throws ContentException  {
		this(namespace, type, null, value, isQualified, use, contentRules);
	}
	
	/**
	 * By default, attributes are optional.
	 */
	public Attribute(NameSpace namespace, String name, String value) throws ContentException {
		this(namespace, STRING_ATTR, name, value, false, OPTIONAL_USE, null);
	}
	
	/**
	 * By default, attributes are optional.
	 */
	public Attribute(String name, String value, TreeSet contentRules, byte attributeType) throws ContentException {
		this(null, attributeType, name, value, false, OPTIONAL_USE, contentRules);
	}
	
	/**
	 * By default, attributes are optional.
	 */
	public Attribute(NameSpace namespace) {
		this(namespace, STRING_ATTR, null, false, OPTIONAL_USE, null);
	}
	
	public Attribute() {
		this((NameSpace)null);
	}
	
	public byte getTypeValue(){
		
		return m_type;
	}
	
	
	/**
	 * Copies flags, type code and m_xsdType from the template without reapplying any content rules
	 * here.
	 */
	public Attribute(Attribute template) {
		super(template);
		m_qualified = template.m_qualified;
		m_xsdType = template.m_xsdType;
		m_use = template.m_use;
		m_type = template.m_type;
	}

	/**
	 * Writes a leading space, an optional prefix, the name (a shadowed name wins) and the encoded
	 * value in quotes, e.g. ' p:id="7"'. Returns false without writing for a null or empty name,
	 * and false if any write throws, after partial output.
	 */
	public boolean serialize(Writer o) 
	{
		if (m_name == null || m_name.length() < 1) return false;
		
		try {
			trace("Attribute:serialize: m_name, m_value:"+m_name+","+m_value);
			o.write(" ");
			if (m_namespace != null) {
				if (m_qualified) {
					o.write(m_namespace.m_prefix + ":");
				}
			}
			if (m_shadowedName != null)
				{
				o.write(m_shadowedName);
				
				}
			else o.write(m_name);
			
			o.write("=\"");
			
			// A null value is written as an empty pair of quotes.
			if (m_value != null) o.write(encoder.encode(m_value));
			o.write("\"");
		} catch (Exception e){
		
			trace("Attribute:serialize: exception e "+e.getMessage());
			return false;
		}
		return true;
	}
	public void setName(String name)
	{
		m_name = name;
	}
}
