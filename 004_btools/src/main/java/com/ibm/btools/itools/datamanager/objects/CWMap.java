package com.ibm.btools.itools.datamanager.objects;

import com.ibm.btools.itools.common.exceptions.CWCoreException;
import com.ibm.btools.itools.datamanager.CWConstants;
import com.ibm.btools.itools.datamanager.CWFolder;
import com.ibm.btools.itools.datamanager.objects.xmlserializers.NativeMapObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * An iTools Map object
 *  
 */
public class CWMap extends  CWBaseObject
{
	/**
	 * Holds the copyright notice
	 */
	private static final String copyright = "(C) Copyright Example Vendor 1997, 2003.";
	/**
	 * Group names used to read and write the two property maps in the serializer; load and save
	 * must use the same names.
	 */
	public static final String PROPERTYVALUES   = "PropertyValues"  ;
	public static final String SYSTEMPROPERTY   = "SystemProperty";
	/* Standard properties */ 
	public static final String DATA_VALIDATION_LEVEL = "DATA_VALIDATION_LEVEL";
	public static final String RT_ENTITY_POOL_SIZE = "RT_ENTITY_POOL_SIZE";
	public static final String FAIL_ON_INVALID_DATA = "FAIL_ON_INVALID_DATA";
	public static final String INSTANCE_REUSE = "INSTANCE_REUSE";
	public static final String IMPLICIT_DBTANSACTION = "ImplicitDBTransactionBracketing";
	/**
	 * Same key string as RT_ENTITY_POOL_SIZE.
	 */
	public static final String ENTITY_POOL_SIZE = "RT_ENTITY_POOL_SIZE";
	public String m_strVersion;
	public String m_strStructureVersion;
	
	protected String[] m_sourceBOs = null;
	protected String[] m_destBOs = null;
	protected String[] m_subMaps = null;
	/**
	 * Null until loaded; the getters call refreshObject while it is null.
	 */
	protected HashMap m_hashMapProperties = null;
	protected HashMap m_hashSystemProperty = null;
	
	protected String m_strStructuredVersion = "";
	/**
	 * -1 marks the trace level as not loaded, so getTraceLevel rereads storage while it stays -1.
	 */
	protected int    m_nTraceLevel = -1;

	/**
	 * Create a Map object
	 * @param objFolder the parent container object
	 * @param strName the object name
	 */
	public CWMap( CWFolder objFolder,String strName)
	{
		super(objFolder,strName);
	}

	/**
	 * Return the map's type integer
	 * 
	 * @return the map type code
	 */
	public int getType()
	{
		return CWConstants.MAP_TYPE;
	}

	
	public boolean initialize()
	{
		return false;
	}

	/**
	 * Refresh from disk
	 * 
	 */
	public boolean refreshObject()
	{
		// Unlike the other objects, this always rereads storage and replaces every cached field. A
		// null stream returns true with no field set, so the getters can still return null.
		InputStream is=null;
		//Create the serializer
		ICWMapSerializer objMapSer = (ICWMapSerializer) new NativeMapObject();
		try
		{
    		is = getInputStream();
			 
    		if (null != is)
    		{
        		((ICWObjDescr) objMapSer).loadFrom(is);
        		loadthisFromSerializer(objMapSer);
        		/* Initialize the trace level */
        		is.close();
				m_nTraceLevel = objMapSer.getTraceLevel();
    		}	
		}
		catch(IOException e)
		{	return loadFailed(); }
	    catch(com.ibm.btools.orion.SerializationException e)
	    {	return loadFailed(); }
	    catch(CWCoreException e)
	    {	return loadFailed(); }
		return true;
	}

	//Leaves empty lists when the stored map cannot be read
	private boolean loadFailed()
	{
		// Only nulls become empty arrays; lists already held are kept, so the loops in
		// refreshSubDependancies get no null after a failed read. The property maps are not filled
		// here.
		if(null == m_sourceBOs) m_sourceBOs = new String[0];
		if(null == m_destBOs) m_destBOs = new String[0];
		if(null == m_subMaps) m_subMaps = new String[0];
		return false;
	}

