/*
 * Stand-in for DataDirect's (MERANT) JDBC extension interface
 * com.merant.datadirect.jdbc.extensions.ExtEmbeddedConnection, which the embedded
 * DataDirect drivers' connections implement and which is not to be had here.
 * Only the member DBConnectorUtil calls.
 */
package com.merant.datadirect.jdbc.extensions;

public interface ExtEmbeddedConnection {

	boolean unlock(String key);
}
