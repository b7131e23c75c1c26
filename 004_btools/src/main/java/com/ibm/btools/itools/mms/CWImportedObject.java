/*
 * Holds one object imported from a repository: an integer type, a name, an XML stream, an optional
 * Java stream, and a list of text streams keyed by locale. Constructors and setters fill the
 * fields. Getters return the same references that were stored, and addTextInputStream adds to the
 * locale list.
 */
package com.ibm.btools.itools.mms;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class CWImportedObject {

    private static final String copyright = 
    		"(C) Copyright Example Vendor 1997, 2003.";
    
	// Type des Objekts
	int m_Type;

	// Name des Objekts
	String m_Name = null;

	// Stream, welcher das Objekt im XML Format enthält.
	InputStream m_XMLInputStream = null;

	// Stream, welcher das mofidizierte Objekt im Java Format enthaelt. 
	InputStream m_JavaInputStream = null;
	
	// List of MessageObject
	List messageObjectsList = null;

	/**
	 * Type stays 0, and the name and both streams stay null. Only the message list is created, so
	 * addTextInputStream works on every instance.
	 */
	public CWImportedObject() {
		messageObjectsList = new ArrayList();
	}

	public CWImportedObject(int Type, String name) {

		m_Type = Type;
		m_Name = name;

		m_XMLInputStream = null;
		m_JavaInputStream = null;
		messageObjectsList = new ArrayList();
	}

	/**
	 * The stream is stored as given and is not read here. The Java stream stays null until
	 * setJavaInputStream is called.
	 */
	public CWImportedObject(int Type, String name, InputStream xmlStream) {

		m_Type = Type;
		m_Name = name;

		m_XMLInputStream = xmlStream;
		m_JavaInputStream = null;
		messageObjectsList = new ArrayList();

	}

	public void setType(int Type) {
		m_Type = Type;
	}

	public int getType() {
		return m_Type;
	}

	public void setName(String name) {
		m_Name = name;
	}

	public String getName() {
		return m_Name;
	}

	public void setXMLInputStream(InputStream xmlStream) {
		m_XMLInputStream = xmlStream;
	}

	public InputStream getXMLInputStream() {
		return m_XMLInputStream;
	}

	public void setJavaInputStream(InputStream javaStream) {
		m_JavaInputStream = javaStream;
	}

	public InputStream getJavaInputStream() {
		return m_JavaInputStream;
	}

	/**
	 * This method add the relevant properties streams to the object.
	 * @param locale
	 * @param textStream
	 */
	public void addTextInputStream(String locale, InputStream textStream) {
		// Appends without checking for an existing entry, so adding the same locale twice gives
		// two entries in insertion order.
		MessageObject msgObject = new MessageObject(locale, textStream);
		messageObjectsList.add(msgObject);
	}

	/**
	 * Returns the list itself, so changes made by the caller are seen by this object.
	 */
	public List getMessageObjectsList() {
		return messageObjectsList;
	}

	/**
	 * As a non-static inner class, each instance is bound to an enclosing CWImportedObject.
	 */
	public class MessageObject {
		private String name;
		private InputStream textInputStream;

		public MessageObject(String locale, InputStream textInputStream) {
			name = locale;
			this.textInputStream = textInputStream;
		}

		public String getLocale() {
			return name;
		}

		public InputStream getTextInputStream() {
			return textInputStream;
		}
	}

}
