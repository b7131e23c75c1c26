package com.ibm.btools.itools.datamanager.objects;

import java.util.HashMap;

/**
 *
 * This interface defines the functionality required for an adapter to use
 * while loading/saving database connections.
 *
 */
public interface ICWDBConnSerializer extends ICWObjDescr{

	public static final String	copyright = "(C) Copyright Sample Vendor 1997, 2003.";

	public abstract String getURL();

	/**
	 * The URL is set together with a transaction level, but only the URL has a getter in this
	 * interface.
	 */
	public abstract void setURL(String url, int transLevel);

	public abstract String getUserName();

	public abstract void setUserName(String userName);

	public abstract String getPassword();

	public abstract void setPassword(String password);

	public abstract int getMaxConnections();

	public abstract void setMaxConnections(int maxConns);

	public abstract HashMap getDBPools();

	public abstract void setDBPools(HashMap hmapDBPools);
}
