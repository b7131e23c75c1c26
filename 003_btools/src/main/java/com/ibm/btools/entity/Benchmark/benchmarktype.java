package com.ibm.btools.entity.Benchmark;

import com.ibm.btools.entity.CWTypeLibrary.NameSpace;
import com.ibm.btools.entity.CWTypeLibrary.name;
import com.ibm.btools.orion.Rules.ContentRules.StringRule;
import com.ibm.btools.orion.Rules.EnumerationFacet;

/**
 * This type holds the kind of a benchmark.
 *
 */

public class benchmarktype  extends name {

/*
<xs:simpleType name="benchmarktype">
<xs:restriction base="nameType">
  <xs:enumeration value="CollaborationThroughputBenchMark"/>
  <xs:enumeration value="BusinessProcessThroughputBenchMark"/>
  <xs:enumeration value="AgentThroughputBenchMark"/>
  <xs:enumeration value="AccessThroughputBenchMark"/>
  <xs:enumeration value="AccessResponseTimeBenchMark"/>
  <xs:enumeration value="BusinessObjectThroughputBenchMark"/>
</xs:restriction>
</xs:simpleType>
*/


	private static final String copyright = "(C) Copyright Examplesoft 1997, 2003.";

	/**
	 * Adds an enumeration facet to the first content rule inherited from name, which must be a
	 * StringRule. Keep this list in step with the schema comment above.
	 */
	public benchmarktype() {
		super();
	    StringRule aRule = (StringRule)m_contentRules.first();
		aRule.addFacet(new EnumerationFacet(new Object[] {
            "CollaborationThroughputBenchMark", 
		    "BusinessProcessThroughputBenchMark", 
			"AgentThroughputBenchMark", 
			"AccessThroughputBenchMark", 
			"AccessResponseTimeBenchMark", 
			"BusinessObjectThroughputBenchMark" }));
		// Places values of this type in the NameSpace.value namespace.
		m_namespace = NameSpace.value;
	}

}
