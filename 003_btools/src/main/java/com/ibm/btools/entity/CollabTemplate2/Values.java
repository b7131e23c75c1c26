package com.ibm.btools.entity.CollabTemplate2;

import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.XmlObjectVector;

public class Values extends InitializedXmlObject
{
    private static final String copyright =
		"(C) Copyright IBM Corporation 1997, 2003.";
    public XmlObjectVector GUIPropertyValue = new XmlObjectVector(primitiveXmlObjectClass == null ? primitiveXmlObjectClass = loadClass( "com.ibm.btools.orion.PrimitiveXmlObject" ) : primitiveXmlObjectClass);
    static Class primitiveXmlObjectClass;
	public Values()
	{
		super();
	}

    public IXmlDeserializable initializeScalar( String aName )
    {
		return new PrimitiveXmlObject();
    }

	static Class loadClass(String pClassName) {
		try {
			return Class.forName(pClassName);
		}
		catch (ClassNotFoundException e) {
			throw (new NoClassDefFoundError(e.getMessage()));
		}
	}

}
