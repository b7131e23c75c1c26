/*
 * Checks a value's length against either an exact length or a min and/or max, where -1 marks a
 * limit as unset. setValue checks the name against LENGTH_FACETS and keeps the two modes
 * exclusive: setting length clears both limits, and setting either limit clears length. apply
 * tests only the active mode.
 */
package com.ibm.btools.orion.Rules;

import com.ibm.btools.orion.IAttributeConstants;
import com.ibm.btools.orion.Rules.ContentRules.ContentException;
import com.ibm.btools.orion.XmlEntity;

public class LengthFacet extends Facet implements IAttributeConstants
{

	private static final String copyright =
		"(C) Copyright Acme Ltd 1997, 2003.";

	/*
	 * m_length excludes m_minLength and m_maxLength; -1 means unset.
	 */
	public int   m_length 		= -1, 
				 m_minLength 	= -1, 
				 m_maxLength 	= -1,
				 m_value 		= -1;
				 
	/**
	 * m_value and this field only record the arguments of the last setValue call.
	 */
	public String m_lengthParam = null;
	
	public LengthFacet() 
	{
		super();
	}
		
	/**
	 * LengthFacet constructor.
	 */
	public LengthFacet
		(int iValue,String type) throws ContentException
	{
		super();
		
		m_value = iValue;
		m_lengthParam = type;
		
		//maintain the integrity of the bounds internally. 
		setValue(iValue, type);
	}

	
	public LengthFacet setValue
		(int iValue, String type) throws ContentException
	{
		m_value = iValue;
		m_lengthParam = type;

		// A negative value would clash with the -1 unset marker, and by the time it throws,
		// m_value and m_lengthParam have already been overwritten.
		if(iValue < 0)
			throw new ContentException
						("-ve integer specified for length facet");
		if(! LENGTH_FACETS.contains(type))
			throw new ContentException
						("length facet can specify only:minLength,maxLength,length");

		//maintain the integrity of the bounds internally. 

		if(type.equals("minLength"))
		{
			m_minLength = iValue;
			m_length 	= -1;
		}
		else
		if(type.equals("maxLength"))
		{
			m_maxLength = iValue;
			m_length 	= -1;
		}
		else
		if(type.equals("length"))
		{
			m_length 	= iValue;
			m_minLength	= -1;
			m_maxLength = -1;
		}
		
		return this;
	}

	/**
	 * @return boolean
	 * @param entity the entity whose value length is checked
	 */
	public boolean apply(XmlEntity entity)
	{
		String n = entity.getValue();
		// A null value is measured as empty, so a minLength of 1 fails and a maxLength of 0
		// passes.
		if (null==n){trace("Rules:LengthFacet val is null ");
			n = "";
		}
		
		if(m_length != -1)
		{
			if(n.length() != m_length)
				return false;
		}
		else
		{
			// The two limits are tested independently; with min 2 and max 4, "abc" passes and
			// "abcde" fails.
			if(m_minLength != -1)
			{
				if(n.length()  < m_minLength)
					return false;
			}
			if(m_maxLength != -1)
			{
				if(n.length()  > m_maxLength)
					return false;
			}
		}
 	
		return true;	
	}

}