	public boolean saveObj() throws CWCoreException
    {
	   return(saveObj(false));
    }
	/**
	 * Writes the same serialized map, but through updateProperties on the implementation.
	 */
	public void updateProperties() throws CWCoreException
    {
		saveObj(true);
    }
	
	public boolean saveObj(boolean propertyOnly) throws CWCoreException
	{
	   ByteArrayOutputStream fos = new ByteArrayOutputStream();
	   ByteArrayInputStream is = null;
	   
	   // Starts from a fresh copy of the stored map, so the source, destination and sub-map lists
	   // are written back as stored. Only the name, the loaded property groups, the trace level
	   // and the state are replaced. A null stream gives an empty serializer, not null, and the
	   // save goes on.
	   ICWMapSerializer objMapSer =  (ICWMapSerializer) createAndLoadTheSerializer();
	   if(null == objMapSer)
	   {
	   		throw new CWCoreException(new Exception("Unable to load the stored map " + getName()));
	   }
	   objMapSer.setObjName(getName());

	   // A group that was never loaded is null here and keeps its stored values.
	   if(m_hashSystemProperty != null)
           objMapSer.setProperties(SYSTEMPROPERTY, m_hashSystemProperty);

       if(m_hashMapProperties != null)
           objMapSer.setProperties(PROPERTYVALUES, m_hashMapProperties);
       /* Save the trace level */
   
       objMapSer.setTraceLevel(m_nTraceLevel);
       objMapSer.setObjectState(this.getState());
       
	   try
	   {
	   		objMapSer.saveTo(fos);
	   }
	   catch(com.ibm.btools.orion.SerializationException e)
	   {
	   		throw new CWCoreException(new Exception(e.getMessage()));
	   }

	   is = new ByteArrayInputStream(fos.toByteArray());
	   // Without m_objImpl nothing is written, but true is still returned.
	   if(null != m_objImpl)
	   {
		   if(propertyOnly)
		   {
			   m_objImpl.updateProperties(is);
		   }
		   else
		   {
		   		m_objImpl.saveObj(is);
		   }
	   }
	   is = null;
	   fos = null;
		return true;
	}
	/**
	 * Return the list of source business entities
	 * 
	 * @return the list as an array of strings
	 */
	public String[] getSourceBos()
	{
		// Loads lazily. After a failed read this is an empty array.
		if(null == m_sourceBOs)
		{
			refreshObject();
		}
		return m_sourceBOs;
	}
	/**
	 * Return the list of destination business entities
	 * 
	 * @return the list as an array of strings
	 */
	public String[] getDestinationBos()
	{
		if(null == m_destBOs)
		{
			refreshObject();
		}
		return m_destBOs;
	}

	
	/* Gets the trace level */
	public int getTraceLevel()
	{
		if(-1 ==  m_nTraceLevel) refreshObject();
		return m_nTraceLevel;
	}
	/* Sets the trace level */
	public void setTraceLevel(int nTraceLevel)
	{
		m_nTraceLevel = nTraceLevel;
		return;
	}

