package com.ibm.btools.itools.datamanager.objects;

import com.ibm.btools.itools.common.exceptions.CWCoreException;
import com.ibm.btools.itools.datamanager.CWConstants;
import com.ibm.btools.itools.datamanager.CWFolder;
import com.ibm.btools.itools.datamanager.objects.xmlserializers.DBConnObject;
import com.ibm.btools.orion.SerializationException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * This class represents a database connection object in a project.
 */
public class CWDBConnection extends CWBaseObject {

	private static final String copyright = "(C) Copyright Example Vendor 1997, 2003."; //$NON-NLS-1$
	
	/**
	 * This class represents a database driver.
	 */
	public static class DBDriver {
		public final String m_strURL;
		public final String m_strDriver;
		
		public DBDriver(String url, String driver) {
			m_strURL = url;
			m_strDriver = driver;
		}
	}
	
	/**
	 * This class represents database information.
	 */
	public static class DBInfo {
		/**
		 * 255 marks an unknown or unparsed type. The strings start empty, so fields that a partial
		 * parse never reaches stay "" rather than null.
		 */
		public int m_nType = 255;
		public String m_strHostName = ""; //$NON-NLS-1$
		public String m_strDBName = ""; //$NON-NLS-1$
		public String m_strPort = ""; //$NON-NLS-1$
	}
	
	/**
	 * Each prefix here is both what parseURL matches with startsWith and what getURL builds on, so
	 * changing one changes both directions.
	 */
	public static final DBDriver MSSQL = new DBDriver("jdbc:ibm-valredor:sqlserver", "com.ibm.valredor.jdbc.sqlserver.SQLServerDriver"); //$NON-NLS-1$ //$NON-NLS-2$
	public static final DBDriver DATADIRECT_ORACLE = new DBDriver("jdbc:ibm-valredor:oracle", "com.ibm.valredor.jdbc.oracle.OracleDriver"); //$NON-NLS-1$ //$NON-NLS-2$
	public static final DBDriver ORACLE_THIN = new DBDriver("jdbc:oracle:thin", "oracle.jdbc.driver.OracleDriver"); //$NON-NLS-1$ //$NON-NLS-2$
	public static final DBDriver DB2 = new DBDriver("jdbc:db2", "COM.ibm.db2.jdbc.app.DB2Driver"); //$NON-NLS-1$ //$NON-NLS-2$
	public static final DBDriver POSTGRESQL = new DBDriver("jdbc:postgresql", "org.postgresql.Driver"); //$NON-NLS-1$ //$NON-NLS-2$
	
	// Variables
	protected ICWDBConnSerializer m_objSerializer = null;
	protected HashMap m_hashPools = null;
	protected String m_strUser = null, m_strPassword = null, m_strDBMSName = null;
	/**
	 * 255 also means the values are not loaded yet. While the type holds it, every getter reloads
	 * type, host, port, name, user, password and maximum from the stored object.
	 */
	protected int m_nDBMSType = 255;
	protected String m_strHostName = null, m_strPort = null;
	protected int m_nMaxConnections = -1;
	/**
	 * Stays true after a failed load, so the next refreshObject retries with a fresh serializer.
	 */
	private boolean m_bLoadFailed = false;
	
	/**
	 * Constructor for database connection object.
	 * @param folder
	 * @param name
	 */
	public CWDBConnection(CWFolder folder, String name) {
		super(folder, name);
	}

	/**
	 * Returns the type id of a database connection object.
	 */
	public int getType() {
		return CWConstants.DBCONNECTION_TYPE;
	}
	
