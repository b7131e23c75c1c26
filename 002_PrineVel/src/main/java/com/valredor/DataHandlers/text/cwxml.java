package com.valredor.DataHandlers.text;

import PrineVel.BusinessObjectInterface;
import PrineVel.CxObjectContainerInterface;
import PrineVel.ReturnStatusDescriptor;

import com.valredor.DataHandlers.DataHandler;
import com.valredor.DataHandlers.cwxml.CWXMLNoNamespaceReader;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;

/**
 * The CwXML data handler: a business object as an XML document whose root element is named
 * by the business object (attributes verb and locale), with one element per attribute value;
 * a child business object sits inside its attribute's element, a list of children inside an
 * element that carries their number as "size". The return status goes in a CWRSD processing
 * instruction. Read with CWXMLNoNamespaceReader.
 */
public class cwxml extends DataHandler {

  public BusinessObjectInterface getBO(String text, Object config) throws Exception {
    SAXParserFactory factory = SAXParserFactory.newInstance();
    // Element names are taken from localName, which the parser fills in only when namespace aware.
    factory.setNamespaceAware(true); // the reader takes element names from localName
    // External entities and external DTDs are turned off, so the parse reads only the given text;
    // a parser that lacks one of these features throws here.
    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    CWXMLNoNamespaceReader reader = new CWXMLNoNamespaceReader(null, true, "CwXML: ", config);
    factory.newSAXParser().parse(new InputSource(new StringReader(text)), reader);
    return reader.getBO();
  }

  public String getStringFromBO(BusinessObjectInterface bo, Object config) throws Exception {
    StringBuffer sb = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
    if (config instanceof ReturnStatusDescriptor) {
      ReturnStatusDescriptor rsd = (ReturnStatusDescriptor) config;
      // A null error string is written as an empty description.
      sb.append("<?CWRSD status=\"").append(rsd.getStatus()).append("\" description=\"")
          .append(rsd.getErrorString() == null ? "" : rsd.getErrorString()).append("\"?>");
    }
    writeBO(sb, bo);
    return sb.toString();
  }

  private void writeBO(StringBuffer sb, BusinessObjectInterface bo) {
    sb.append('<').append(bo.getName());
    if (bo.getVerb() != null)
      sb.append(" verb=\"").append(escape(bo.getVerb())).append('"');
    if (bo.getLocale() != null)
      sb.append(" locale=\"").append(escape(bo.getLocale())).append('"');
    sb.append('>');
    // Attributes are written in index order. A null value writes no element, so the reader must
    // treat an absent element as null.
    for (int i = 0; i < bo.getAttrCount(); i++) {
      Object value = bo.getAttrValue(i);
      String name = bo.getAttrName(i);
      if (value instanceof CxObjectContainerInterface) {
        CxObjectContainerInterface list = (CxObjectContainerInterface) value;
        // An empty list writes nothing at all, the same as a null value.
        if (list.getObjectCount() == 0)
          continue;
        // size holds the child count: three children give size="3", followed by three nested
        // business objects.
        sb.append('<').append(name).append(" size=\"").append(list.getObjectCount()).append("\">");
        for (int k = 0; k < list.getObjectCount(); k++)
          writeBO(sb, list.getBusinessObject(k));
        sb.append("</").append(name).append('>');
      } else if (value instanceof BusinessObjectInterface) {
        sb.append('<').append(name).append('>');
        writeBO(sb, (BusinessObjectInterface) value);
        sb.append("</").append(name).append('>');
      } else if (value != null) {
        // Any other value is written as its toString text, escaped.
        sb.append('<').append(name).append('>').append(escape(value.toString())).append("</").append(name).append('>');
      }
    }
    sb.append("</").append(bo.getName()).append('>');
  }

  private static String escape(String s) {
    // & is replaced first, so the entities added by the later replacements are not escaped again:
    // "a<b" gives "a&lt;b", not "a&amp;lt;b".
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
}
