package com.ibm.btools.orion;

import java.io.IOException;
import java.io.Writer;

public class NameSpace implements Comparable {
	private static final String copyright =
		"(C) Copyright Example Vendor 1997, 2003.";
		
	/** URI for name space */
	public final String m_uri;
	/** Prefix for name space */
	public final String m_prefix;
	/** whether or not the prefix should be part of the names of the elements */
	public final boolean m_implicit;		// implicit
	/**
	 * Empty prefix and empty URI.
	 */
	static public final NameSpace none	=  new NameSpace("", "");
	/**
	 * the method signature is (prefix, uri).
	 */
	public NameSpace(String prefix, String uri) {
		this(prefix, uri, false);
	}
	
	public NameSpace(String prefix, String uri, boolean implicit) {
		m_prefix = prefix;
		m_uri = uri;
		m_implicit = implicit;
	}
	
	/**
	 * Orders by prefix, then by URI, e.g. (a, x) before (b, a). Any argument that is not a
	 * NameSpace compares as -1.
	 */
	public int compareTo(Object nsVal){
		if (!(nsVal instanceof NameSpace)) return -1;
		NameSpace domNS = (NameSpace) nsVal;
		int res; 
		if (0==(res = this.m_prefix.compareTo(domNS.m_prefix))){
			return this.m_uri.compareTo(domNS.m_uri);
		}
		else {
			return res;
		}
	}
	/**
	 * Writes the xmlns declaration that binds the prefix to the URI.
	 */
	public void serialize(Writer o) throws IOException
	{
		// Writes ` xmlns:prefix="uri"` with a leading space so it can follow a tag name.
		o.write(" xmlns:");
		o.write(m_prefix);
		o.write("=\"");
		o.write(m_uri);
		o.write("\"");
	}

}
