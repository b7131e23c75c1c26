package com.valredor.DataHandlers.cwxml;

import AppSide_Connector.JavaConnectorUtil;

import PrineVel.BusinessObject;
import PrineVel.BusinessObjectInterface;
import PrineVel.CxObjectContainerInterface;
import PrineVel.Exceptions.BusObjInvalidVerbException;
import PrineVel.Exceptions.CxObjectInvalidAttrException;
import PrineVel.Exceptions.CxObjectNoSuchAttributeException;
import PrineVel.ReturnStatusDescriptor;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * CWXMLNoNamespaceReader class
 *
 * This class is the SAX parser implementation for XML with no namespace, that is XML with no namespace prefix in element names, i.e.
 *  &lt;foo&gt; instead of &lt;bar:foo&gt;.
 *
 *  This class is for Business Object format XML instance.
 *
 *  State transition is the data structure that stores the behavior description of the parser
 *
 */
public class CWXMLNoNamespaceReader extends DefaultHandler 
{
	/**
     * Class Private Variables
     */
    private static final String copyright = "(C) Copyright Acme Widgets 1997, 2003.";
	private boolean failOnError = false;
	private BusinessObjectInterface topBO;
	private BusinessObjectInterface curBO;
	private Object attrValue;
	private Stack stack;
	private int prevState;
	private String tracePrefix;
	private Stack childStack;

	// PRIVATE Constants
	private static final int STATE_START = 0;
	private static final int STATE_TOP_BO_START = 1;
	private static final int STATE_ATTR_START = 2;
	private static final int STATE_CHILD_BO_START = 3;
	private static final int STATE_CHILD_BO_END = 4;
	private static final int STATE_SCALAR_VALUE = 5;
	private static final int STATE_ATTR_END = 6;
	private static final int STATE_FAIL = 7;
	private static final int NUM_STATES = 8;
	private static final int EVENT_START_ELEMENT = 0;
	private static final int EVENT_END_ELEMENT = 1;
	private static final int EVENT_CHARS = 2;
	private static final int NUM_EVENTS = 3;
	public Object rsd;

	// State transition is the data structure that stores the behavior description of the parser	
	private static final int[][] StateTable =
	{
	//						EVENTS
	//		startElement 				endElement 					characters
		{	STATE_TOP_BO_START,			STATE_FAIL,				STATE_FAIL				},//STATE_START,
		{	STATE_ATTR_START, 			STATE_CHILD_BO_END,		STATE_FAIL				},//STATE_TOP_BO_START,
		{	STATE_CHILD_BO_START,		STATE_ATTR_END,			STATE_SCALAR_VALUE		},//STATE_ATTR_START,
		{	STATE_ATTR_START,			STATE_CHILD_BO_END,		STATE_FAIL				},//STATE_CHILD_BO_START,
		{	STATE_CHILD_BO_START,		STATE_ATTR_END,			STATE_FAIL				},//STATE_CHILD_BO_END,
		{	STATE_FAIL,					STATE_ATTR_END,			STATE_SCALAR_VALUE		},//STATE_SCALAR_VALUE,
		{	STATE_ATTR_START,			STATE_CHILD_BO_END,		STATE_FAIL				},//STATE_ATTR_END
		{	STATE_FAIL,					STATE_FAIL,				STATE_FAIL				},//STATE_FAIL
	};// end-of-StateTable

	/**
	 * CWXMLNoNamespaceReader constructor.
	 * <p />
	 * This constructor takes in an instance of BusinessObjectInterface and parse XML into the BO object 
	 * @param   topBO      - an instance of BusinessObjectInterface
	 * @param   failOnError      - true to fail the parsing if a parser error occurred, or false to only trace parser errors
	 * @param   tracePrefix      - An prefix string for trace
	 * @param   rsd						- Return Status Descriptor
	 */
	public CWXMLNoNamespaceReader(BusinessObjectInterface topBO, boolean failOnError, String tracePrefix, Object rsd)
	{
		this.topBO = topBO;
		stack =  new Stack();
		childStack = new Stack();
		this.failOnError = failOnError;
		this.tracePrefix = tracePrefix;
		this.rsd  = rsd;
	}// end-of-CWXMLNoNamespaceReader

