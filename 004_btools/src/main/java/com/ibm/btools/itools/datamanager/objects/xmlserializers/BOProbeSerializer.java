package com.ibm.btools.itools.datamanager.objects.xmlserializers;

import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the values a business object probe recorded: a SourceNode element
 * whose child elements are the probed attributes, each holding its value.
 */
public class BOProbeSerializer extends DefaultHandler {
	private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";

	private HashMap m_values = new HashMap();
	private StringBuffer m_text = null;
	private int m_depth = 0;

	public void deserialize(InputStream in) throws Exception {
		SAXParserFactory.newInstance().newSAXParser().parse(in, this);
	}

	/**
	 * Returns the probed values by attribute name.
	 */
	public HashMap getBOProbeValues() {
		return m_values;
	}

	public void startElement(String uri, String localName, String qName, Attributes atts) {
		m_depth++;
		m_text = (m_depth == 2) ? new StringBuffer() : null;
	}

	public void characters(char[] ch, int start, int length) {
		if (m_text != null) {
			m_text.append(ch, start, length);
		}
	}

	public void endElement(String uri, String localName, String qName) {
		if (m_depth == 2 && m_text != null) {
			m_values.put(qName, m_text.toString().trim());
		}
		m_text = null;
		m_depth--;
	}
}
