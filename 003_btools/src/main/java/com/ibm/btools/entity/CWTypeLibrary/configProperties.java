/*
 * Holds configuration properties: a standard property set created up front and a user property set
 * that stays null until the deserializer asks for it by element name.
 */
package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.InitializedXmlObject;

public class configProperties extends InitializedXmlObject 
{
	private static final String copyright = "(C) Copyright Sample Works 1997, 2003.";

public standardProperties std_properties = new standardProperties();
public userProperties user_properties = null;

/**
 * For "user_properties" this creates the user set, stores it in the field and returns it. Any
 * other name returns null, and a null name throws NullPointerException.
 */
public IXmlDeserializable initializeScalar( String name )
	{
	
	if (name.equals ("user_properties"))
		return user_properties=new userProperties();
	return null;

	}
}