	/**
	 * Loads the serializer from the stored object on first use.
	 */
	public boolean refreshObject() {
		boolean result = false;
		
		// The serializer is reused only after a successful load. Otherwise a new one is built and
		// read again on every call.
		if (null != m_objSerializer && !m_bLoadFailed) {
			result = true;
		} else {
				m_objSerializer = new DBConnObject();
				// Set before reading, so any caught exception leaves the load marked as failed.
				// Unchecked exceptions propagate and leave it set too.
				m_bLoadFailed = true;
			try {
				InputStream is = this.getInputStream();
				
				// A null stream leaves the new serializer empty but still counts as a successful
				// load.
				if (null != is) {
					m_objSerializer.loadFrom(is);
					is.close();
				}
				
				result = true;
				m_bLoadFailed = false;
			} catch (IOException e) {
			} catch (SerializationException e) {
			} catch (CWCoreException e) {
			}
			// The flag, not the earlier assignment, decides the result.
			result = !m_bLoadFailed;
		}
		
		return result;
	}
	
	/**
	 * Serializes the connection settings and saves them.
	 */
	public boolean saveObj() throws CWCoreException {
		
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Loads first, so the setters below act on an existing serializer that already holds the
		// stored pools and values.
		if (!refreshObject()) {
			throw new CWCoreException(new Exception("Unable to load database connection object " + this.getName())); //$NON-NLS-1$
		}
		
		m_objSerializer.setObjName(this.getName());
		// If the type is still 255, getURL and the getters below first overwrite the fields with
		// stored values, discarding earlier setter calls.
		m_objSerializer.setURL(this.getURL(), this.getDBMSType());
		m_objSerializer.setUserName(getUser());
		m_objSerializer.setPassword(getPassword());
		m_objSerializer.setMaxConnections(m_nMaxConnections);
		
		// Pools are written only if this instance read or changed them. Otherwise the serializer
		// keeps what it loaded.
		if (null != m_hashPools) {
			m_objSerializer.setDBPools(m_hashPools);			
		}
        
        try {
            m_objSerializer.saveTo(buffer);
        }
        catch (SerializationException e) {
            throw new CWCoreException(new Exception(e.getMessage()));
        }
		InputStream is = new ByteArrayInputStream(buffer.toByteArray());
		
		// Without an m_objImpl nothing is stored, but the method still returns true.
		if (null != m_objImpl) {
			m_objImpl.saveObj(is);
		}
		
		is = null;
		buffer = null;
		
		return true;
	}
	
	/**
	 * Returns the database management system type.
	 * @return int represents the datbase management system type.
	 */
	public int getDBMSType() {
		refreshDBValues();
		return m_nDBMSType;
	}
	
	/** 
	 * Sets the database management system type.  
	 * @param nType represents the database management system type.
	 */
	public void setDBMSType(int nType) {
		// Any value other than 255 stops the getters from reloading stored values over the fields.
		m_nDBMSType = nType;
	}
	
	/**
	 * Returns database hostname.
	 * @return String represents the hostname.
	 */
	public String getHostName() {
		refreshDBValues();
		return m_strHostName;
	}
	
	/**
	 * Sets database hostname.
	 * @param strHost represents the host name.
	 */
	public void setHostName(String strHost) {
		m_strHostName = strHost;
	}
	
	/**
	 * Returns database management system name.
	 * @return String represents the database management system name.
	 */
	public String getDBMSName() {
		refreshDBValues();
		return m_strDBMSName;
	}
	
	/**
	 * Sets database management system name.
	 * @param strDBMS Database management system name.
	 */
	public void setDBMSName(String strDBMS) {
		m_strDBMSName = strDBMS;
	}
	
	/**
	 * Returns port name.
	 * @return String represents port name.
	 */
	public String getPort() {
		refreshDBValues();
		return m_strPort;
	}
	
	/**
	 * Sets port name.
	 * @param strPort represents port name.
	 */
	public void setPort(String strPort) {
		m_strPort = strPort;
	}
	
	/**
	 * Returns user name.
	 * @return String represents user name.
	 */
	public String getUser() {
		refreshDBValues();
		return m_strUser;
	}
	
