/*
 * Models an XML Schema document with an annotation, a list of imports and a root element, and adds
 * a generated event id attribute to it only while it is being written. The constructor links the
 * XML name "import" to the LSimport list and stamps the annotation documentation with the
 * construction time. beforeOpenTag and afterCloseTag must run as a pair around output. The first
 * renames each import and appends the event id to the root element's sequence, and the second
 * removes that same attribute again.
 */
package com.ibm.btools.entity.ObjectDefinition;

import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.XmlObjectVector;
import com.ibm.btools.orion.XmlSerializer;

/**
 * The XML Schema definition
 */
public class schema extends baseElement {

	private static final String copyright =
					"\n\nLicensed Materials - Property of Sample Vendor\n" +
					"5724-C11, 5724-C13, 5724-D17\n" +
					"(C) Copyright Sample Vendor 1997, 2003. All Rights Reserved.\n" +
					"US Government Users Restricted Rights - Use, duplication or disclosure\n" +
					"restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";
	/* ObjectID info passed to the generated event id attribute
	 */
	public String m_objIdInfo = null;    //may be null
	public String m_objIdComment = null; //may be null

	/**
	 * Holds the attribute that beforeOpenTag added, so that afterCloseTag can remove that exact
	 * object; it is null outside a write.
	 */
	private busObjAttribute m_eventId;

	//xsi:complexType="schema"
	public annotation annotation;
	public XmlObjectVector LSimport;	//maxOccurs="unbounded"
	public element element;
	public Attribute elementFormDefault;
	public Attribute targetNamespace;


	/**
	 * schema constructor
	 */
	public schema() {
		annotation = new annotation();
		LSimport = new XmlObjectVector( LSimport.class );
		element  = new element();
		elementFormDefault = null;
		targetNamespace = null;
		m_name = "schema";
		// import is a Java keyword, so the XML child named import is tied here to the field
		// LSimport.
		shadowChild("import", "LSimport");
		annotation.initializeScalar("documentation");
		// The timestamp is fixed when the object is built, not when it is written.
		annotation.documentation.setValue( (new java.util.Date()).toString() );
	}

	/* (non-Javadoc)
	 * @see com.ibm.btools.orion.PrimitiveXmlObject#beforeOpenTag()
	 */
	public void beforeOpenTag() {
		//massage LSimport for output
		String shadow = "import";
		for( int i=0; i < LSimport.size(); ++i ) LSimport.getAt(i).m_shadowedName = shadow;

		// Calling this again before afterCloseTag would append a second event id and overwrite the
		// only reference to the first.
		element.complexType.sequence.element.add(m_eventId = busObjAttribute.makeEventId(m_objIdInfo, m_objIdComment));

	} //OpenTag()


	/* (non-Javadoc)
	 * @see com.ibm.btools.orion.IXmlSerializable#afterCloseTag()
	 */
	public void afterCloseTag() {
		//massage back for internal use
		element.complexType.sequence.element.remove(m_eventId);
		m_eventId = null;

	} //afterCloseTag()
	

	/* (non-Javadoc)
	 * @see com.ibm.btools.orion.IXmlDeserializable#initializeScalar(java.lang.String)
	 */
	public IXmlDeserializable initializeScalar(String elementName) {
		if (elementName.equals("import")) {
			return new LSimport(); //maxOccurs is unbounded
		} else
			return null;
	}

	/**
	 * Test
	 * @param args java.lang.String[]
	 */
	public static void main(String[] args) throws Exception {

		schema sch = new schema();
		XmlSerializer xs = new XmlSerializer();

		xs.deserialize( new java.io.FileInputStream("P:\\kneecap\\B.xsd"), sch );
		java.io.OutputStreamWriter out = new java.io.FileWriter("P:\\kneecap\\B2.xsd");
		xs.serialize( sch, out );
		out.close();

	}

}