	/**
	 * Receives the processing instruction
	 * <p />
	 * This method receives notification of a processing instruction.
	 *
	 * @param target -- The target.
	 * @param data -- The data or null if none was supplied.
	 * @exception org.xml.sax.SAXException
	 */
	public void processingInstruction(String target, String data) throws SAXException
	{
		String result;
		String msg;
		int i1, i2;

		if(target.equals("CWRSD"))
		{
			// Get the status
			if((i1 = data.indexOf("status=")) == -1)
				throw new SAXException("Incorrect format of Processing instruction CWRSD in XML instance");
			// Skips the seven characters of status= and the opening quote, so for status="3" the
			// value starts at 3 and runs to the next double quote.
			i1+=8;
			if((i2 = data.indexOf("\"", i1)) == -1)
				throw new SAXException("Incorrect format of Processing instruction CWRSD in XML instance");
			result = data.substring(i1, i2);

			// Get the description
			if((i1 = data.indexOf("description=")) == -1)
				throw new SAXException("Incorrect format of Processing instruction CWRSD in XML instance");
			// Skips the twelve characters of description= and the opening quote, so the message is
			// the text up to the next double quote.
			i1+=13;
			if((i2 = data.indexOf("\"", i1)) == -1)
				throw new SAXException("Incorrect format of Processing instruction CWRSD in XML instance");
			msg = data.substring(i1, i2);

			// When rsd is not a ReturnStatusDescriptor, the parsed status and description are
			// dropped.
			if (rsd != null && rsd instanceof ReturnStatusDescriptor)
			{
				((ReturnStatusDescriptor)rsd).setStatus(new Integer(result));
				JavaConnectorUtil.traceWrite(1, tracePrefix + "ReturnStausDescriptor status set: " + new Integer(result).intValue());
				((ReturnStatusDescriptor)rsd).setErrorString(msg);
				JavaConnectorUtil.traceWrite(1, tracePrefix + "ReturnStausDescriptor Error String set: " + msg);
			}
		}
	}// end-of-processingInstruction

	/**
     * Start Document
     * <p />
     * Reset the attrValue and pervious state
     *
     * @exception  org.xml.sax.SAXException any SAX exception, possibly wrapping another exception
     * 
     * @see #startElement
     */
    public void startDocument() throws SAXException
    {
        // reset the attrValue and pervious state
		attrValue = null;
		// Every document starts in the first table row, where only a root element is accepted. The
		// stacks are not reset here.
		prevState = STATE_START;
	}// end-of-startDocument

