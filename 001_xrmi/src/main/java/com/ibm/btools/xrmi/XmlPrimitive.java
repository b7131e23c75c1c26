package com.ibm.btools.xrmi;

import org.w3c.dom.Element;
import org.w3c.dom.Text;

public class XmlPrimitive extends XmlVariable {

	static private final String copyright = "(C) Copyright Sample Vendor 1997, 2003.";

	/**
	 * Codes accepted by setType, each mapped to an XML type name such as INTEGER to "int".
	 */
	public static final int INTEGER = 0;
	public static final int LONG    = 1;
	public static final int CHAR    = 2;
	public static final int FLOAT   = 3;
	public static final int DOUBLE  = 4;
	public static final int BOOLEAN = 5;
	public static final int BYTE    = 6;

	private Element m_primitive;	// Primitive element pointer

/**
* Empty constructor
*/
public XmlPrimitive()
	{
	super("primitive");

	m_primitive = m_element;
	}
/**
* Constructor taking a prim type (boolean, int, etc.) and its value.
*
* @param primType The type of the primitive. May be one of XmlPrimitive constants
* @param value The value of the primitive.
*/
public XmlPrimitive(int primType, String value)
	{
	super("primitive");

	m_primitive = m_element;

	setType(primType);
	setValue(value);
	}

/**
* Constructor taking the prim type (boolean, int, etc.) as String and its value.
*
* @param primType The type of the primitive as a string value. Possible values are:<br> byte, char, double, float, int, long and boolean
* @param value The value of the primitive.
*/
public XmlPrimitive(String primType, String value)
	{
	super("primitive");

	m_primitive = m_element;

	// The string is stored unchecked, so names outside the documented list are accepted.
	setAttribute("type", primType);
	setValue(value);
	}

void setType(int primType)
		{
		String primTypeString;

		switch(primType)
			{
			case BOOLEAN : primTypeString = "boolean"; break;
			case INTEGER : primTypeString = "int"; break;
			case CHAR    : primTypeString = "char"; break;
			case FLOAT   : primTypeString = "float"; break;
			case DOUBLE  : primTypeString = "double"; break;
			case BYTE	 : primTypeString = "byte"; break;
			case LONG    : primTypeString = "long"; break;
			// An unknown code leaves the type attribute unset and throws nothing.
			default : return;
			}

		setAttribute("type", primTypeString);		
		}

void setValue(String value)
	{
	Text text;

	text = m_doc.createTextNode(value);
	// Appends rather than replaces: calling twice leaves two text nodes whose text reads as one
	// concatenated value.
	m_primitive.appendChild(text);
	}
}
