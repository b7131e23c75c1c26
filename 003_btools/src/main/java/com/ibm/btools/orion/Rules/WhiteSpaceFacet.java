package com.ibm.btools.orion.Rules;

import com.ibm.btools.orion.IAttributeConstants;
import com.ibm.btools.orion.Rules.ContentRules.ContentException;
import com.ibm.btools.orion.XmlEntity;

public class WhiteSpaceFacet extends Facet implements IAttributeConstants
{

	private static final String copyright =
		"(C) Copyright Acme Ltd 1997, 2003.";

	public final String m_whiteSpaceFacetSpec;
	/**
	 * Holds the filtered value of the last apply. It is set before setValueFromWS receives this
	 * facet.
	 */
	private String m_newValue;
	
	/**
	 * WhiteSpaceFacet constructor.
	 * 
	 * @param s  one of preserve, collapse, replace
	 */

		 
	public WhiteSpaceFacet(String s) throws ContentException
	{
		super();
		if(!WHITESPACE_FACETS.contains(s))
		{
			throw new ContentException("Allowed values are:preserve,collapse,replace");
		}
		
		m_whiteSpaceFacetSpec = s;
	}
	public WhiteSpaceFacet()
	{
		super();
		m_whiteSpaceFacetSpec = "preserve";
	}

	
	/**
	 * 
	 * @return boolean
	 * @param whiteSpace the value of the whitespace property, usually the default 
	 *  value obtained from useType, or if this object came off the wire, then the
	 *  value contained locally.
	 * @param entity the entity whose value is filtered
	 */
	public boolean apply(String whiteSpace, XmlEntity entity)
	{
		m_newValue = entity.getValue();
		
		try
		{
			if(whiteSpace.equals("preserve")) 
			{
				//nothing special to do
			}
			else
			if(whiteSpace.equals("replace"))
			{
				// Each tab, newline and carriage return becomes one space. The length stays the
				// same and runs of spaces are kept.
				m_newValue = m_newValue.replace('\t',' ');
				m_newValue = m_newValue.replace('\n',' ');
				m_newValue = m_newValue.replace('\r',' ');
				entity.setValueFromWS(this);
			}
			else
			if(whiteSpace.equals("collapse"))
			{
				// Starting as true drops all leading whitespace.
				boolean lastWasWS = true;

				StringBuffer sb = new StringBuffer();
				int i = 0;
				
				// Example: " a \t b " becomes "a b ". Runs shrink to one space, and the trailing
				// space is removed below.
				for(i = 0; i < m_newValue.length(); i++) 
				{
					if (lastWasWS)
					{
						//drop whitespace following whitespace
						if(!Character.isWhitespace(m_newValue.charAt(i))) 
						{
							sb.append(m_newValue.charAt(i));
						}
					}
					else
					{
						if(!Character.isWhitespace(m_newValue.charAt(i))) 
						{
							sb.append(m_newValue.charAt(i));
						}
						else
						{
							sb.append(' ');
						}
					}
					lastWasWS = Character.isWhitespace(m_newValue.charAt(i));
				}
			
				
				// At most one trailing space can be left, since every run is already one space.
				if(sb.length() > 0 && sb.charAt(sb.length() - 1) == ' ')
				{
					sb.setLength(sb.length() - 1);
				}
				m_newValue = sb.toString();
				
				
				entity.setValueFromWS(this);
			}
			else
				return false;
	
			return true;
		}
		catch(ContentException e)
		{
			// The rule fails when the entity rejects the new value. m_newValue still holds the
			// filtered string.
			return false;
		}
	}

	public final String getNewValue()
	{
		return m_newValue;
	}
}
