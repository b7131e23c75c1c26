package com.ibm.btools.orion;

import com.ibm.btools.orion.Rules.ContentRules.ContentException;
import com.ibm.btools.orion.xml.encoder;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Stack;
import java.util.TreeSet;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/*
 * Serializes XmlEntity objects to XML and deserializes a stream into
 * XmlEntity objects using SAX.
 * 
 */
public class XmlSerializer implements ContentHandler 
{

	private static final String copyright =
		"\n\nLicensed Materials - Property of Acme Ltd\n" +
		"5724-C11, 5724-C13, 5724-D17\n" +
		"(C) Copyright Acme Ltd 1997, 2003. All Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure\n" +
		"restricted by GSA ADP Schedule Contract with Acme Ltd.\n\n";

	
	/**
	 * m_stack holds the objects being filled. m_valueStack holds one text buffer for each of them,
	 * and both are pushed and popped together.
	 */
	private XmlObjectStack m_stack = new XmlObjectStack();

	private Stack m_valueStack = new Stack();
	
	// Whatever parses stuff passes us the first new object
	private IXmlDeserializable m_firstObject = null;

	/** The object currently being serialized */
	private IXmlSerializable m_firstSerObject = null;
		

	/** The namespaces loaded during deserialization */
	private TreeSet m_nsTree = new TreeSet();

	/** if the doc is messed up. Usually because we refuse to accept elements in the wrong place */
	private boolean m_documentInconsistent = false;
	/**
	 * Nesting depth during serialization. An IOException inside an element skips the decrement.
	 */
	private int m_recursionLevel = 0;

	/** Namespaces for serialization */
	private TreeSet m_nameSpaces;
	
	// statistics
	private int m_processedElements = 0;
	private int m_processedAttributes = 0;


	/*
	 * For serialization we need the first object
	 * added. This is where we stuff all the namespaces
	 * to the output.
	 */
	
	/**
	 * Provides symmetry with deserialize(InputStream)
	 * @param m_objRoot
	 * @param os
	 */
	public void serialize(IXmlSerializable m_objRoot, OutputStream os)
	{
		try
		{
			// The writer is only flushed, never closed, so os stays open for the caller.
			serialize(m_objRoot, new OutputStreamWriter(os, "UTF8"));
			os.flush();
		}
		catch(UnsupportedEncodingException e)
		{
			//this should *never* occur
		}
		catch(IOException e)
		{
			throw new SerializationException("An error occured during serialization", e);
		}
		
	}
	
	/*
	 * Main entry point for serializing to an output stream
	 */
	
	/**
	 * Immaterial if writer is buffered or not. caller to close
	 * @param m_objRoot
	 * @param writer
	 */
	public 
		synchronized 
			void serialize(IXmlSerializable m_objRoot, Writer writer)
	{
		//reset statistics
		m_recursionLevel = 0;
		m_processedAttributes = 0;
		m_processedElements = 0;

		//populate namespaces
		m_nameSpaces = m_objRoot.getNameSpaces();
		// Remembered so that openTag writes namespace declarations on the root element only.
		m_firstSerObject = m_objRoot;
		
		try 
		{
			//header
			writer.write("<?xml version=\"1.0\" encoding=\"utf-8\" standalone=\"no\"?>" +
						 System.getProperty("line.separator"));
			// recursiveSerialize catches its own IOExceptions, so this catch sees only the header
			// write and the final flush.
			recursiveSerialize(m_objRoot, writer);
			writer.flush();
		} 
		catch (IOException e)
		{
			throw new SerializationException("An error occured during serialization", e);
		}
		//report statistics
		XmlEntity.trace("Serialized " + m_processedElements + " elements and " + 
											m_processedAttributes + " attributes");
	}

