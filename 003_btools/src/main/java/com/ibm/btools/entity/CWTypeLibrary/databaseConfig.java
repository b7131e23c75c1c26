/*
 * Holds database connection settings (JDBC URL, login, password with an encryption flag, and
 * database type) as XML children in the library namespace. Each setter names its child element
 * before storing the value. toString joins the URL, the login, the password and the flag into
 * newline-separated text.
 */
package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.InitializedXmlObject;

public class databaseConfig extends InitializedXmlObject 
{
	private static final String copyright = "(C) Copyright Sample Works 1997, 2003.";

	public string jdbcUrl = new string();
	public nameElement login = new nameElement();
	public encryptedString password = new encryptedString();
	public database type = new database();

public databaseConfig()
	{
	m_namespace = NameSpace.value;
	}

public String toString()
	{
	String wireString = "";
	// jdbcUrl
	wireString += "jdbcUrl:" + jdbcUrl.getValue() + "\n";
	// login
	wireString += "login:" + login.getValue() + "\n";
	// password
	wireString += "password:" + password.getValue() + "\n";
	// is password encrypted ?
	wireString += "is password encrypted:" + password.encrypted.getBoolValue() + "\n";
	return wireString;
	}

public void setJdbcUrl (String data)
	{
	// The fields are public and a caller may set them to null; the setter then does nothing.
	if (jdbcUrl != null)
		{
		jdbcUrl.setName("jdbcUrl");
		jdbcUrl.setElementValue(data);
		}
	}

public void setLogin (String data)
	{
	if (login != null)
		{
		login.setName("login");
		login.setElementValue(data);
		}
	}

public void setPassword (String data, boolean encryptionFlag)
	{
	if (password != null)
		{
		password.setName("password");
		password.setElementValue(data);
		// The encrypted attribute is named and set on every call, so the flag always matches the
		// most recent password value.
		password.encrypted.setName("encrypted");
		password.encrypted.setBoolValue(encryptionFlag);
		}
	}

public void setType (String data)
	{
	if (type != null)
		{
		type.setName("type");
		type.setElementValue(data);
		}
	}
}
