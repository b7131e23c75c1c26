package com.ibm.btools.entity.NativeMap;

import com.ibm.btools.orion.InitializedXmlObject;

/**
 * If the object selected is not a business object, then it might have been input, output,
 * or a temporary variable. Set this variable according to where the object
 * exists.
 */
public abstract class Role extends InitializedXmlObject
{
	/**
	 * Abstract, so only RoleIn, RoleOut or RoleTmp can be created.
	 */
	private static final String copyright = "(C) Copyright Example Company 1997, 2003.";
}
