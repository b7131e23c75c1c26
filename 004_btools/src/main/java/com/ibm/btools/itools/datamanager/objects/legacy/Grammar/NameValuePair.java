package com.ibm.btools.itools.datamanager.objects.legacy.Grammar;

/**
 * This class is a container for a name-value pair. Name-value pairs are
 * used throughout object descriptor files.
 */
public class NameValuePair
{
	private static final String copyright = "(C) Copyright Sample Vendor 1997, 2003.";
	public String name = null;
	public String value = null;

	public NameValuePair()
	{

	}

	public NameValuePair(NameValuePair nvPair)
	{
		setNameValue(nvPair.name, nvPair.value);
	}
	public NameValuePair(String nameStr, String valueStr)
	{
		setNameValue(nameStr, valueStr);
	}

	public void setNameValue(String nameStr, String valueStr)
	{
		// A null name or value throws NullPointerException.
		this.name = nameStr.trim();
		// The match is case-insensitive, so " defaultvalue " also keeps its value untrimmed. The
		// copy constructor goes through this same rule.
		if (nameStr.trim().equalsIgnoreCase("DefaultValue")) // the default value is kept untrimmed
		{
			this.value = valueStr;
		}
		else
		{
			this.value = valueStr.trim(); // always trim other values
		}
	}

	public String toString()
	{
		return new StringBuffer().append(name).append(" = ").append(value).toString();
	}

}
