/*
 * Output role, the only Role subclass whose extra field starts non-null.
 */
package com.ibm.btools.entity.NativeMap;

public class RoleOut extends Role
{
	private static final String copyright = "(C) Copyright Example Company 1997, 2003.";

	public VerbAttrs VerbAttrs = new VerbAttrs();
}
