/*
 * Builds a <call> element holding a named <targetobject> that contains a deep copy of the method
 * element.
 */
package com.ibm.btools.xrmi;

import org.w3c.dom.Element;

public class XmlCall extends XmlElement {
	private Element m_call = m_element;
	public XmlCall (String object, XmlMethod method) {
		super("call");
		XmlElement targetobject = new XmlElement("targetobject");
		targetobject.setName(object);
		targetobject.element().appendChild(targetobject.element().getOwnerDocument().importNode(method.element(), true));
		importAndAppend(targetobject);
	}
	public XmlCall (String object, XmlMethod method, boolean returnRef) {
		this (object, method);
		if (!returnRef)
			return;

		// The first element child is the imported targetobject, and wrapping it edits this call's
		// document directly.
		XmlElement params = new XmlElement(getFirstElementChild());
		params.setAttribute("return", "reference");
	}
}
