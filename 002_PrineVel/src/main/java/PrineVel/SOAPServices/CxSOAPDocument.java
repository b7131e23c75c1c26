/*
 * Builds, parses and prints DOM documents and moves orion-serialized entities in and out of them.
 * append serializes an entity to text, parses that text and imports its root into the target
 * document. read goes the other way: it prints the element, encodes it as UTF-8 and deserializes
 * the entity from those bytes. Every parse uses a namespace-aware factory, so child matches on
 * local names, and checked parser and transformer failures are rethrown as IllegalStateException.
 */
package PrineVel.SOAPServices;

import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.IXmlSerializable;
import com.ibm.btools.orion.XmlSerializer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * The documents that travel through the transport session: a request or response element holding
 * the repository's XML entities (003's RepositoryAPI documents), written and read with orion's
 * XmlSerializer.
 */
public class CxSOAPDocument
{
	/**
	 * Only static helpers are offered, so no instance is ever made.
	 */
	private CxSOAPDocument() {}

	public static Document newDocument(String rootName)
	{
		try
		{
			Document doc = factory().newDocumentBuilder().newDocument();
			doc.appendChild(doc.createElement(rootName));
			return doc;
		}
		catch (ParserConfigurationException e)
		{
			// The checked configuration failure is rethrown unchecked, so callers need not declare
			// it.
			throw new IllegalStateException(e);
		}
	}

	public static Document parse(String xml) throws SAXException, IOException
	{
		try
		{
			return factory().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
		}
		catch (ParserConfigurationException e)
		{
			throw new IllegalStateException(e);
		}
	}

	public static String toString(Node node)
	{
		try
		{
			Transformer t = TransformerFactory.newInstance().newTransformer();
			// No XML declaration is written, so the output is just the markup of node and can be
			// parsed again or embedded.
			t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			StringWriter out = new StringWriter();
			t.transform(new DOMSource(node), new StreamResult(out));
			return out.toString();
		}
		catch (TransformerException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/** Appends the entity's document to parent and returns its element. */
	public static Element append(Node parent, IXmlSerializable entity)
	{
		StringWriter out = new StringWriter();
		new XmlSerializer().serialize(entity, out);
		try
		{
			// A Document has no owner document (getOwnerDocument returns null for it), so a
			// Document parent is used itself.
			Document doc = parent instanceof Document ? (Document) parent : parent.getOwnerDocument();
			// The parsed root belongs to a separate document, so it must be imported deeply first;
			// appending it directly would fail with a wrong-document DOM error.
			Node imported = doc.importNode(parse(out.toString()).getDocumentElement(), true);
			return (Element) parent.appendChild(imported);
		}
		catch (SAXException | IOException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/** Reads the entity from its element. */
	public static void read(Node element, IXmlDeserializable entity)
	{
		// The element makes a text round trip: it is printed, encoded as UTF-8 and read back by
		// the serializer.
		new XmlSerializer().deserialize(new ByteArrayInputStream(toBytes(element)), entity);
	}

	/** The first child element of parent with this (local) name, or null. */
	public static Element child(Node parent, String name)
	{
		// Only direct children are searched, in document order, and text or comment nodes are
		// skipped.
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
			if (n.getNodeType() == Node.ELEMENT_NODE && name.equals(localName(n)))
				return (Element) n;
		return null;
	}

	static String localName(Node n)
	{
		// getLocalName is null for nodes built without namespace support, so the prefix is cut
		// instead: "ns:jarfile" gives "jarfile", and a name without ':' stays whole because
		// indexOf returns -1.
		return n.getLocalName() != null ? n.getLocalName() : n.getNodeName().substring(n.getNodeName().indexOf(':') + 1);
	}

	private static byte[] toBytes(Node element)
	{
		try
		{
			// Every Java platform supports UTF-8, so this catch only satisfies the checked
			// exception that getBytes declares.
			return toString(element).getBytes("UTF-8");
		}
		catch (IOException e)
		{
			throw new IllegalStateException(e);
		}
	}

	private static DocumentBuilderFactory factory()
	{
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		// Namespace awareness gives parsed elements local names, which child and localName rely
		// on.
		f.setNamespaceAware(true);
		return f;
	}
}