	/**
	 * should only be called from serialize
	 * 
	 * @param m_objRoot
	 * @param writer
	 */
	private 
		synchronized 
			void recursiveSerialize(IXmlSerializable m_objRoot, Writer writer)
	{
		try
		{
			// An object that is not valid is skipped together with all its children, and only a
			// trace is written.
			if (m_objRoot.valid()) 
			{
				m_recursionLevel ++;
				// Every serialized object must also be an XmlEntity. Otherwise ClassCastException
				// propagates to the caller.
				XmlEntity x = (XmlEntity) m_objRoot;
				x.beforeOpenTag();
				openTag(m_objRoot, writer);
		
				Enumeration e = m_objRoot.getImmediateChildren();
				
				boolean noValue = x.isEmpty();
				boolean noChildren = ! e.hasMoreElements();
				
				
				// An element with no value and no children is written self-closed, as in <p:a />.
				// Otherwise the encoded value is written before any child.
				if(! noValue || ! noChildren)
				{
					//close XML element and write value
					writer.write(">");
					
					//write the encoded element value
					writer.write(encoder.encode(m_objRoot.getElementValue()));
	
					//serialize children
					while (e.hasMoreElements())
					{
						IXmlSerializable obj = (IXmlSerializable) e.nextElement();
						recursiveSerialize(obj, writer);
					}
				}
				
				closeTag(m_objRoot, writer, (noValue && noChildren));
				x.afterCloseTag();
				m_recursionLevel--;
			}
			else
				XmlEntity.trace("XmlSerializer:serialize: object not valid " + m_objRoot.getElementName());

		}
		catch(IOException e)
		{
			XmlEntity.trace("Failed to save " + m_objRoot.toString());

			//do not cancel out of serialization. Leave that to the application.
		}
	}

	protected void openTag(IXmlSerializable objRoot, Writer wr) throws IOException
	{
		m_processedElements ++;
		wr.write("<");
		if(objRoot.getNameSpace() != null)
			wr.write(objRoot.getNameSpace().m_prefix + ":");
		wr.write(objRoot.getElementName());
		Attribute[] x = objRoot.getElementAttributes();

		for(int i = 0; i < x.length; i ++)
		{
			if (x[i] != null)
			{
				x[i].serialize(wr);
				m_processedAttributes ++;
			}
		}

		//add namespaces if we are the root being serialized
		if(objRoot == m_firstSerObject)
		{
			// The root's namespaces are read again here, not taken from the field set in
			// serialize.
			m_nameSpaces = objRoot.getNameSpaces();
			for(Iterator iter = m_nameSpaces.iterator(); iter.hasNext(); )
			{
				NameSpace ns = (NameSpace) iter.next();
				ns.serialize(wr);
			}
		}
	}

	protected void closeTag(IXmlSerializable objRoot, Writer wr, boolean noChildren) throws IOException
	{
		if(noChildren)
		{
			wr.write(" />");
		}
		else
		{
			wr.write("</");
			if(objRoot.getNameSpace() != null)
				wr.write(objRoot.getNameSpace().m_prefix + ":");

			wr.write(objRoot.getElementName());
			wr.write(">");
		}
	}


	/**
	 * TODO Add a schema validation
	 */
	public void deserialize(InputStream in, IXmlDeserializable first)
	{
		// The root element fills this object instead of being looked up as a child.
		m_firstObject = first;

		m_processedAttributes = 0;
		m_processedElements = 0;

		XMLReader xmlReader;
		try 
		{
			// Needs the Xerces SAX parser class. If it cannot be created, the SAXException is
			// rethrown as SerializationException.
			xmlReader = XMLReaderFactory.createXMLReader("org.apache.xerces.parsers.SAXParser");
			xmlReader.setContentHandler(this); // needs namespaces true
			//do not resolve external entities
			xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		
			InputSource inpS = new InputSource(in);
			xmlReader.parse(inpS);

			XmlEntity.trace("Deserialized " + m_processedElements + " elements and " + 
											m_processedAttributes + " attributes");
		
		} 
		catch (SAXException e) 
		{
			throw new SerializationException("An error occured during deserialization", e);
		} 
		catch (IOException e) 
		{
			throw new SerializationException("Deserialization could not start", e);
		}
	}

	public void characters(char[] arg0, int arg1, int arg2) 
	{
		// Text under a skipped element is dropped. Otherwise it would go into the parent's buffer,
		// which is still on top.
		if(m_documentInconsistent) 
			return;

		((StringBuffer) m_valueStack.peek()).append(arg0, arg1, arg2);
	}

	public void endDocument() 
	{
		m_firstObject = null;
	}