	 /**
     * startElement
     * <p />
     * Since it's a no namespace parser, qName is used instead.
     * 
     *
     * @param     uri
     * @param     localName
     * @param 	  qName
     * @param     attributes
     *
     * @exception  org.xml.sax.SAXException
     *
     * @see   startDocument
     */
    public void startElement(String uri, String localName,String qName, Attributes attributes) throws SAXException
    {
		String verb = null;
		String locale = null;
		String value = null;

		// track elements that carry a child list size
		String attrVerb = attributes.getValue("size");
		
		// An element carrying a size attribute starts a child list. Its name is pushed so a
		// finished child BO can later be stored under it.
		if (attrVerb != null)
		{
			// remember the element so a finished child BO can be assigned to it
			childStack.push(qName);
		}// end-of-if
		
		// Keep existing attribute value parse context (this is a hack because this parser doesn't keep the context
		// for case that the attribute hasn't got any child BO.  Characters is called twice in this case)
        if (prevState == STATE_SCALAR_VALUE)
		{
			// Text followed by an element was only whitespace before a child BO. The SCALAR_VALUE
			// row fails on startElement, so fall back to ATTR_START and drop the collected text.
			prevState = STATE_ATTR_START;
			attrValue = null;
		}
		
		try
		{
			JavaConnectorUtil.traceWrite(3, tracePrefix + "Element start: " + localName + ", position=" + attributes.getValue("position") + ", verb=" + attributes.getValue("verb"));
			
			// A state and event pair not handled below, including every STATE_FAIL, goes to
			// stateError.
			int nextState = nextState(EVENT_START_ELEMENT);
			
			switch (nextState)
			{			
			case STATE_TOP_BO_START:
				if (topBO == null)
				{
					// With no BO supplied, the root element name decides the type; otherwise it
					// must equal the given BO's name.
					topBO = JavaConnectorUtil.createBusinessObject(localName);
				}
				else if (topBO.getName().equals(localName) == false)
				{
					throw new SAXException("Cannot populate business object " + topBO.getName() + " with document type " + localName);
				}// end-of-if
				
				curBO = topBO;
				verb = attributes.getValue("verb");			
				if (verb != null)
				{
					curBO.setVerb(verb);
				}// end-of-if
				
				locale = attributes.getValue("locale");
				if (locale != null)
				{
					curBO.setLocale(locale);
				}// end-of-if
				
				break;
				
				case STATE_ATTR_START:
					stack.push(attributes.getValue("position"));
					
					break;
					
				case STATE_CHILD_BO_START:
					// A previous sibling child BO is still held in attrValue. Store it on the
					// current parent under the list name before starting the next child. An empty
					// childStack makes peek throw, and the catch below wraps that.
					if (prevState == STATE_CHILD_BO_END)
				{
					// keep the child with the correct parent
					String parentName = (String)(childStack.peek());
					// Keeps the part after the first colon: "ns:Items" gives "Items"; a name
					// without a colon is returned whole.
					value = getChildName(parentName);
					// The attrValue is a BO
					curBO.setAttrValue(value, attrValue);
					
					attrValue = null;
				}// end-of-if
				
				// The stack mixes types. Attribute starts push a position String (possibly null)
				// and child starts push the parent BO. endElement pops them in the same order, so
				// each push needs a matching end.
				stack.push(curBO);
				
				curBO = JavaConnectorUtil.createBusinessObject(localName);

				verb = attributes.getValue("verb");
				if (verb != null)
				{
					curBO.setVerb(verb);
				}// end-of-if
				
				locale = attributes.getValue("locale");
				if (locale != null)
				{
					curBO.setLocale(locale);
				}// end-of-if
				
				break;
				
			default:
				stateError(prevState, EVENT_START_ELEMENT, nextState);
			}// end-of-switch
			
			// The state only advances when the event was handled without an exception.
			prevState = nextState;
		}
		catch (BusObjInvalidVerbException invVerbEx)
		{
			// verb still holds the rejected value because it is assigned before setVerb.
			throw new SAXException("Invalid verb \"" + verb +
					"\" specified for business object " + curBO.getName());
		}
		catch (Exception ex)
		{
			// This also wraps SAXExceptions thrown above, such as the name mismatch or stateError.
			throw new SAXException(ex); 
		}// end-of-try
    }// end-of-startElement
    
	 /**
    * getChildName
    * <p />
    * get the correct element name from the childStack top
    * 
    * @param     String qualifiedName
    *
    * @return String childName
    *
    */
	private String getChildName(String qualifiedName){
			int ind = qualifiedName.indexOf(':');
			String attrName = qualifiedName.substring(ind+1);
			return attrName;
	}// end-of-getChildName

    /**
     * Receives the character data
     * <p />
     * This method receives notification of character data inside an
     * element.
     *
     * @param ch -- The characters.
     * @param start -- The start position in the character array.
     * @param length -- The number of characters to  use from the
     *                  character array.
     * @exception org.xml.sax.SAXException
     *
     * @see #startElement
     */
    public void characters(char[] ch, int start, int length) throws SAXException
    {
        String sch = new String(ch, start, length);
		
		// Skip empty content
		if(sch.length() == 0)
			return;

		// Ignore character data that is not part of an attribute value
		if(prevState == STATE_TOP_BO_START || prevState == STATE_CHILD_BO_START || prevState == STATE_ATTR_END || prevState == STATE_CHILD_BO_END)
			return; 

		JavaConnectorUtil.traceWrite(4, tracePrefix + "Element content: " + sch);
		int nextState = nextState(EVENT_CHARS);

		switch (nextState)
		{
		case STATE_SCALAR_VALUE:
			// SAX may deliver one text run in several chunks, so they are concatenated until the
			// element ends.
			attrValue = (attrValue == null) ? sch : (attrValue + sch);
			
			break;
		default:
			stateError(prevState, EVENT_CHARS, nextState);
		}// end-of-switch
		
		prevState = nextState;
    }// end-of-characters

