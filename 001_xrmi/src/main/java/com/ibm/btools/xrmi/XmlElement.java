/*
 * Wraps one DOM element with its owner document and supplies the operations the message classes
 * share: building a one-element document from a name, setting attributes, copying in elements from
 * other documents, finding element children, reading and writing text content, parsing streams and
 * serializing to text. Each element built from a name lives in its own document, so combining them
 * goes through importAndAppend, which appends a deep copy. Further edits must target the returned
 * copy.
 */
package com.ibm.btools.xrmi;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xml.serialize.BaseMarkupSerializer;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class XmlElement {
	protected Document m_doc;
	protected Element m_element;

	protected XmlElement () {
	}

	public XmlElement (XmlElement el) {
		m_element = el.element();
		
		m_doc = m_element.getOwnerDocument();
	}

	public XmlElement (Element el) {
		m_element = el;
		m_doc = m_element.getOwnerDocument();
	}

	/**
	 * Parses a tiny XML text whose root is the given name to get a fresh document; if parsing
	 * fails, only a message is printed and both fields stay null.
	 */
	public XmlElement(String name) {
		try {
	    		m_doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(
			"<?xml version=\"1.0\" encoding=\"utf-8\" standalone=\"no\" ?>" + 
			System.getProperty("line.separator") + "<" + name + "/>")));
			m_element = m_doc.getDocumentElement();
		} catch (Exception e) {
			System.out.println("Cannot parse element");
		}
	}

	public void setName(String value) {
		setAttribute("name", value);
	}

	public void setAttribute(String name, String value) {
		Attr node  = m_doc.createAttribute(name);
		node.setValue(value);
		m_element.setAttributeNode(node);
	}

	/**
	 * DOM forbids appending a node owned by another document, so a deep copy is imported first;
	 * later changes to el never reach it.
	 */
	protected Node importAndAppend(XmlElement el) {
		Node node = m_doc.importNode(el.element(), true);
		m_element.appendChild(node);
		return node;
	}

	protected Element importAndAppendAsElement(XmlElement el) {
		return (Element)importAndAppend(el);
	}

	public Element element() {
		return m_element;
	}

	public Element getFirstElementChild() {
		return getFirstElementChild(null, null);
	}

	public Element getFirstElementChild(String name) {
		return getFirstElementChild(name, null);
	}
	
	/**
	 * Walks direct children only, skipping non-element nodes. A null name returns the first
	 * element, and a null nameAttr returns the first element with that tag; otherwise the name
	 * attribute must match too, so ("field", "x") finds <field name="x">. Returns null when none
	 * match.
	 */
	public Element getFirstElementChild(String name, String nameAttr) {
		for (Node node = m_element.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node.getNodeType() != Node.ELEMENT_NODE)
				continue;
			Element elem = (Element)node;
			if (name == null)
				return elem;

			if (!node.getNodeName().equals(name))
				continue;

			if (nameAttr == null)
				return elem;

			if (elem.getAttribute("name").equals(nameAttr))
				return elem;
		}

		return null;
	}

	public Element getNextElementChild(Element el) {
		for (Node node = el.getNextSibling(); node != null; node = node.getNextSibling()) {
			if (node.getNodeType() != Node.ELEMENT_NODE)
				continue;

			return (Element)node;
		}

		return null;
	}


	public static XmlElement getNextElementChild(Element root, String child, String name) {
		XmlElement r = new XmlElement(root);
		return new XmlElement(r.getFirstElementChild(child, name));
	}

	/**
	 * Blocks for one byte, then sizes the buffer to that byte plus what available() reports at
	 * that moment, and reads until the buffer is full or the stream ends; only bytes actually read
	 * are parsed.
	 */
	public void parse(InputStream in) {
		try {
			int ch = in.read();
			int available = in.available();
			byte [] data = new byte[1 + available];
			data[0] = (byte)ch;
			int read = 1;
			while (read < data.length) {
				int n = in.read(data, read, data.length - read);
				if (n < 0)
					break;
				read += n;
			}

			parse(new ByteArrayInputStream(data, 0, read));
		}
		catch (IOException e) {
			System.out.println("Cannot parse element");
		}
	}

	public void parse(ByteArrayInputStream b) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// do not resolve external entities or DTDs from the incoming data
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	    		m_doc = factory.newDocumentBuilder().parse(new InputSource(b));
			m_element = m_doc.getDocumentElement();
		} catch (Exception e) {
			System.out.println("Cannot parse element");
		}
	}

	void attach(Element el) {
		m_element = el;
		m_doc = m_element.getOwnerDocument();
	}

	/**
	 * With several text or CDATA children, the last of each kind is kept and CDATA wins, so
	 * "a<![CDATA[ b ]]>" yields "b" after trimming; no text gives "".
	 */
	public String getElementValue() {
		Node elemValue1 = null;
		Node elemValue2 = null;

		for (Node node = m_element.getFirstChild(); node != null; node = node.getNextSibling()) {
			short type = node.getNodeType();

			if (type == Node.TEXT_NODE)
				elemValue1 = node;

			if (type == Node.CDATA_SECTION_NODE)
				elemValue2 = node;
		}

		Node elemValue = null;
		if (elemValue2 != null)
			elemValue = elemValue2;
		else
			elemValue = elemValue1;

		if (elemValue != null)
			return elemValue.getNodeValue().trim();

		return "";
	}

	void setElementValue(String value) {
		for (Node node = m_element.getFirstChild(); node != null; node = node.getNextSibling()) {
			short type = node.getNodeType();
			if (type == Node.TEXT_NODE || type == Node.CDATA_SECTION_NODE) {
				m_element.removeChild(node);
				// Only the first text or CDATA child is removed, and stopping here avoids stepping
				// on from a node just detached.
				break;
			}
		}

		m_element.appendChild(m_doc.createCDATASection(value));
	}

	void setElementValueText(String value) {
		for (Node node = m_element.getFirstChild(); node != null; node = node.getNextSibling()) {
			short type = node.getNodeType();
			if (type == Node.TEXT_NODE || type == Node.CDATA_SECTION_NODE) {
				m_element.removeChild(node);
				break;
			}
		}

		m_element.appendChild(m_doc.createTextNode(value));
	}

	public String toString() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Serializes the owner document's root, not necessarily this element, so a wrapper around
		// a nested element prints the whole document; returns null on an I/O error.
		Document doc = m_element.getOwnerDocument();
		OutputFormat of = new OutputFormat(doc);
		BaseMarkupSerializer out2 = new XMLSerializer(out, of);

		try {
			out2.asDOMSerializer();
			out2.serialize(doc.getDocumentElement());
			out.flush();
			String rc = out.toString("UTF-8");
			return rc;
		} catch (IOException e) {
			return null;
		}
	}

	void appendChild(XmlElement element) {
		if (element != null)
			importAndAppend(element);
	}

	public void clean() {
		// Each pass re-reads the first child because removal detaches it; the loop ends when the
		// element is empty.
		for (Node node = m_element.getFirstChild(); node != null; node = m_element.getFirstChild()) {
			m_element.removeChild(node);
		}
	}

}
