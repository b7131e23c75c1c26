/*
 * Limits a component type name to Connector, Collaboration or BenchAccessClient, through an
 * enumeration facet added to the first content rule of the inherited name.
 */
package com.ibm.btools.entity.Benchmark;

import com.ibm.btools.entity.CWTypeLibrary.name;
import com.ibm.btools.orion.Rules.ContentRules.StringRule;
import com.ibm.btools.orion.Rules.EnumerationFacet;

/**
 * The types a benchmark component may have.
 */

public class supportedBenchmarkComponentType extends name  {

	private static final String copyright = "(C) Copyright Examplesoft 1997, 2003.";
	
	public supportedBenchmarkComponentType() {
		super();
	    // The cast assumes that the inherited first content rule is a StringRule.
	    StringRule aRule = (StringRule)m_contentRules.first();
		aRule.addFacet(new EnumerationFacet(new Object[] {
			"Connector", 
			"Collaboration", 
			"BenchAccessClient"
		}));
	}
}
