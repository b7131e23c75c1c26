package com.ibm.btools.orion;

import java.util.Stack;

/**
 * This class is here only to cast the objects off the stack to IXmlDeserializable.
 */
public class XmlObjectStack extends Stack {	
	/**
	 * Constructor for XmlObjectStack.
	 */
	public XmlObjectStack() {
		super();
	}
	
	/**
	 * peek throws EmptyStackException on an empty stack.
	 */
	public IXmlDeserializable top() {
		return (IXmlDeserializable) peek();
	}
}