	/**
	 * Sets user name.
	 * @param strUser represents user name.
	 */
	public void setUser(String strUser) {
		m_strUser = strUser;
	}
	
	/**
	 * Returns user password.
	 * @return user password.
	 */
	public String getPassword() {
		refreshDBValues();
		return m_strPassword;
	}
	
	/**
	 * Sets user password.
	 * @param strPassword represents user password.
	 */
	public void setPassword(String strPassword) {
		m_strPassword = strPassword;
	}
	
	/**
	 * Returns the maximum number of connections.
	 * @return int represents the maximum number of connections.
	 */
	public int getMaxConnections() {
		refreshDBValues();
		return m_nMaxConnections;
	}
	
	/**
	 * Sets the maximum number of connections.
	 * @param n represents the maximum number of connections.
	 */
	public void setMaxConnections(int n) {
		m_nMaxConnections = n;
	}
	
	/**
	 * Returns the connected database pools.
	 * @return Object[] represents the connected database pools.
	 */
	public Object[] getDBPools() {
		// Pools are read once from the serializer, then kept in m_hashPools keyed by pool name.
		if (null == m_hashPools) {
			refreshObject();
			m_hashPools = m_objSerializer.getDBPools();
		}
		return m_hashPools.values().toArray();
	}
	
	/**
	 * Adds connection with the given pool name to the list of connected database pools.
	 * @param connData, represents pool data.
	 */
	public void addDBPool(CWDBPool connData) {
		if (null == m_hashPools) {
			refreshObject();
			m_hashPools = m_objSerializer.getDBPools();
		}
		// A pool with the same name replaces the earlier one.
		m_hashPools.put(connData.getName(), connData);		
	}
	
	/**
	 * Removes the connection with the given name from the list of connected pools.
	 * @param strPoolName, represents the connection with the given pool name.
	 * @return boolean always true.
	 */
	public boolean removeDBPool(String strPoolName) {

		// Returns true even when no pool with this name exists.
		if (null == m_hashPools) {
			refreshObject();
			m_hashPools = m_objSerializer.getDBPools();
		}
		m_hashPools.remove(strPoolName);
		return true;
	}

	/**
	 * Returns the DB pool data with the given pool name.
	 * @param strPoolName, represents the pool name.
	 * @return CWDBPool represents the DB pool data.
	 */
	public CWDBPool getDBPool(String strPoolName) {
		CWDBPool result = null;
		if (null == m_hashPools) {
			refreshObject();
			m_hashPools = m_objSerializer.getDBPools();
		}
		// Null when no pool has that name.
		result = (CWDBPool) m_hashPools.get(strPoolName);
		return result;
	}
	
	/**
	 * Returns database url with the given dbms type, port, host name, and dbms name.
	 * @param dbmstype represents the dbms type.
	 * @param port represents the port.
	 * @param host represents the host.
	 * @param dbname represents the dbms name.
	 * @return String represents the db url.
	 */
	public static String getURL(int dbmstype, String port, String host, String dbname) {
		// An unknown type yields an empty string. A null host or port is concatenated as "null".
		String resString = ""; //$NON-NLS-1$
			
		switch(dbmstype) {
			case 1:
				// DB2 uses only the database name, e.g. "SAMPLE" gives "jdbc:db2:SAMPLE".
				resString = DB2.m_strURL + ":" + dbname; //$NON-NLS-1$
				break;
			case 2:				
				resString = DATADIRECT_ORACLE.m_strURL + "://" + host + ":" + port + ";"; //$NON-NLS-1$ //$NON-NLS-2$
				// SID is appended only for a non-empty name. Otherwise the URL ends with ";".
				if (null != dbname && 0 < dbname.length()) {
					resString += "SID=" + dbname; //$NON-NLS-1$
				}
				break;
			case 3:
				resString = ORACLE_THIN.m_strURL + ":@" + host + ":" + port + ":" + dbname; //$NON-NLS-1$ //$NON-NLS-2$
				break;
			case 5:
				resString = POSTGRESQL.m_strURL + "://" + host + ":" + port + "/" + dbname; //$NON-NLS-1$ //$NON-NLS-2$
				break;
			case 4:
				resString = MSSQL.m_strURL + "://" + host + ":" + port + ";"; //$NON-NLS-1$ //$NON-NLS-2$
				if (null != dbname && 0 < dbname.length()) {
					resString += "DatabaseName=" + dbname; //$NON-NLS-1$
				}
				break;
		}
			
		return resString;	
	}
	
