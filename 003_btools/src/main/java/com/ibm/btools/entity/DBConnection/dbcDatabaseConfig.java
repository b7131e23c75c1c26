/*
 * Extends the type-library databaseConfig with a maxConnections attribute, created empty by the
 * constructor; DBConnection holds an instance in its databaseConfig field.
 */
package com.ibm.btools.entity.DBConnection;

import com.ibm.btools.entity.CWTypeLibrary.databaseConfig;
import com.ibm.btools.orion.Attribute;

public class dbcDatabaseConfig extends databaseConfig
{
	private static final String copyright =        
		"(C) Copyright Example Vendor 1997, 2003.";

    public dbcDatabaseConfig()
    {
        maxConnections = new Attribute();
    }

    public Attribute maxConnections;
}
