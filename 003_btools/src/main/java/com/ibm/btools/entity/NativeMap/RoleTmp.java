/*
 * Temporary-variable role; its TmpVarAttrs field starts null until it is filled.
 */
package com.ibm.btools.entity.NativeMap;

public class RoleTmp extends Role
{
	private static final String copyright = "(C) Copyright Example Company 1997, 2003.";

	public TmpVarAttrs TmpVarAttrs;
}
