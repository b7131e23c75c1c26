/*
 * Base type for facets, offering a static check that every facet in a set has an allowed simple
 * class name, and an identity-based ordering.
 */
package com.ibm.btools.orion.Rules;

import com.ibm.btools.orion.XmlEntity;

import java.util.Iterator;
import java.util.TreeSet;

public class Facet implements Comparable
{

private static final String copyright =
		"(C) Copyright Acme Ltd 1997, 2003.";

/**
 * Checks that the unqualified class name of every facet is in validFacets.
 */
public static boolean areFacetsApplicable(TreeSet m_facets,TreeSet validFacets)
{
	try
	{

		for(Iterator iter = m_facets.iterator(); iter.hasNext(); )
		{
			Facet f = (Facet) iter.next();
			String strFacet = (f.getClass()).getName();
	
			// Cuts off the package name and its dot, so a.b.LengthFacet is looked up as
			// "LengthFacet".
			if (!(validFacets.contains(strFacet.substring(f.getClass().getPackage().getName().length()+1,strFacet.length()))))
			{
				return false;
			}
		}
		return true;
	}
	catch(ClassCastException ex)
	{
		trace("class cast exception");
	}
	return false;
}


/**
 * Returns 0 only for the same instance and 1 otherwise, so a TreeSet keeps distinct facets even
 * when they share a class.
 */
public int compareTo(Object o)
{
	if(! (o instanceof Facet))
		return -1;
        
	Facet r = (Facet) o;
	if(this == o) return 0;

	return 1;
}

static final void trace(Object o)
{
	XmlEntity.trace(o);
}
}
