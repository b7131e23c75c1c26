/*
 * Builds a <field> element, optionally named, holding copies of variables.
 */
package com.ibm.btools.xrmi;

import org.w3c.dom.Element;

public class XmlField extends XmlElement {
	Element m_field = m_element;

	public XmlField (String name, XmlVariable var) {
		super("field");
		setName(name);
		if (var != null)
			importAndAppend (var);
	}

	public XmlField() {
		super("field");
	}

	public void addVariable(XmlVariable var) {
		importAndAppend(var);
	}

	/**
	 * Copies storage and encoding only when non-empty (getAttribute gives "" when absent), then
	 * imports each variable in order until getNextVariable returns null; with no first variable
	 * nothing changes.
	 */
	public void setValue(XmlParameter param) {
		XmlVariable var = param.getFirstVariable();
		if (var == null)
			return;

		String attr = param.element().getAttribute("storage");

		if (attr.length() != 0)
			setAttribute("storage", attr);

		attr = param.element().getAttribute("encoding");

		if (attr.length() != 0)
			setAttribute("encoding", attr);

		for (;;) {
			addVariable(var);

			var = param.getNextVariable(var);
			if (var == null)
				return;
		}
	}
}