	/**
	 * Sets database url.
	 * @param url represents url value.
	 */
	protected void setURL(String url) {
		// A null url leaves the current fields untouched.
		DBInfo info = parseURL(url);
		if(info != null) {
			m_nDBMSType = info.m_nType;
			m_strHostName = info.m_strHostName;
			m_strDBMSName = info.m_strDBName;
			m_strPort = info.m_strPort;
		}
	}
	
	/**
	 * Parses database url.
	 * @param url represents url value.
	 * @return DBInfo represents database information, or null if url is null.
	 */
	public static DBInfo parseURL(String url) {
		// Null input returns null. An unrecognized prefix returns a DBInfo with type 255 and empty
		// strings.
		DBInfo result = new DBInfo();

		try {
			if (null == url) {
				return null;
			}
				
			result.m_nType = 255;

			if (url.startsWith(DB2.m_strURL)) {
				result.m_nType = 1;
				// Skips the prefix and the following ":", so "jdbc:db2:SAMPLE" gives "SAMPLE".
				result.m_strDBName = url.substring(DB2.m_strURL.length() + 1);				
			}
			else if (url.startsWith(MSSQL.m_strURL)) {
				String temp = url.substring(MSSQL.m_strURL.length() + 1);
				StringTokenizer izer = new StringTokenizer(temp, ":"); //$NON-NLS-1$
				
				result.m_nType = 4;
				// The rest is "//h:1433;DatabaseName=db", so the first token "//h" still carries
				// two slashes.
				result.m_strHostName = izer.nextToken();
				result.m_strHostName = result.m_strHostName.substring(2);
				// Switching delimiters to ":;" ends the port at ";", giving "1433". The remaining
				// tokens are searched for DatabaseName=.
				result.m_strPort = izer.nextToken(":;"); //$NON-NLS-1$
				
				while (izer.hasMoreElements()) {
					String temp2 = izer.nextToken();
					int dbIdx = temp2.indexOf("DatabaseName="); //$NON-NLS-1$
					
					if (-1 != dbIdx) {
						result.m_strDBName = temp2.substring(dbIdx + "DatabaseName=".length()); //$NON-NLS-1$
						break;
					}					
				}
			}
			else if (url.startsWith(DATADIRECT_ORACLE.m_strURL)) {
				String temp = url.substring(DATADIRECT_ORACLE.m_strURL.length() + 1);
				StringTokenizer izer = new StringTokenizer(temp, ":"); //$NON-NLS-1$
				
				result.m_nType = 2;
				result.m_strHostName = izer.nextToken();
				result.m_strHostName = result.m_strHostName.substring(2);
				result.m_strPort = izer.nextToken(":;"); //$NON-NLS-1$
				
				while (izer.hasMoreElements()) {
					String temp2 = izer.nextToken();
					int dbIdx = temp2.indexOf("SID="); //$NON-NLS-1$
					
					if (-1 != dbIdx) {
						result.m_strDBName = temp2.substring(dbIdx + "SID=".length()); //$NON-NLS-1$
						break;
					}					
				}				
			}
			else if (url.startsWith(ORACLE_THIN.m_strURL)) {
				String temp = url.substring(ORACLE_THIN.m_strURL.length() + 1);
				StringTokenizer izer = new StringTokenizer(temp, ":"); //$NON-NLS-1$
				
				result.m_nType = 3;
				result.m_strHostName = izer.nextToken();
				// The rest is "@h:1521:orcl". The host token drops the "@", and port and SID
				// follow.
				result.m_strHostName = result.m_strHostName.substring(1);
				result.m_strPort = izer.nextToken();
				result.m_strDBName = izer.nextToken();
			}
			else if (url.startsWith(POSTGRESQL.m_strURL)) {
				// Skipping the prefix plus "://" leaves "h:5432/db", which is split on ":" and
				// "/".
				StringTokenizer izer = new StringTokenizer(url.substring(POSTGRESQL.m_strURL.length() + 3), ":/"); //$NON-NLS-1$
				
				result.m_nType = 5;
				result.m_strHostName = izer.nextToken();
				result.m_strPort = izer.nextToken();
				result.m_strDBName = izer.nextToken();
			}
		}
		catch (NoSuchElementException e) {
			
		}
		
		// When tokens run out, the type and the fields read so far are returned, and the rest stay
		// empty.
		return result;
	}
	
