package com.ibm.btools.entity.NativeMap;

import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.XmlObjectVector;

import java.util.Enumeration;

/**
 * This entry holds all of the operations that exist on the Native Map. All operation
 * kinds share the same vector.
 */
public class GUIOperations extends InitializedXmlObject
{
	private static final String copyright = "(C) Copyright Example Company 1997, 2003.";
    
    /**
     * The six fields below all refer to this one vector. An operation of any kind lands in the
     * same list, in the order read. Assigning a new vector to any field ends that sharing.
     */
    public XmlObjectVector Operations = new XmlObjectVector(Operation.class);
    public XmlObjectVector OpCopy = Operations;
    public XmlObjectVector OpCustom = Operations;
    public XmlObjectVector OpJoin = Operations;
    public XmlObjectVector OpSplit = Operations;
    public XmlObjectVector OpSubMap = Operations;
    public XmlObjectVector OpSetValue = Operations;
    
    //
	// Creates the operation matching the element name; other names go to the base class.
	//

	public IXmlDeserializable initializeScalar(String elementName)
	{
		// Names are matched case-sensitively. A new operation kind needs its own branch here.
		if (elementName.equals("OpCopy"))
        {
            return new OpCopy();
        }
        else if (elementName.equals("OpCustom"))
        {
            return new OpCustom();
        }
        else if (elementName.equals("OpJoin"))
        {
            return new OpJoin();
        }
        else if (elementName.equals("OpSplit"))
        {
            return new OpSplit();
        }
        else if (elementName.equals("OpSubMap"))
        {
            return new OpSubMap();
        }
        else if (elementName.equals("OpSetValue"))
        {
            return new OpSetValue();
        }
        else
        {
            return super.initializeScalar(elementName);
        }
	}

    //
	// Enumerate the operations held by this object.
	//

    public Enumeration getImmediateChildren()
    {
        // Only the shared vector is returned, so each operation is visited once, whatever its
        // kind.
        return Operations.elements();
    }
}
