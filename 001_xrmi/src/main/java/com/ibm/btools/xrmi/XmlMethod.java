/*
 * Builds a named <method> element to which parameter elements are deep-copied; addParameter
 * returns this for chaining.
 */
package com.ibm.btools.xrmi;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XmlMethod extends XmlElement {
	private Element m_method = m_element;

	public XmlMethod () {
		super("method");
	}

	public XmlMethod (String name) {
		this();
		setName(name);
	}

	public XmlMethod addParameter(XmlParameter param) {
		Node newNode = m_doc.importNode(param.element(), true);
		m_method.appendChild(newNode);
		return this;
	}
}
