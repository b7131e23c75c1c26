package com.ibm.btools.itools.datamanager.objects;

import java.io.Serializable;

/**
 * An iTools Map object (read light)
 * Contains just the name and location but useful when initializing lists or arrays and the Map structure is not required
 *  
 */
public class CWMapLight implements Serializable {
	/**
	 * Holds the copyright notice
	 */
	private static final String copyright = "(C) Copyright Example Vendor 1997, 2003.";
	
	/**
	 * The map name
	 */
	public String name;
	/**
	 * The location
	 */
	public String file_loc;

	/**
	 * Holds only the name and location; nothing is loaded from storage.
	 */
	public CWMapLight( String name, String file_loc ) {
		this.name = name;
		this.file_loc = file_loc;
	}
}
