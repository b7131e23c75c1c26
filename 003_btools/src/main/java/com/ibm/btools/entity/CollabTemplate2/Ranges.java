package com.ibm.btools.entity.CollabTemplate2;

import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.XmlObjectVector;

public class Ranges extends InitializedXmlObject
{
    private static final String copyright =
		"(C) Copyright IBM Corporation 1997, 2003.";
    public XmlObjectVector Range = new XmlObjectVector(rangeClass == null ? rangeClass = loadClass( "com.ibm.btools.entity.CollabTemplate2.Range" ) : rangeClass);
    static Class rangeClass;
	
	public Ranges()
	{
		super();
	}
	
    public IXmlDeserializable initializeScalar( String aName )
    {
		return new Range();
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
