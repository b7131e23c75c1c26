/*
 * Models a DBConnection component on top of baseComponent, with a database configuration child and
 * a vector of pool children. During deserialization, initializeScalar hands out a fresh object for
 * each pool or databaseConfig token and passes other tokens to the base class. main reads the XML
 * file named by its first argument into a DBConnection and writes it to the file named by its
 * second. It prints any exception, plus the inner exception of a SerializationException.
 */
package com.ibm.btools.entity.DBConnection;

import com.ibm.btools.entity.CWTypeLibrary.baseComponent;
import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.SerializationException;
import com.ibm.btools.orion.XmlObjectVector;
import com.ibm.btools.orion.XmlSerializer;

import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.StringWriter;

public class DBConnection extends baseComponent
{
	private static final String copyright =        
		"\n\n"+
        "Licensed Materials - Property of Example Vendor\n" +
		"5724-C10, 5724-E30, 5724-D17\n" +
		"(C) Copyright Example Vendor 1997, 2003. All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure\n"+
        "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    public DBConnection()
    {
        // Sets the element name through the m_name field directly, rather than through setName.
        m_name = "DBConnection";
        databaseConfig = new dbcDatabaseConfig();
        pool = new XmlObjectVector(com.ibm.btools.entity.DBConnection.pool.class);
    }

    public dbcDatabaseConfig databaseConfig;
    public XmlObjectVector pool;

    /**
     * Does nothing for any token, because the constructor has already created the pool vector.
     */
    public void initializeArray(String token)
    {
    }
    
    public IXmlDeserializable initializeScalar(String token)
    {
        // Each pool token gets a new pool object, which is returned but not stored here. A
        // databaseConfig token replaces the databaseConfig field and returns the new object. Any
        // other token goes to baseComponent.
        if( token.equals("pool") )
            return new pool();
        else if( token.equals("databaseConfig") )
            return databaseConfig = new dbcDatabaseConfig();
        else
            return super.initializeScalar(token);
    }

    /**
     * Called with fewer than two arguments, args[0] or args[1] throws
     * ArrayIndexOutOfBoundsException inside the try block. The catch block then prints it instead
     * of letting it escape.
     */
    public static void main(String[] args) throws Exception
    {
        DBConnection conn = new DBConnection();
        
        XmlSerializer serializer = new XmlSerializer();
        StringWriter writer = new StringWriter();
        try
        {
            serializer.deserialize(new FileInputStream(args[0]), conn);
            serializer.serialize(conn, new FileWriter(args[1]));
        }
        catch(Exception e)
        {
            System.out.println(e);
            if( e instanceof SerializationException )
                System.out.println("\t:"+((SerializationException)e).innerException);
        }
        
    }
}