	/** 
	 * Gets the Data Validation Level 
	 * @return the Data Validation Level 
	 **/
	public int getValidationLevel()
	{
		// A missing property gives 0. Integer.valueOf throws NumberFormatException if the stored
		// text is not a whole number.
		CWPropAttribute prop = (CWPropAttribute)getMapProperties().get(CWMap.DATA_VALIDATION_LEVEL);
		if(prop != null)
			return(Integer.valueOf(prop.getValue()).intValue());
		else
			return 0;
	}
	/** 
	 * Sets the Data Validation Level in Map Properties
	 * @param level The Data Validation Level
	 **/
	public void setValidationLevel(int level)
	{
		// Changes the existing attribute in place, or adds one with an empty description. The
		// change is held in memory until saveObj or updateProperties.
		HashMap hmap = getMapProperties();
		CWPropAttribute prop = (CWPropAttribute)hmap.get(CWMap.DATA_VALIDATION_LEVEL);
		if(prop != null)
			prop.setValue(String.valueOf(level));
		else
			hmap.put(CWMap.DATA_VALIDATION_LEVEL, new CWPropAttribute("DATA_VALIDATION_LEVEL",String.valueOf(level), ""));
	}
	/** 
	 * Get the Fail on Invalid Data property value of the map
	 * @return true if FailOnInvalidData is set, otherwise returns false
	 **/
	public boolean getFailOnInvalidData()
	{
		CWPropAttribute prop = (CWPropAttribute)getMapProperties().get(CWMap.FAIL_ON_INVALID_DATA);
		// Boolean.valueOf gives true only for "true" in any case; any other text gives false.
		if(prop != null)
			return(Boolean.valueOf(prop.getValue()).booleanValue());
		else
			return false;
	}
	/** 
	 * Sets the Fail on Invalid Data property value of the map
	 * @param FailOnInvalidData true/false
	 **/
	public void setFailOnInvalidData(boolean FailOnInvalidData)
	{
		HashMap hmap = getMapProperties();
		CWPropAttribute prop = (CWPropAttribute)hmap.get(CWMap.FAIL_ON_INVALID_DATA);
		if(prop != null)
			prop.setValue(String.valueOf(FailOnInvalidData));
		else
			hmap.put(CWMap.FAIL_ON_INVALID_DATA, new CWPropAttribute("FAIL_ON_INVALID_DATA",String.valueOf(FailOnInvalidData), ""));
	}
	
	/** 
	 * Get the Implicit DB Transaction Bracketing property value of the map
	 * @return true if Implicit DB Transaction Bracketing is set, otherwise returns false
	 **/
	public boolean getImplicitDBTransaction()
	{
		// This flag is kept in the system property group, not in the map properties.
		CWPropAttribute prop = (CWPropAttribute)getSystemProperty().get(CWMap.IMPLICIT_DBTANSACTION);
		if(prop != null)
			return(Boolean.valueOf(prop.getValue()).booleanValue());
		else
			return false;
	}
	/** 
	 * Sets the Implicit DB Transaction Bracketing property value of the map
	 * @param ImplicitDBTransaction true/false
	 **/
	public void setImplicitDBTransaction(boolean ImplicitDBTransaction)
	{
		HashMap hmap = getSystemProperty();
		CWPropAttribute prop = (CWPropAttribute)hmap.get(CWMap.IMPLICIT_DBTANSACTION);
		if(prop != null)
			prop.setValue(String.valueOf(ImplicitDBTransaction));
		else
			hmap.put(CWMap.IMPLICIT_DBTANSACTION, new CWPropAttribute(CWMap.IMPLICIT_DBTANSACTION,String.valueOf(ImplicitDBTransaction), ""));
	}
	
	/** 
	 * Get the InstantReuse property value of the map
	 **/
	public boolean getInstantReuse()
	{
    	CWPropAttribute prop = 
    	(CWPropAttribute) getMapProperties().get(CWMap.INSTANCE_REUSE);
    	if(prop != null)
        	return(Boolean.valueOf(prop.getValue()).booleanValue());
    	else
    		return false;
	}
	/** 
	 * Sets the InstantReuse property value of the map
	 * @param InstantReuse true/false
	 **/
	public void setInstantReuse(boolean InstantReuse)
	{
		HashMap hmap = getMapProperties();
    	CWPropAttribute prop = (CWPropAttribute)hmap.get(CWMap.INSTANCE_REUSE);
    	if(prop != null)
        	prop.setValue(String.valueOf(InstantReuse));
    	else
        	hmap.put(CWMap.INSTANCE_REUSE, new CWPropAttribute("INSTANCE_REUSE",String.valueOf(InstantReuse), ""));
	}
    
