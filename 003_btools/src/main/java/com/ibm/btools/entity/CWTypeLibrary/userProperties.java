package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.XmlObjectVector;

public class userProperties extends InitializedXmlObject 
{
	private static final String copyright = "(C) Copyright Sample Works 1997, 2003.";
	public XmlObjectVector property =
		    new XmlObjectVector(
		    	propertyClass == null ? (propertyClass = loadClass ("com.ibm.btools.entity.HierarchicalProperty.property")) : propertyClass
		    );

public IXmlDeserializable initializeScalar( String name )
	{
	if (name.equals ("property"))
		return new com.ibm.btools.entity.HierarchicalProperty.property();
    return null;
	}

static Class propertyClass;

static Class loadClass( String clName )
	{
	try
		{
		return Class.forName(clName);
		}
	catch( ClassNotFoundException cnf )
		{
		throw new NoClassDefFoundError( cnf.getMessage() );
		}
	}
}
