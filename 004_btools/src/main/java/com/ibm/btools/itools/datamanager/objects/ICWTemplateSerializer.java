package com.ibm.btools.itools.datamanager.objects;

import java.util.Enumeration;
import java.util.HashMap;

/**
 *
 * This interface defines the functionality required for an adapter to use
 * while loading/saving templates.
 *
 */
public interface ICWTemplateSerializer extends ICWObjDescr{

	public static final String	copyright = "(C) Copyright Sample Vendor 1997, 2003.";

	public abstract String getDescription();

	public abstract Object[] getBORefs();

	/**
	 * This is overloaded: the no-argument form enumerates all properties, while the String form
	 * returns the property map of one target.
	 */
	public abstract Enumeration getProperties();

	public abstract HashMap getProperties(String strTargetName);

	public abstract HashMap getUserProperties();

	public abstract String getMinTransLevel();

     /** get a map with config probe templates in it
	 */
	public abstract HashMap getProbeConfigs();
}
