package com.ibm.btools.itools.datamanager.objects;

/**
 *
 * This interface defines the functionality required for an adapter to use
 * while loading/saving the server configuration.
 *
 */
public interface ICWServerConfigSerializer extends ICWObjDescr
{
	public static final String	copyright = "(C) Copyright Sample Vendor 1997, 2003.";

	public abstract Object getCategory(String strCategName);

	public abstract void addCategory(Object objCateg);

	/**
	 * Properties are addressed by category name plus property name. Categories themselves are
	 * passed as plain Objects.
	 */
	public abstract String getCategPropValue(String strCategName, String strPropName);

	public abstract void setCategPropValue(String strCategName, String strPropName, String strValue);
}
