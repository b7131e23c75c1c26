package com.ibm.btools.entity.NativeMap;

import com.ibm.btools.orion.InitializedXmlObject;

import java.util.Enumeration;
import java.util.Vector;

/**
 * If the object selected is not a business object, then it might have been input, output,
 * or a temporary variable. Set this variable according to where the object
 * exists.
 */
public class RoleType extends InitializedXmlObject
{
	private static final String copyright = "(C) Copyright Example Company 1997, 2003.";

	public RoleIn RoleIn;
	public RoleOut RoleOut;
	public RoleTmp RoleTmp;

	/**
	 * Reports at most one child: the first non-null of RoleIn, RoleOut, RoleTmp, in that order. If
	 * all three are null, the enumeration is empty.
	 */
	public Enumeration getImmediateChildren()
	{
		Vector ret = new Vector(1);
		Role o = RoleIn;
		if (o == null) o = RoleOut;
		if (o == null) o = RoleTmp;
		if (o != null) ret.add(o);
		return ret.elements();
	} // getImmediateChildren
}
