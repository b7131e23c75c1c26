/*
 * Abstract base for entity rules, where compareTo returns 0 for two rules of the same class, so a
 * TreeSet keeps only one rule per class.
 */
package com.ibm.btools.orion.Rules;

import com.ibm.btools.orion.XmlEntity;

/*
 * Abstract base class for rules, ordered by class name.
 * 
 */
public abstract class Rule implements Comparable
{
	private static final String copyright =
		"(C) Copyright Acme Ltd 1997, 2003.";
		
	protected abstract boolean apply(XmlEntity entity);


	public int compareTo(Object o)
	{
		if(! (o instanceof Rule))
			return -1;
        
		Rule r = (Rule) o;
    
		return getClass().getName().compareTo((r.getClass()).getName());  
	}
}
