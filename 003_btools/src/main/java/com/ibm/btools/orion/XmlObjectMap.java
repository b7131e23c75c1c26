package com.ibm.btools.orion;

import java.util.TreeMap;
import java.util.Vector;

/**
 * An extension of the TreeMap class that also keeps its values in insertion order
 */
public class XmlObjectMap extends TreeMap {
	/**
	 * Holds values, not keys, in insertion order; keySet and values stay sorted by key.
	 */
	Vector m_order = new Vector();
	
	/**
	 * @see java.util.Map#put(Object, Object)
	 */
	public Object put(Object key, Object value) {
		int i = -1;
		if (this.containsKey(key)) {
			// An existing key keeps its old value's position.
			i = m_order.indexOf(this.get(key));
			/* super.remove, so that the position in m_order is kept and replaced below */
			super.remove(key);
		}
		else {
			// A new key whose value is already listed reuses that slot, so a shadowed field keeps
			// its place.
			i = m_order.indexOf(value);
		}
		
		if (i != -1) m_order.set(i, value);
		else m_order.add(value);
		
		return super.put(key, value);
	}
	
	/** Returns the values in insertion order */
	public Object[] toArray() {
		return m_order.toArray();
	}
	
	/**
	 * Indexes values in insertion order.
	 */
	public Object getAt(int whichElement) {
		return m_order.get(whichElement);
	}
	
	/** @see java.util.Map#remove(Object) */
	public Object remove(Object key) {
		m_order.remove(key);
		return super.remove(key);
	}
}
