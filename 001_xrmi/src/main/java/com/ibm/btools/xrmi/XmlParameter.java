package com.ibm.btools.xrmi;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XmlParameter extends XmlElement {
	static private final String copyright = "(C) Copyright Sample Vendor 1997, 2003.";

	/**
	 * Field initializers run after super("parameter") returns, so this captures the element the
	 * superclass just built.
	 */
	private Element m_parameter = m_element;	// parameter element pointer
	
/**
* Creates an XmlParameter for a module local or remote call.
* @param pName Contains the name of this parameter.
* @param v The value of this parameter.
*/
public XmlParameter (String pName, XmlVariable v)
{
	this(pName, v, false);
}

/**
* Construct parameter with a single value or an array of values.
*
* @param pName The name of the parameter
* @param v The value of the parameter
* @param array true if there is a array with the valu(s), false otherwise
*
*/
public XmlParameter (String pName, XmlVariable v, boolean array)
{
	this(pName, array);

	// A deep import is required because v.element() belongs to another document; later changes to
	// v do not reach this copy.
	Node node = m_doc.importNode(v.element(), true);
	m_parameter.appendChild(node);
}

/**
* XmlParameter Constructor to build an empty XmlParameter parameter by using addVariable().
*
* @param name The name of the XmlParameter
* @param array this is true, if the XmlParameter is an array of XmlVariable's
*/
public XmlParameter(String name, boolean array)
{
	super("parameter");

	setName(name);

	// Non-array parameters carry no storage attribute at all.
	if (array)
		setAttribute("storage", "array");
}

/**
* Add a variable to the XmlParameter.
*
* @param v The variable to add
* @see XmlObject
* @see XmlPrimitive
*/
public void addVariable(XmlVariable v)
{
	importAndAppend(v);
}

/**
* Returns the variable type (primitive or object)
*
*/
private int getVariableType(Element el)
	{
	// Codes match the switch in nextVariable: 0 unknown, 1 object, 2 primitive.
	if (el == null)
		return 0;

	if (el.getNodeName().equals("object"))
		return 1;

	if (el.getNodeName().equals("primitive"))
		return 2;

	return 0;
	}

/**
* Returns the first child in the parameter. Should be a variable.
*
* @return The first variable as an instance of XmlVariable or its subclass
* @see XmlVariable
* @see XmlObject
* @see XmlPrimitive
*/
public XmlVariable getFirstVariable()
	{
	return nextVariable(getFirstElementChild());
	}

/**
* Returns the next XmlVariable child of the parameter.
*
* @param variable the previous XmlVariable
*
* @return The next variable, null if there is no next.
*/
public XmlVariable getNextVariable(XmlVariable variable)
	{
	// A null start ends the iteration instead of throwing.
	if (variable == null)
		return null;

	Element el = variable.getNextElementChild(variable.element());

	return nextVariable(el);
	}

private XmlVariable nextVariable(Element el)
	{
	if (el == null)
		return null;

	// Starts with el itself and skips sibling elements that are neither object nor primitive; null
	// means none is left.
	for (;el != null;)
		{
		switch(getVariableType(el))
			{
			case 0: /* unknown variable */
				break;
			case 1: /* object */
				// The constructor argument only satisfies the constructor; attach then binds the
				// wrapper to el.
				XmlObject o = new XmlObject("empty");
				o.attach(el);
				return o;
			case 2: /* primitive */
				XmlPrimitive prim = new XmlPrimitive(XmlPrimitive.BOOLEAN, "false"); // dummy
				prim.attach(el);
				return prim;
			}

		el = getNextElementChild(el);
		}

	return null; // end of parameter
	}	
}
