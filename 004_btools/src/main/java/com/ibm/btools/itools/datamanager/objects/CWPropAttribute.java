package com.ibm.btools.itools.datamanager.objects;

/**
 * This class represents a separate property value and its description.
 */
public class CWPropAttribute
{
	/**
	 * Holds the copyright notice
	 */
	private static final String copyright = "(C) Copyright Example Vendor 1997, 2003.";

	/**
	 * The property name
	 */
	protected String m_strName;

	/**
	 * The property value
	 */
	protected String m_strValue;
	/**
	 * The property description
	 */
	protected String m_strDescr;
	/**
	 * Prepare the properties class, and set values for name and value and description
	 */
	public CWPropAttribute( String strName, String strValue, String strDesc )
	{
		// Values are stored as given, with no null check.
		m_strName = strName;
		m_strValue = strValue;
		m_strDescr = strDesc;
	}
	/**
	 * Returns the name of the property.
	 */
	public String getName()
	{
		return ( m_strName );
	}
	/**
	 * Returns the description of the property.
	 */
	public String getDescription()
	{
		return ( m_strDescr );
	}
	/**
	 * Returns the value of the property.
	 */
	public String getValue()
	{
		return ( m_strValue );
	}
	/**
	 * Sets the value of the property.
	 */
	public void setValue( String strValue )
	{
		// Callers change a property held in a map's property hash through this, with no new put,
		// so the change is seen at the next save.
		m_strValue = strValue;
	}
	/**
	 * Sets the description of the property.
	 */
	public void setDescription( String strDesc )
	{
		m_strDescr = strDesc;
	}
}
