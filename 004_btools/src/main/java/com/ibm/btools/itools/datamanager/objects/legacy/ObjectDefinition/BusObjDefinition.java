package com.ibm.btools.itools.datamanager.objects.legacy.ObjectDefinition;

import java.util.Vector;

/**
 * This class represents a Business Object Definition.
 * 
 */
public class BusObjDefinition {
    
    private final static String copyright = "(C) Copyright Example Vendor 1997, 2003."; //$NON-NLS-1$
    
    
    /*** attributes */
         
    // The symbolic name of this object type.
    String m_name;
    
    // Application-specific string for the object or sub-object type.
    public String m_appInfo;
    
    // List of verbs for the object type.
    Vector m_verbs = new Vector(15);
 
    
    // List of attributes for the object type.
    Vector m_attrs = new Vector(100);

    // Version of the object type.
    CxVersion m_version;
    

    /**
     * Creates a new BusObjDefinition, without attributes.
     */
    public BusObjDefinition(String name)
    {
	// Only the name is set here; m_version stays null and the verb and attribute vectors start
	// empty.
	m_name = name;
    }
    
    /**
     * Creates a new BusObjDefinition with the specified attributes.
     */
    public BusObjDefinition(String name, Vector attrs)
    {
	this(name);
	 
	// The caller's vector replaces the default one and is kept by reference, so later changes on
	// either side are shared; a null vector is stored as given.
	m_attrs  = attrs;
    }
    
    /**
     * Creates a new BusObjDefinition with the specified attributes and verbs.
     */
    public BusObjDefinition(String name,
			     Vector attrs,
			     Vector verbs)
    {
	this(name, attrs);
	// The verb vector follows the same rule as the attributes: stored by reference, null kept as
	// given.
	m_verbs      = verbs;
    }
 }
