package com.ibm.btools.orion.Rules;

import com.ibm.btools.orion.IAttributeConstants;
import com.ibm.btools.orion.XmlEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Set;
import java.util.TreeSet;

public class EnumerationFacet extends Facet implements IAttributeConstants {

	private static final String copyright =
		"(C) Copyright Acme Ltd 1997, 2003.";
	/**
	 * A TreeSet compares its elements, so every value added must be comparable with the ones
	 * already held. Adding an Integer to a set of Strings throws ClassCastException.
	 */
	public Set values = new TreeSet();

/**
 * EnumerationFacet constructor.
 */
public EnumerationFacet() 
{
	super();
}

/**
 * EnumerationFacet constructor.
 * vals are the allowed values
 */
public EnumerationFacet(Object[] vals) 
{
	super();
	for(int i=0;i<vals.length;i++)
	values.add(vals[i]);
}

/**
 * Adds an allowed value and returns ourselves for easy chaining
 */
public EnumerationFacet addValue(Object val)
{
	values.add(val);
	return this;
}


/**
 * givern string val, convert to its type, and check if it
 * is present in this rule's set of values
 */
public boolean apply(XmlEntity entity, byte type)
{
	String val = entity.getValue();

	
	try
	{
		switch(type)
		{
			case 5 :
			case 38 :
				{
					// The raw string is compared as it is, with no trimming or conversion.
					return values.contains(val);
				}
			case 35 :
				{
					Integer n = new Integer(val);
					return values.contains(n);
				}
			case 43 :
				{
					Integer n = new Integer(val);
					return values.contains(n);
				}
			case 25 :
				{
					Long n = new Long(val);
					return values.contains(n);
				}
			case 6 :
				{
					Date d;
					try
					{
						d = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSz").parse(val);
					}
					catch(ParseException e)
					{
						// An unparseable date-time is rejected here, while BoundsFacet lets it
						// pass.
						return false;
					}
					return values.contains(d);
				}

			default :
				return false;

		}
	}
	catch(ClassCastException e)
	{
				// TreeSet.contains throws this when the set holds values of another class than the
				// converted one.
				return false;
	}
	catch(NumberFormatException e)
	{
					return false;
	}
	


}
}