    /**
     * Receive notification of the end of an element.
     *
     * <p>The SAX parser will invoke this method at the end of every
     * element in the XML document; there will be a corresponding
     * {@link #startElement startElement} event for every endElement
     * event (even when the element is empty).</p>
     *
     * <p>For information on the names, see startElement.</p>
     *
     * @param     uri
     * @param     localName
     * @param     qName
     *
     * @exception org.xml.sax.SAXException any SAX exception, possibly
     *            wrapping another exception.
     * 
     * @see #startElement
     */
    public void endElement(String uri, String localName, String qName) throws SAXException
    {
		String index = null;
		
        JavaConnectorUtil.traceWrite(3, tracePrefix + "Element end: " + localName);

		int nextState = nextState(EVENT_END_ELEMENT);

		switch (nextState)
		{
		case STATE_ATTR_END:
			// Keep attribute index
			index = (String)stack.pop();
			// leave the child list element
			if (!childStack.empty() && qName.equalsIgnoreCase((String)childStack.peek()))
				childStack.pop();

			// Set a collected attribute value
			if(attrValue != null)
			{
			
			try
			{
				if (index != null)
				{
					// A non-numeric position throws NumberFormatException, which none of the
					// catches below handle.
					int i = Integer.parseInt(index);
					BusinessObject bo = (BusinessObject)curBO;
				
					if (bo.getAttrValue(localName,i) != null)
					throw new SAXException("duplicate value for" + " specified for attribute " +
					localName + ", index " + index + " in business object " +
					curBO.getName());
						bo.setAttrValue(localName, i, attrValue);
				}
				else
				{
					// Only a null or container value may be set again; a second scalar value for
					// the same attribute is rejected.
					Object currentValue = curBO.getAttrValue(localName);
					if ((currentValue == null) ||
					(currentValue instanceof CxObjectContainerInterface))
					{
						curBO.setAttrValue(localName, attrValue);
							}
					else
					{
				throw new SAXException("duplicate value for" +
					" specified for attribute " +
					localName + " in business object " +
					curBO.getName());
					}// end-of-if
				}// end-of-if (index != null)
			}
			catch (CxObjectNoSuchAttributeException noAttrEx)
			{
				throw new SAXException("No attribute " + localName +
					" in business object " + curBO.getName());
			}
			catch (CxObjectInvalidAttrException invAttrEx)
			{
				throw new SAXException("Invalid attribute  " + localName + 
					((index != null) ? (", index " + index) : "") + 
					", value \"" + attrValue + "\" in business object " +
					curBO.getName() + ": " + invAttrEx);
			}

				// Set attrValue to null for next cycle	
				attrValue = null;
	
		}
			// an empty attribute element sets an empty string value
			else if ((attrValue == null) && (prevState == STATE_ATTR_START)
					// attr value can be null when set to ObjectEventID	
					&& (!localName.equals("ObjectEventId")))
			{
				try
				{
					// An attribute element with no text and no child BO is set to an empty string.
					// ObjectEventId is excluded and stays unset.
					curBO.setAttrValue(localName, "");
				}
				catch (CxObjectNoSuchAttributeException noAttrEx)

				{
					throw new SAXException("No attribute " + localName +
					" in business object " + curBO.getName());
				}
				catch (CxObjectInvalidAttrException invAttrEx)
				{
					throw new SAXException("Invalid attribute  " + localName + 
					((index != null) ? (", index " + index) : "") + 
					", value \"" + attrValue + "\" in business object " +
					curBO.getName() + ": " + invAttrEx);
				}

			}// end-of-if (attrValue != null)
			break;
			
		// The finished child moves into attrValue and the parent is restored. The child is stored
		// on the parent at the next sibling start or when the enclosing attribute element ends. An
		// empty stack means the top BO itself ended.
		case STATE_CHILD_BO_END:
			if (!stack.empty())
			{
				attrValue = curBO;
				// The cast holds because a child start pushed the parent BO last.
				curBO = ((BusinessObjectInterface)stack.pop());
				
				// leave the child list element
				if (!childStack.empty() && qName.equalsIgnoreCase((String)childStack.peek()))
					childStack.pop();
			}// end-of-if
			
			break;
		default:
			stateError(prevState, EVENT_END_ELEMENT, nextState);
		}// end-of-switch

		prevState = nextState;
    } // an element end

