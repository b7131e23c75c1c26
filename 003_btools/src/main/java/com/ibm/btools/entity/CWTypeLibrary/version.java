/*
 * Attribute for a version string in the NameSpace.value namespace, whose content rules hold one
 * string rule with a maxLength facet of 30.
 */
package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.Rules.ContentRules.StringRule;
import com.ibm.btools.orion.Rules.LengthFacet;

import java.util.TreeSet;

public class version extends Attribute
{
	private static final String copyright = "(C) Copyright Example Vendor 1997, 2003.";
	public version()
	{
		super(NameSpace.value);

		{	// Init content rules:
			// The nested blocks only scope the temporaries: the facet set is built first, then the
			// rule wrapping it, then the rule set, which is assigned last to m_contentRules.
			TreeSet rules = new TreeSet();
			{	// Init rules:
				StringRule rule;
				{	// Init StringRule:
					TreeSet facets = new TreeSet();
					{	// Init facets:
						LengthFacet facet;
						{	// Init LengthFacet:
							facet = new LengthFacet(30, "maxLength");
							facets.add(facet);
						}
					}
					rule = new StringRule(facets);
					rules.add(rule);
				}
			}
			m_contentRules = rules; // Assign rules.
		}
	}
}
