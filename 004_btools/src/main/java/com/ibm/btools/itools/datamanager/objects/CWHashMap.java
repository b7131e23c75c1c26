package com.ibm.btools.itools.datamanager.objects;

import java.util.HashMap;
import java.util.Map;

/**
 * This is an extension of HashMap that also carries a String name.
 */
public class CWHashMap extends HashMap {

	private static final String copyright = "(C) Copyright Example Vendor 1997, 2003."; //$NON-NLS-1$
	
	/**
	* m_strName is the name associated with this map
	*/
	public String m_strName = "Unknown";	 //$NON-NLS-1$
/**
 * Constructor for CWHashMap.
 * @param initialCapacity int
 * @param loadFactor float
 */
public CWHashMap(int initialCapacity, float loadFactor) {
	super(initialCapacity, loadFactor);
}
/**
 * Constructor for CWHashMap.
 * @param initialCapacity int
 */
public CWHashMap(int initialCapacity) {
	super(initialCapacity);
}
/**
 * Constructor for CWHashMap.
 */
public CWHashMap() {
	super();
	
}
/**
 * Constructor for CWHashMap.
 * @param map java.util.Map
 */
public CWHashMap(Map map) {
	super(map);
}
}
