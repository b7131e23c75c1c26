/*
 * Wraps a database connection document made up of a header name, a databaseConfig section (JDBC
 * URL, login, password, maximum connections) and a list of pools. The accessors read and write the
 * inherited fields directly, and loadFrom and saveTo pass the whole object through XmlSerializer.
 * Pools are exchanged as a map of CWDBPool objects keyed by pool name. Maximum connections use -1
 * to stand for an empty or "unlimited" setting.
 */
package com.ibm.btools.itools.datamanager.objects.xmlserializers;

import com.ibm.btools.entity.DBConnection.DBConnection;
import com.ibm.btools.entity.DBConnection.pool;
import com.ibm.btools.itools.datamanager.objects.CWDBPool;
import com.ibm.btools.itools.datamanager.objects.ICWDBConnSerializer;
import com.ibm.btools.orion.XmlEntity;
import com.ibm.btools.orion.XmlObjectVector;
import com.ibm.btools.orion.XmlSerializer;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

public class DBConnObject extends DBConnection implements ICWDBConnSerializer {
	
	private static final String copyright = "(C) Copyright Examplesoft 1997, 2003.";

	public DBConnObject() {
		
	}

	public String getName() {
		return ((XmlEntity)super.header.name).getValue();
	}

	public int getType() {
		return 0;
	}

	/**
	 * The element name is set to "DBConnection" as well as the header name.
	 */
	public void setObjName(String name) {
		((XmlEntity)this).setName("DBConnection");
		((XmlEntity)super.header.name).setValue(name);
	}
	
   	public void saveTo(OutputStream w)  {
		
		new XmlSerializer().serialize(this, w);
   	}

	public boolean loadFrom(InputStream r) {
		
	  	new XmlSerializer().deserialize(r, this);
	  	return true;
	}

	/**
	 * Returns an empty map when there are no pools. If two pools share a name, the later one
	 * replaces the earlier.
	 */
	public HashMap getDBPools() {
		CWDBPool dbpool;
		
		HashMap dbPoolMap = new HashMap();
		if (super.pool != null) {
			for (int i=0; i<super.pool.size(); i++) {
				pool p = (pool) super.pool.getAt(i);
				dbpool = new CWDBPool(((XmlEntity)p.name).getValue(), ((XmlEntity)p.minConnections).getIntValue());
				dbPoolMap.put(dbpool.getName(), dbpool);
		} 
			return dbPoolMap;
	     }
		else
		 	return dbPoolMap;
    }

  /**
   * Creates the pool vector lazily, typed with a class cached in poolClass, then rebuilds it from
   * the map values in HashMap order. The map keys themselves are ignored.
   */
  public void setDBPools( HashMap pools )
  {
     HashMap hmap = pools;

    if (super.pool == null)
       super.pool = new XmlObjectVector(poolClass == null ? (poolClass =
			 loadClass("com.ibm.btools.entity.DBConnection.pool")) : poolClass);
     super.pool.clear();

     Object dbPools[] = hmap.values().toArray();
     for( int i=0; i<dbPools.length; i++)
     {
       CWDBPool dbpool = (CWDBPool) dbPools[i];
       pool p = new pool();
       ((XmlEntity)p.name).setValue(dbpool.getName());
       p.setMinConnectionsAttr(String.valueOf(dbpool.getMaxConnections()));
       super.pool.add(p);
     }
  }

	public String getURL() {
		return ((XmlEntity)super.databaseConfig.jdbcUrl).getValue();
	}
	
	public void setURL(String url, int i) {
		((XmlEntity)super.databaseConfig.jdbcUrl).setValue(url);
	} 
	
	public String getUserName() {
		return ((XmlEntity)super.databaseConfig.login).getValue();
	}

	public void setUserName(String username) {
		((XmlEntity)super.databaseConfig.login).setValue(username);
	}	
	
	public String getPassword() {
		return ((XmlEntity)super.databaseConfig.password).getValue();
	}

	public void setPassword(String password) {
		((XmlEntity)super.databaseConfig.password).setValue(password);
	}

	  /**
	   * An empty value or "unlimited" in any case reads as -1; anything else is parsed as an int.
	   */
	  public int getMaxConnections()
	  {
	     String val = (String) ((XmlEntity)super.databaseConfig.maxConnections).getValue();
	     if( val.length() == 0 || val.equalsIgnoreCase( "unlimited" ))
	        return -1;
	     else
	        return super.databaseConfig.maxConnections.getIntValue();
	  }

	  /**
	   * -1 is written as an empty string, so it reads back as -1. Other values, negatives
	   * included, are stored as integers.
	   */
	  public void setMaxConnections( int max )
	  {
	     if( max == -1 )
	        super.databaseConfig.maxConnections.setValue("");
	     else
	        super.databaseConfig.maxConnections.setIntValue( max );
	  }

	static Class poolClass;

    static Class loadClass(String classname) {
   try {
     return Class.forName(classname);
   }
   catch (ClassNotFoundException e) {
     
       throw new NoClassDefFoundError(e.getMessage());
   }
 }
}
