/*
 * Builds an <object> element with a type attribute, an optional CDATA value, a constructor and
 * fields, each appended as a copy.
 */
package com.ibm.btools.xrmi;

import org.w3c.dom.Element;

public class XmlObject extends XmlVariable {
	private Element m_object = m_element;

	/**
	 * These are shared instances; appending them elsewhere copies them, leaving these unchanged.
	 */
	public final static XmlObject NullObject = new XmlObject("null");
	public final static XmlObject VoidObject = new XmlObject("void");

	public XmlObject (String type, String value) {
		this(type);
		setElementValue(value);
	}

	public XmlObject (String type) {
		super("object");
		setAttribute("type", type);
	}

	public void setConstructor(XmlMethod m) {
		importAndAppend(m);
	}

	public XmlObject addField(XmlField field) {
		importAndAppend(field);
		return this;
	}
}