    /** 
     * Get the entity pool size property value of the map
     * @return the pool size of the map 
     **/
    public int getEntityPoolSize()
    {
    	// 100 is returned when the map has no pool size property.
    	int nPoolSize = 100;
    	
    	CWPropAttribute prop = (CWPropAttribute) getMapProperties().get(CWMap.RT_ENTITY_POOL_SIZE);
    	if(prop != null)
    		nPoolSize = Integer.valueOf(prop.getValue()).intValue();
    	
    	return (nPoolSize);
    }
    
    /** 
     * Sets the entity pool size property value of the map
     * @param nPoolSize
     **/
    public void setEntityPoolSize(int nPoolSize)
    {
    	HashMap hmap = getMapProperties();
    	CWPropAttribute prop = (CWPropAttribute) hmap.get(CWMap.RT_ENTITY_POOL_SIZE);
    	if(prop != null)
    		prop.setValue(String.valueOf(nPoolSize));
    	else
    		hmap.put(CWMap.RT_ENTITY_POOL_SIZE, new CWPropAttribute("RT_ENTITY_POOL_SIZE",String.valueOf(nPoolSize),""));
    }
    
	/**
	 * Adds source and destination entities as business objects, then sub-maps as maps.
	 */
	public void refreshSubDependancies()
	{
		// Add source BOs
		String[] sources = this.getSourceBos();
		for(int i=0;i<sources.length;i++)
		{
			m_subDependancies.addDependancy(sources[i], CWConstants.BUSOBJ_TYPE);		
		}
		// Add Dest BOs
		String[] dest = this.getDestinationBos();
		for(int i=0;i<dest.length;i++)
		{
		    m_subDependancies.addDependancy(dest[i], CWConstants.BUSOBJ_TYPE);
		}
		
		// Add Sub-Maps
		String[] subMaps = this.getSubMaps();
		for (int i = 0; i < subMaps.length; i++) {
			m_subDependancies.addDependancy(subMaps[i], CWConstants.MAP_TYPE);
		}
		
	}
	/**
	 * The first CWCoreException ends the scan silently; groups already scanned keep their
	 * dependencies.
	 */
	public void refreshSuperDependancies()
	{
		try
		{
			// Add maps
		    refreshSuperDependancies(getProject().getMaps(false));
		    // Add Connectors
		    refreshSuperDependancies(getProject().getConnectors(false));
		    // Add CollabObjects
		    refreshSuperDependancies(getProject().getCollabObjs(false));
		}
		catch(CWCoreException e)
		{ }
	}
	/*
	 * Returns the map properties
	 */
	public HashMap getMapProperties()
    {
    	if(null == m_hashMapProperties)
    		refreshObject();

    	return m_hashMapProperties;
    }
	
	/*
     * Returns the system properties
     */
    public HashMap getSystemProperty()
    {
    	if(null == m_hashSystemProperty)
    		refreshObject();
    	
        return m_hashSystemProperty;
    }
	
	/*
	 * Checks if the given sourceBo and destBo are used by this map;
	 * a null name is not checked
	 */
	public boolean isSupportedBO(String sourceBOName, String destBOName)
	{
		// A null name is skipped, so two nulls return true.
		if( (sourceBOName != null && !isSupportedBO(sourceBOName, true)) || 
			(destBOName != null && !isSupportedBO(destBOName, false)))
		 { return false; }
		else
		 { return true; }
	}
	
	/*
	 * Checks if the same set of sourceBos, destBos are used for this map exactly for every entity 
	 */
	public boolean isSupportedBOExact(String[] sourceBOs, String[] destBOs)
	{
		// Lengths must match, then each name must appear in the stored list. Duplicates are not
		// counted: ["A","A"] matches a stored ["A","B"].
		if(getSourceBos().length != sourceBOs.length || getDestinationBos().length != destBOs.length)
		{ return false; }
		for(int i=0; i < sourceBOs.length; i++)
		{
			if( !isSupportedBO(sourceBOs[i], true) )
			 { return false; }			 	
		}
		for(int i=0; i < destBOs.length; i++)
		{
			if( !isSupportedBO(destBOs[i], false) )
			 { return false; }			 	
		}
		return true;
	}
	
	
	/**
	 * bBoolean true searches the source list, false the destination list. Matching is exact and
	 * case sensitive.
	 */
	public boolean isSupportedBO(String objectName, boolean bBoolean)
	{
		String[] BOList;
		if(bBoolean)
		  { BOList = getSourceBos(); }
		else
        { BOList = getDestinationBos(); }
		for(int i = 0; i < BOList.length; i++)
		{
			if( BOList[i].equals( objectName ) )
			{ return true; }
		}
		return false;
	}
	
	
	public String[] compile() throws Exception
	{
		return(getProject().compileMap(this.getName()));
	}

	
	public String[] getSubMaps()
	{
		if(m_subMaps == null) refreshObject();
		return(m_subMaps);
	}

