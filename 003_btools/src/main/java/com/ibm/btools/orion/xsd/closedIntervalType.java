/*
 * Base for simple types whose allowed-facet mask is always 63.
 */
package com.ibm.btools.orion.xsd;

public abstract class closedIntervalType extends anySimpleType {

	public closedIntervalType(byte type){
		super(type);
		m_allowedFacets=63;
	}
}
