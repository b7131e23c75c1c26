/*
 * Checks whether an entity's text lies within a lower and/or upper bound after parsing it by type
 * code as a long, a date-time or an int. Each setValue call fills one bound slot, the minimum or
 * the maximum, along with its inclusivity. Calling it once with isMin true and once with isMin
 * false on the same object keeps both bounds, while m_isInclusive, m_isMin and m_value reflect
 * only the last call. apply checks only the bounds that are non-null, and it returns false for a
 * value outside them, for a mismatched bound type or for an unhandled type code.
 */
package com.ibm.btools.orion.Rules;

import com.ibm.btools.orion.IAttributeConstants;
import com.ibm.btools.orion.XmlEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BoundsFacet extends Facet implements IAttributeConstants
{

	private static final String copyright =
		"(C) Copyright Acme Ltd 1997, 2003.";

	/**
	 * These flags default to inclusive but only take effect once the matching bound below is
	 * non-null.
	 */
	public boolean m_isMinInclusive = true,m_isMaxInclusive = true;
	/**
	 * A bound's class must match the type code given to apply: Long for 25, Date for 6, and
	 * Integer for 35 and 43.
	 */
	public Object m_minValue = null,m_maxValue = null;
	
	public boolean m_isInclusive = false;
	public boolean m_isMin = false;
	public Object m_value = null;
	

	/**
	 * BoundsFacet constructor.
	 */
	public BoundsFacet(boolean isInclusive, boolean isMin, Object value)
	{
		m_isInclusive = isInclusive;
		m_isMin = isMin;
		m_value = value;
		
		// Besides repeating the three assignments above, this fills the min or max slot, so a new
		// facet starts with exactly one bound.
		setValue(isInclusive, isMin, value);
	}
	
	public BoundsFacet setValue
		(boolean isInclusive, boolean isMin, Object value)
	{
		m_isInclusive = isInclusive;
		m_isMin = isMin;
		m_value = value;
		
		if(isMin)
		{
			m_minValue = value;
			m_isMinInclusive = isInclusive;
		}
		else
		{
			m_maxValue = value;
			m_isMaxInclusive = isInclusive;
		}
		
		return this;
	}

	/**
	 * Example with type 25 and an exclusive max of Long 10: the text "10" hits v >= max and
	 * returns false, while "9" passes, and the min block is skipped while m_minValue is null.
	 */
	public boolean apply(XmlEntity entity, byte type)
	{
		String n = entity.getValue();

		try
		{
			switch(type)
			{
			case 25:	//long values
			{
				long v = new Long(n).longValue();
				if(m_maxValue != null)
				{
					long max = ((Long) m_maxValue).longValue();
					if(m_isMaxInclusive)
					{
						if(v < Long.MIN_VALUE || v > max) return false;
					}
					else
					{
						if(v < Long.MIN_VALUE || v >= max) return false;
					}
				}
				if(m_minValue != null)
				{
					long min = ((Long) m_minValue).longValue();
					if(m_isMinInclusive)
					{
						if(v < Long.MIN_VALUE || v < min) return false;
					}
					else
					{
						if(v < Long.MIN_VALUE || v <= min) return false;
					}
				}

			}
			break;
			

			case 6:		//date-time values
			{
				Date d;
				try
				{
					d = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSz").parse(n);
				}
				catch(ParseException e)
				{
					//values that are not dates are not checked
					return true;
				}
				if(m_maxValue != null)
				{
					Date max = (Date) m_maxValue;
					if(m_isMaxInclusive)
					{
						if(d.compareTo(max) > 0) return false;
					}
					else
					{
						if(d.compareTo(max) >= 0) return false;
					}
				}
				if(m_minValue != null)
				{
					Date min = (Date) m_minValue;
					if(m_isMinInclusive)
					{
						if(d.compareTo(min) < 0) return false;
					}
					else
					{
						if(d.compareTo(min) <= 0) return false;
					}

				}
			}
			break;

			case 35:	//integer values of at least 1
			{
				int v = new Integer(n).intValue();
				if(m_maxValue != null)
				{
					int max  = ((Integer) m_maxValue).intValue();
					if(m_isMaxInclusive)
					{
						// The v < 1 test only runs inside a bound block, so with both bounds null
						// any integer, 0 or negative included, passes.
						if(v < 1 || v > max) return false;
					}
					else
					{
						if(v < 1 || v >= max) return false;
					}
				}
				if(m_minValue != null)
				{
					int min = ((Integer) m_minValue).intValue(); 
					if(m_isMinInclusive)
					{
						if(v < 1 || v < min) return false;
					}
					else
					{
						if(v < 1 || v <= min) return false;
					}
				}

			}
			break;

			case 43:	//integer values of at least 0
			{
				int v = new Integer(n).intValue();
				if(m_maxValue != null)
				{
					int max  = ((Integer) m_maxValue).intValue();
					if(m_isMaxInclusive)
					{
						// As with type 35, a negative value is rejected only when at least one
						// bound is set.
						if(v < 0 || v > max) return false;
					}
					else
					{
						if(v < 0 || v >= max) return false;
					}
				}
				if(m_minValue != null)
				{
					int min = ((Integer) m_minValue).intValue(); 
					if(m_isMinInclusive)
					{
						if(v < 0 || v < min) return false;
					}
					else
					{
						if(v < 0 || v <= min) return false;
					}
				}

			}
			break;

			default :
				// Any type code other than the four handled fails the check outright.
				return false;

			}
		}
		catch(ClassCastException e)
		{
			// Raised when a bound's class does not match the type code, for example a Long bound
			// checked under type 35.
			return false;
		}
		catch(NumberFormatException e)
		{
			// Raised by new Long or new Integer for non-numeric, null or out-of-range text, for
			// example "3000000000" under type 35.
			return false;
		}
			
			return true;
	}


}