	public boolean isMySubMap(String mapName)
	{
		String[] subMaps = getSubMaps();
		for (int i = 0; i < subMaps.length; i++) 
		{
			// mapName must not be null; compareTo throws on it.
			if( mapName.compareTo(subMaps[i]) == 0 )
			{
				return true;
			}
		}
		return ( false );
	}
	
	
	/**
	* Returns the version of the structure information present in this map.
	*/
	public String getStructuredVersion()
	{
	    return m_strStructuredVersion;
	}
	
	/**
	* Sets the version of the structure information present in this map.
	*/
	public void setStructuredVersion(String strVer)
	{
	    m_strStructuredVersion = strVer;
	}

	/**
	* Checks whether this map has old structure information or not.
	*/
	public boolean isOldMap()
	{
		// Only these two versions count as old; the default "" does not.
		return ( ( m_strStructuredVersion.equals( "1.0.0" ) ) || 
		         ( m_strStructuredVersion.equals( "2.0.0" ) )    ) ;
	}
	
	
	public boolean objectModified()
	{
		return(getProject().deleteJavaFile(this.getName(), getType()));
	}

	public boolean isCompiled() throws CWCoreException
	{
		if(null == getProject().getJavaStream(this.getName(), getType()))
		{
			return false;
		}
		return true;
	}
	/**
	 * A recursive refresh clears every cached field so the next getter rereads storage. A
	 * non-recursive one keeps them.
	 */
	public void refresh(boolean bRecurse) throws CWCoreException
	{
		super.refresh(bRecurse);
		if(bRecurse)
		{
			m_hashSystemProperty = null;
			m_hashMapProperties = null;
			m_sourceBOs = null;
			m_destBOs = null;
			m_subMaps = null;
			m_nTraceLevel = -1;
		}
	}
	//Loads the data from a Map Serializer selected map 
	protected void loadthisFromSerializer(ICWMapSerializer objMapSer)
	{
		// The arrays and maps from the serializer are held as returned, not copied here.
		m_sourceBOs = objMapSer.getSourceBoNames();
        m_destBOs   = objMapSer.getDestBoNames();
        m_hashMapProperties = objMapSer.getProperties(PROPERTYVALUES);
       	m_hashSystemProperty = objMapSer.getProperties(SYSTEMPROPERTY);
       	m_subMaps = objMapSer.getSubMaps();
       	/* Initialize the trace level */
		m_nTraceLevel = objMapSer.getTraceLevel();		
		return;
	}

	/*
	 * Loads the data object from XML
	 */
	protected ICWMapSerializer createAndLoadTheSerializer()
	{
		// Returns null when loading fails or throws. A null stream gives an empty, unloaded
		// serializer.
		InputStream  is = null;
		//Create the serializer
		ICWMapSerializer objMapSer = (ICWMapSerializer) new NativeMapObject();
		try
		{
    		is = getInputStream();
    		if (null != is)
    		{
        		if(!((ICWObjDescr) objMapSer).loadFrom(is)) objMapSer = null;
        		is.close();
    		}
		}
	    catch(IOException e)
	    {	return null; } 
	    catch(com.ibm.btools.orion.SerializationException e)
	    {	return null; } 
	    catch(CWCoreException e)
	    {	return null; }
		return objMapSer;
	}
}