	public void endElement(String uri, String localName, String qName) 
	{
		XmlObject top = (XmlObject) m_stack.top();
		// A mismatch means this start tag was skipped, so both stacks stay as they are. Only local
		// names are compared, not prefixes.
		if(!top.getElementName().equals(localName)) 
		{
			XmlEntity.trace("Preserving stack for element " + "\"" + top.getElementName() + "\"" 
					+ ", it doesn't equal current element "+ "\"" + localName + "\"");
			return;
		}
		// Once the closing tag matches, text that follows belongs to the parent again and is
		// collected.
		m_documentInconsistent = false;

		
		IXmlDeserializable x = (IXmlDeserializable) m_stack.pop();
		try
		{
			// The buffer holds every text chunk of this element, including text before and after
			// its children.
			String sVal = m_valueStack.pop().toString();
			((XmlEntity) x).setValue(sVal);
		}
		catch(Exception e)
		{
			XmlEntity.trace("Failed to end element " + localName);
		}
		// elementComplete runs even when setValue failed.
		x.elementComplete();
	}

	public void endPrefixMapping(String arg0) 
	{
		//arg = prefix
	}

	public void ignorableWhitespace(char[] arg0, int arg1, int arg2) 
	{
	}

	public void processingInstruction(String arg0, String arg1) 
	{
	}

	public void setDocumentLocator(Locator arg0) 
	{
	}

	public void skippedEntity(String arg0) 
	{
	}

	public void startDocument() 
	{
	}

	public void startElement(String uri, String localName, String qName, Attributes attributes) 
	{
		m_documentInconsistent = false;
		IXmlDeserializable x = null;
		if(m_firstObject != null)
		{
			x = m_firstObject;
			m_firstObject = null;
		}
		else
		{
			/*
			 * Check first if we have an entity in the stack
			 */
			try
			{
				x = m_stack.top().getChildForName(localName);
			}
			catch(Exception e)
			{
				XmlEntity.trace("Error initializing " + localName);
				x = null;
			}
			finally
			{
				// A null child and an exception both end here. Nothing is pushed on either stack,
				// which is what lets endElement detect the mismatch.
				if(x == null)
				{
					//child belong to an element which we do not populate
					XmlEntity.trace("Cannot populate child" + " \"" + localName +
								"\" at stack level " + m_stack.size());
					m_documentInconsistent = true;
					return;
				}
			}
		}

		NameSpace ns = cache(uri, qName);
		// The buffer is pushed together with the object, because endElement pops both.
		m_valueStack.push(new StringBuffer());
		// convertAttrs returns null when any attribute fails to convert.
		x.setElementDescriptors(ns, localName, convertAttrs(attributes));

		x.beforePushedOnStack();

		m_processedElements++;
		m_stack.push(x);
	}

	private NameSpace cache(String uri, String qName)
	{
		NameSpace ns = null;
		// An empty URI or an unprefixed qName gives a null namespace.
		if(uri.length() >0)
		{
			int i = qName.indexOf(":");
			if(i == -1)
				return null;

			//reuse an equal namespace already in the tree
			ns = new NameSpace(qName.substring(0, i), uri);
			if(m_nsTree.contains(ns))
				ns = (NameSpace) m_nsTree.tailSet(ns).first();
			else
				m_nsTree.add(ns);
		}
		return ns;
	}
	
	public void startPrefixMapping(String arg0, String arg1) 
	{
		//arg0 == prefix, arg1 == namespace
		//we do nothing. prefix mapping knowledge is enforced by the parser
	}

	/**
	 * @param args always ignored
	 */
	public static void main(String[] args) throws Exception
	{
	}


	private Attribute[] convertAttrs(Attributes attrs)
	{
		int n = attrs.getLength();
		// Counted before conversion, so attributes that fail are counted too.
		m_processedAttributes += n;
		Attribute[] attributes = new Attribute[n];
		try
		{
			for(int i = 0; i < n; i++)
			{
				// Only the local name and the value are kept. The attribute's namespace and prefix
				// are dropped.
				attributes[i] = new Attribute(null, attrs.getLocalName(i), attrs.getValue(i));
			}
		}
		catch(ContentException e)
		{
			XmlEntity.trace("Failed to convert attributes");
			// One failing attribute discards all attributes of the element.
			return null;
		}
		return attributes;
	}

	protected NameSpace setEntityNameSpace(XmlEntity entity, NameSpace ns)
	{
		if(entity == null)
			return null;
		// Returns the previous namespace, or null when the entity is null.
		NameSpace old = entity.m_namespace;
		entity.m_namespace = ns;
		return old;
	}
	
}