    /**
     * getBO
     * <p />
     * Getter method to return the parsed BO
     *
     * @return    The BO value
     */
    public BusinessObjectInterface getBO()
    {
        return topBO;
    }// end-of-getBO

	/**
     * nextState
     * <p />
     * get next state
     *
     * @param     int event
     * @return    The next state value
     */
    private int nextState(int event)
    {
        // prevState must be in 0..7 and event in 0..2, matching the table rows and columns.
        return (StateTable[prevState][event]);
    }// end-of-nextState
	
	 /**
     * Receives a warning from the parser
     * <p />
     * Issue a warning
     *
     * @param     org.xml.sax.SAXParseException
     * 
     * @exception org.xml.sax.SAXException
     *
     */
    public void warning(SAXParseException saxpe) throws SAXException {
        JavaConnectorUtil.traceWrite(1, tracePrefix + "Parser warning: " + getLocationString(saxpe) + ": " + saxpe.getMessage());
    }// ends warning

	 /**
     * stateError
     * <p />
     * Issue a state error
     *
     * @param     int state
     * @param	  int event
     * @param	  int newState
     * 
     * @exception org.xml.sax.SAXException
     *
     */
    private void stateError(int state, int event, int newState) throws SAXException
	{
		throw new SAXException("Unknown state: " + state + "->" + "(" + event + ") " + newState);
	}// end-of-stateError
	
	 /**
     * error
     * <p />
     * Issue an error if set to failOnError, otherwise trace it
     *
     * @param     org.xml.sax.SAXParseException e
     * 
     * @exception org.xml.sax.SAXException
     *
     */
    public void error(SAXParseException e) throws SAXException
	{
        String message = "Parser Error: " + getLocationString(e) + ": " + e.getMessage();
        // Only recoverable parser errors can be downgraded to a trace. fatalError always throws.
        if (failOnError)
        {
            throw new SAXException(message);
        }
		else
        {
			JavaConnectorUtil.traceWrite(1, tracePrefix + message);
        }// end-of-if
    }// end-of-error

	 /**
     * fatalError
     * <p />
     * Issue a fatal error
     *
     * @param     org.xml.sax.SAXParseException e
     * 
     * @exception org.xml.sax.SAXException
     *
     */
    public void fatalError(SAXParseException e) throws SAXException
	{
		throw new SAXException("Parser Error: " + getLocationString(e) + ": " + e.getMessage());
	}// end-of-fatalError

	/**
     * Returns a string of the location.
     * <p />
     * Get parser Error location
     *
     * @param     org.xml.sax.SAXParseException e
     * @return String buf.toString()
     */
    private String getLocationString(SAXParseException e)
	{
		StringBuffer buf = new StringBuffer();
		String systemId = e.getSystemId();
		if (systemId != null)
		{
			int index = systemId.lastIndexOf('/');
			if (index != -1)
				systemId = systemId.substring(index + 1);
			buf.append(systemId);
		}// end-of-if
		
		buf.append("line:");
		buf.append(e.getLineNumber());
		buf.append(" column:");
		buf.append(e.getColumnNumber());
		return buf.toString();
	}// end-of-getLocationString

}// end-of-CWXMLNoNamespaceReader
