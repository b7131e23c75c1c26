package com.ibm.btools.orion;

import java.lang.reflect.Array;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Vector class that is also handled by Orion directly 
 */
public class XmlObjectVector {
	private LinkedList m_list = new LinkedList();
	
	/**
	 * Kept as 0 <= m_minElements <= m_maxElements. Long.MAX_VALUE means no upper limit.
	 */
	public final long m_minElements;
	public final long m_maxElements;	

	public final Class m_componentType;
	
	public XmlObjectVector(long minElements, long maxElements, Class component) {
		if ((minElements < 0) || (maxElements < minElements))
			throw new IllegalArgumentException();
		this.m_componentType = component;
		this.m_minElements = minElements;
		this.m_maxElements = maxElements;
	}	
	
	public XmlObjectVector(long maxElements, Class component) {
		this(0, maxElements, component);
	}
	
	public XmlObjectVector(Class component) {
		this(0, Long.MAX_VALUE, component);
	}
	
	/** compatible with Vector */
	public XmlObject getAt(int index) {
		return (XmlObject) m_list.get(index);
	}

	/** compatible with Vector */
	public void setAt(int index, IXmlDeserializable object) {
		// Replaces in place, so only null and the type are checked, not capacity.
		if (object == null || !m_componentType.isAssignableFrom(object.getClass()))
			throw new IllegalArgumentException();
		m_list.set(index, object);
	}
	
	/** compatible with Vector */
	public void add(IXmlDeserializable object) {
		canAdd(object);
		m_list.add(object);
	}
	
	/**
	 * Throws IllegalArgumentException if the object is null, not of the component type,
	 * or the vector is full.
	 */
	private void canAdd(IXmlDeserializable object) {
		if (object == null || 	
			!m_componentType.isAssignableFrom(object.getClass()) ||
			((m_maxElements != Long.MAX_VALUE) && (size() == m_maxElements))) {
			throw new IllegalArgumentException();
		}
	}
	
	/** compatible with Vector */
	public void remove(int index) {
		m_list.remove(index);
	}
	
	/** compatible with Vector */
	public void remove(XmlObject item) {
		// Removes the first element equal to item, if any.
		if (item == null || !(m_componentType.isAssignableFrom(item.getClass()))) {
			throw new IllegalArgumentException();
		}
		m_list.remove(item);		
	}

	/** compatible with Vector */
	public int size() {
		return m_list.size();
	}
	
	/** compatible with Vector */
	public Iterator iterator() {
		return m_list.iterator();
	}

	/** compatible with Vector */
	public Enumeration elements() {
		return new XmlEnum(this);
	}
	
	/**
	 * Reads the live vector by index, so elements added during enumeration are returned too.
	 */
	private class XmlEnum implements Enumeration {
		int m_position = 0;
		XmlObjectVector m_array;

		public XmlEnum(XmlObjectVector array) {
			m_array = array;
		}

		public boolean hasMoreElements() {
			return (m_position < m_array.size());
		}

		public Object nextElement() {
			return m_array.getAt(m_position++);
		}
	}

	/** Removes all elements and returns how many there were */
	public int clear() {
		int result = m_list.size();
		m_list.clear();
		return  result;
	}
	
	/** Returns the elements as an array of the component type */
	public Object toTypedArray() {
		// Result is an array of the component type, e.g. Foo[] for Foo.class.
		Object result = Array.newInstance(m_componentType, size());
		for (int i = 0; i < Array.getLength(result); i++) {
			Array.set(result, i, this.getAt(i));
		}
		return  result;
	}
}