	/**
	 * Returns database url.
	 * @return The db url string.
	 */
	public String getURL() {
		return CWDBConnection.getURL(this.getDBMSType(), 
									 this.getPort(), 
									 this.getHostName(), 
									 this.getDBMSName());
	}
	
	public void refreshSubDependancies() {

	}
	
	public void refreshSuperDependancies() {
		return;
	}
	
	public boolean initialize() {
		return false;
	}
	
	/**
	 * Refreshes database manager system values.
	 */
	public void refreshDBValues() {
		// A stored URL with an unknown prefix keeps the type at 255, so this reload repeats on
		// every getter call.
		if (m_nDBMSType == 255) {
			refreshObject();
			setURL(m_objSerializer.getURL());
			m_strUser = m_objSerializer.getUserName();
			m_strPassword = m_objSerializer.getPassword();
			m_nMaxConnections = m_objSerializer.getMaxConnections();
		}				
	}

	/**
	 * Returns database type.
	 * @param driver represents the driver string.
	 * @return int represents the database type.
	 */
	public static int getDBTypeFromDriver(String driver) {
		// A null driver throws NullPointerException. Unknown drivers give 255.
		if (driver.equals(DB2.m_strDriver)) {
			return 1;
		}
		
		if (driver.equals(MSSQL.m_strDriver)) {
			return 4;
		}

		if (driver.equals(DATADIRECT_ORACLE.m_strDriver)) {
			return 2;
		}

		if (driver.equals(ORACLE_THIN.m_strDriver)) {
			return 3;
		}

		if (driver.equals(POSTGRESQL.m_strDriver)) {
			return 5;
		}

		return 255;
	}
	

	/**
	 * Returns driver from database type.
	 * @param nType database type.
	 * @return String the driver string.
	 */
	public static String getDriverFromDBType(int nType) {
		// Inverse of getDBTypeFromDriver. Unknown types give "".
		switch (nType) {
			case 1:
				return DB2.m_strDriver;		
			case 4:
				return MSSQL.m_strDriver;
			case 2:
				return DATADIRECT_ORACLE.m_strDriver;
			case 3:
				return ORACLE_THIN.m_strDriver;
			case 5:
				return POSTGRESQL.m_strDriver;
			default: 
				break;
		}
		
		return ""; //$NON-NLS-1$
	}
	
	/**
	 * Types 3 and 5 give an empty string, the same as unknown types.
	 */
	public static String getDatabaseNameFromDBType(int nType) {
		switch (nType) {
		    case 1:
		        return "db2"; //$NON-NLS-1$		   
		    case 4:
		        return "sqlserver"; //$NON-NLS-1$
		    case 2:
		        return "oracle"; //$NON-NLS-1$
		    case 3:
		        return ""; //$NON-NLS-1$
		    default: 
		        break;
		}
		
		return ""; //$NON-NLS-1$

	}
}
