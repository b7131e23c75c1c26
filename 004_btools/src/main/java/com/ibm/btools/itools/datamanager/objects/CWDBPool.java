package com.ibm.btools.itools.datamanager.objects;

/**
 * This class represents a database pool.
 */
public class CWDBPool {

	private static final String copyright = "(C) Copyright Example Vendor 1997, 2003."; //$NON-NLS-1$
	
	// Variables
	protected String m_strPoolName = null;
	/**
	 * Holds the maximum connection count. The constructor, getMaxConnections and setMaxConnections
	 * all use this field.
	 */
	public int m_nMinConnections = -1;
	
	/**
	 * Constructor for CWDBPool.
	 * @param strPoolName represents the pool name.
	 * @param nMaxConn represents the maximum number of connections.
	 */
	public CWDBPool(String strPoolName, int nMaxConn) {
		m_strPoolName = strPoolName;
		// The initial -1 is always overwritten here.
		m_nMinConnections = nMaxConn;
	}
	
	/**
	 * Returns the pool name.
	 * @return String represents the pool name. 
	 */
	public String getName() {
		return m_strPoolName;
	}
	
	/**
	 * Returns the maximum number of connections.
	 * @return int represents the maximum number of connections.
	 */
	public int getMaxConnections() {
		return m_nMinConnections;
	}

	/**
	 * Sets the maximum number of connections.
	 * @param n represents the new number of maximum connections.
	 */
	public void setMaxConnections(int n) {
		m_nMinConnections = n;
	}
}
