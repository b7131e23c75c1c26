package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.Rules.ContentRules.StringRule;
import com.ibm.btools.orion.Rules.EnumerationFacet;

/**
 * this value distinguishes the intended content of the artifact. This does NOT
 * dictate an implementation language for the artifact content, since not all
 * languages can be related to an artifact type.
 */
public class artifactType extends name implements TypeConstants {
	/** A constant containing the copyright notice. */
	static private final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";

	/**
	 * Creates an artifact type that formats a string in the form:
	 * "<artifact-type>".
	 * <p>
	 * All artifact type elements obtain their format rules from this class.
	 */
	public artifactType(byte mapVersion) {
		super(255, mapVersion);
		// The accepted list includes the ANY_TYPE wildcard "*t". T_META and the constants whose
		// values contain spaces are not in it.
		setName("artifactType");

		((StringRule) m_contentRules.first())
			.addFacet(
				new EnumerationFacet(
					new Object[] {
						T_BUSINESS_OBJECT,
						T_CONNECTOR,
						T_COLLABORATION,
						T_NATIVE_MAP,
						T_STATIC_RELATIONSHIP,
						T_DYNAMIC_RELATIONSHIP,
						T_GLOBAL_RELN_DEFAULT,
						T_COLLABORATION_TEMPLATE,
						T_SCHEDULE,
						T_BENCHMARK,
						T_DB_CONNECTION,
						T_UNSUPPORTED,
						ANY_TYPE,
						T_SERVER_CONFIG,
						T_RELATIONSHIP,
						T_REPOS_DEPENDENCY,
						T_312_REPOS,
						T_OBJECT_PROPERTIES }));
	}

}
