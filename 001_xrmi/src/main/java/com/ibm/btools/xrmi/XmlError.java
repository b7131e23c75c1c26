/*
 * Represents an error both ways. The first constructor builds an <error> element with code,
 * description, type and exception children, each holding its value as CDATA, and the second reads
 * those four values back from an existing element.
 */
package com.ibm.btools.xrmi;

import org.w3c.dom.Element;

public class XmlError extends XmlVariable {
	public final int m_type;
	public final int m_code;
	public final String m_exception;
	public final String m_description;

	public XmlError (String description, String exception, int type, int code) {
		super("error");

		// Each child below starts in its own document; the value is set on the copy that
		// importAndAppendAsElement returns, so it lands inside this error.
		String sType = String.valueOf(type);
		String sCode = String.valueOf(code);

		(new XmlElement(importAndAppendAsElement(new XmlElement("code")))).setElementValue(sCode);
		(new XmlElement(importAndAppendAsElement(new XmlElement("description")))).setElementValue(description);
		(new XmlElement(importAndAppendAsElement(new XmlElement("type")))).setElementValue(sType);
		(new XmlElement(importAndAppendAsElement(new XmlElement("exception")))).setElementValue(exception);

		m_type = type;
		m_code = code;
		m_exception = exception;
		m_description = description;
	}

	public String toString() {
		return "description = \"" + m_description +
			"\" exception = \"" + m_exception +
			"\" type = \"" + m_type +
			"\" code = \"" + m_code +
			"\"";
	}

	public XmlError(Element e) {
		super("error");
		// Code and type stay -1 when their text is not a valid integer.
		int type = -1;
		int code = -1;

		attach(e);

		XmlElement desc = new XmlElement();
		desc.attach(getFirstElementChild("description"));
		m_description = desc.getElementValue();

		desc.attach(getFirstElementChild("exception"));
		m_exception = desc.getElementValue();

		try {
			desc.attach(getFirstElementChild("code"));
			code = Integer.parseInt(desc.getElementValue());
		}
		catch (NumberFormatException exc) {
		}
		m_code = code;

		try {
			desc.attach(getFirstElementChild("type"));
			type = Integer.parseInt(desc.getElementValue());
		}
		catch (NumberFormatException exc) {
		}
		m_type = type;
	}
}
