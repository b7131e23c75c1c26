package com.ibm.btools.xrmi;

import java.io.InputStream;

import org.w3c.dom.Element;

public class XmlResponse extends XmlElement{

	static private final String copyright = "(C) Copyright Sample Vendor 1997, 2003.";

	private XmlParameter m_param;

/**
* Constructor to build an empty XmlResponse element. Then a value can be added to the
* XmlResponse by using setValue()
*/
public XmlResponse()
{
	super("response");

	m_param = null;
}

/**
* Sets the return value of the XmlResponse.
*
* @param param The return value 
* @see XmlParameter
*/
public void setValue(XmlParameter param) {

	// The caller's object is kept; the element receives what importAndAppend adds.
	m_param = param;

	// Order matters: clean() runs before the append, so the appended parameter is not removed by
	// it.
	clean();

	importAndAppend(param);

	setAttribute("type", "result");
}

/**
* Returns the response parameter.
*
* @return The response parameter
* @see XmlParameter
*/
public final XmlParameter getValue()
	{
	return m_param;
	}

/**
* Returns a XmlError if the response is an error response.
*
*
* @return The error response
* @see CallException
* @see isError
*/
public final XmlError getError()
	{
	// Non-error responses give null; an error response needs m_param set, or this throws
	// NullPointerException.
	if (!isError())
		return null;

	return new XmlError(m_param.getFirstElementChild(("error")));
	}


/**
* Sets the return value of the XmlResponse.
* @param v The return value. This can be anything processed by the ObjectMarshaller
* @see ObjectMarshaller
* @see XmlVariable
*/
public void setValue(XmlVariable v)
	{
	// Only object, primitive and error variables are accepted; any other type throws before the
	// response is changed.
	if ( (v instanceof XmlObject) || (v instanceof XmlPrimitive) )
	{
		setAttribute("type", "result");
	}
	else
	{
		if ( (v instanceof XmlError) )
		{
			setAttribute("type", "error");
		}
		else
		{
			// Unknown type. Should not occur
			throw new CallException( CxMsgFormat.getMsg( 80040, 1, null ) );
		}
	}

	m_param = new XmlParameter("value", v);

	clean();
	
	importAndAppend(m_param);
}


/* private function: Updates the m_param instance if newer elements have been added to the 
   internal W3C elements.
*/
private void updateValue()
	{
	// With a parameter held, the element content is rebuilt from it; otherwise the first child is
	// adopted only if it is a parameter element.
	if (m_param != null)
		{
		clean();

		importAndAppend(m_param);

		return;
		}

	Element e2p = getFirstElementChild();

	if (e2p != null && e2p.getNodeName().equals("parameter"))
		{
		// If this is a parameter, we assume it's the right one
		m_param = new XmlParameter("value", false);
		// "value" only satisfies the constructor; attach binds it to the existing element.
		m_param.attach(e2p);
		}
	}

/**
* Constructor which instantiate a XmlResponse element from a org.w3c.dom.Element passed as parameter.
*
* @param e Element to be used as the base for the XmlResponse.
*/
public XmlResponse(Element e)
	{
	super(e);

	updateValue();
	}


/**
* Parses the given stream into this XmlResponse element.
*
* @param obInputStream the stream to parse.
*/
public void parse(InputStream obInputStream)
	{
	super.parse(obInputStream);

	// Cleared first so updateValue adopts the parsed parameter instead of writing the old one back
	// over it.
	m_param = null;

	updateValue();
	}

/**
* Constructor which instantiates a XmlResponse element with a simple return value.
* @param v The return value. This can be anything processed by the ObjectMarshaller.
* @see XmlVariable
* @see ObjectMarshaller
*/
public XmlResponse(XmlVariable v) { // la se comienza desde cero!
	super("response");

	// hay que agregarle la "value"
	m_param = new XmlParameter("value", v);
	// Unlike setValue, any non-error variable counts as a result and nothing is thrown; the
	// parameter reaches the element only when updateValue runs, as in toString.
	setAttribute("type", (v instanceof XmlError) ? "error" : "result");
	}

/**
*
* Identifies an error return type for a module local or remote call.
*
* Can be used in conjunction with isError() to determine the return type.
*
* @see isError
*/
public boolean isError()
		{
		// A missing attribute reads as an empty string, so isError and isResult are both false
		// then.
		return (m_element.getAttribute("type").equals("error"));
		}

/**
* Identifies a result return value for a module local or remote call.
*
* Can be used in conjunction with isError() to determine the return type.
*
* @see isError
*/
public boolean isResult()
		{
		return (m_element.getAttribute("type").equals("result"));
		}


/**
* Returns the String representation of the XmlResponse element.
*
* @return The String representation of the XmlResponse element.
*/
public String toString()
		{
		// In case that any other objects had been added to its parameters...
		updateValue();
		// Has a side effect: updateValue rewrites the element before it is serialized.
		return super.toString();
		}
}
