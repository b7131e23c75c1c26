/*
 * Represents a relationship whose type code is fixed at construction and whose stored content is
 * read lazily through a RelObject serializer. refreshObject builds and loads that serializer once.
 * getBusinessObjects caches the serializer's business object names, and refreshSubDependancies
 * registers them. The cached flag comes from m_objImpl when it is an ICWRelationshipImpl,
 * otherwise from the serializer. refresh(true) drops the serializer so the next access reloads it.
 */
package com.ibm.btools.itools.datamanager.objects;

import com.ibm.btools.itools.common.exceptions.CWCoreException;
import com.ibm.btools.itools.datamanager.CWConstants;
import com.ibm.btools.itools.datamanager.CWFolder;
import com.ibm.btools.itools.datamanager.connectionobjs.ICWRelationshipImpl;
import com.ibm.btools.itools.datamanager.objects.xmlserializers.RelObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An iTools Relationship object
 * 
 */
public class CWRelationship extends CWBaseObject
{
    /**
     * Holds the copyright notice
     */
	private static final String copyright = "(C) Copyright Example Vendor 1997, 2003.";

    /**
     * Kept only in this field; refreshObject and saveObj neither read nor write it.
     */
    protected String m_strVersion = "";
    /**
     * Default only; the constructor always overwrites it with nType.
     */
    protected int    m_nRelType   = CWConstants.STATICRELATIONSHIP_TYPE;
    /**
     * Null means not loaded; set back to null on load failure and by refresh(true).
     */
    ICWRelationshipSerializer m_objSerializer = null;
    /**
     * Null means not fetched yet, so a Boolean is used instead of a boolean.
     */
    private Boolean  m_bIsCached = null;

    /**
     * Null until getBusinessObjects first loads it successfully.
     */
    String[] m_businessObjects = null;
    /**
     * Create a Relationship object
     * @param objFolder the parent container object
     * @param strName the object name
     * @param nType the object type
     */
    public CWRelationship( CWFolder objFolder,String strName,int nType)
    {
        super(objFolder,strName);
        m_nRelType = nType;
    }
    /**
     * Return the object type
     * @return the relationship type given at construction
     */
    public int getType()
    {
        return m_nRelType;
    }
    
	   /**
     * Refresh from disk
     * 
     */
    public boolean refreshObject()
    {
		
		if(null != m_objSerializer) return true;
		
		// Create the serializer
		m_objSerializer = new RelObject();
		
		// Every failure path nulls the serializer, so the next call builds and loads a fresh one.
		try
		{
			InputStream is = getInputStream();
    		// With no stored stream the serializer stays empty and true is returned.
    		if (null != is)
    		{
        		// Only an exception counts as a failed load here.
        		m_objSerializer.loadFrom(is);	
        		is.close();
    		}
		}
	    catch(IOException e)
	    {	m_objSerializer = null; return false; }
  	    catch(com.ibm.btools.orion.SerializationException e)
	    {	m_objSerializer = null; return false; }
	    catch(CWCoreException e)
	    {	m_objSerializer = null; return false; }
	    return true;
    }
    public String getVersion()
    {
        return m_strVersion;
    }
    public void setVersion( String strVer )
    {
        m_strVersion = strVer;
    }

    public boolean initialize()
    {
        return false;
    }
    /**
     * Save the relationship
     * 
     * @return always true
     */
    public boolean saveObj() throws CWCoreException
    {
       ByteArrayOutputStream fos = new ByteArrayOutputStream();
       // Make sure its refreshed first.
       if(!refreshObject())
       		throw new CWCoreException(new Exception("Unable to load relationship " + getName()));
       // The current object state is copied in before saveTo so that it is part of the written
       // bytes.
       m_objSerializer.setObjectState(this.getState());
       try
       {
       		m_objSerializer.saveTo(fos);
       }
       catch(com.ibm.btools.orion.SerializationException e)
       {
       		throw new CWCoreException(new Exception(e.getMessage()));
       }

       InputStream is = new ByteArrayInputStream(fos.toByteArray());
       // Without m_objImpl the bytes are discarded but true is still returned.
       if(null != m_objImpl)
       		m_objImpl.saveObj(is);
       
       is = null;
       fos = null;
       return true;
    }

    public boolean isStaticRelationship()
    {
        if( m_nRelType == CWConstants.STATICRELATIONSHIP_TYPE )
            return true;
        else
            return false;
    }
	public String[] getBusinessObjects()
	{
		if(null == m_businessObjects)
		{
			// On load failure an empty array is returned and nothing is cached, so a later call
			// retries.
			if(!refreshObject())
				return new String[0];
			// Get Business Objects.
			m_businessObjects = m_objSerializer.getBusinessObjects();
		}
		return m_businessObjects;
	}
	public void refreshSubDependancies()
	{
		// Add business objects
		String[] objects = this.getBusinessObjects();
		for(int i=0;i<objects.length;i++)
		{
			m_subDependancies.addDependancy(objects[i], CWConstants.BUSOBJ_TYPE);
		}		
	}
		
	public void refreshSuperDependancies()
	{
		// No super dependancies.
		
	}
	/*
	 * Get the IsCacheable property on the
	 * relationship.
	 */
	public boolean getIsCachedProperty() throws CWCoreException
	{
		if(null == m_bIsCached)
		{
			// An ICWRelationshipImpl answers directly; any other case reads the flag from the
			// stored content.
			if(m_objImpl instanceof ICWRelationshipImpl)
			{
			   m_bIsCached = new Boolean(((ICWRelationshipImpl)m_objImpl).getIsCachedProperty());
			}
			else
			{
			   if(!refreshObject())
			      throw new CWCoreException(new Exception("Unable to load relationship " + getName()));
			   m_bIsCached = new Boolean(m_objSerializer.getIsCachedProperty());
			}
		}
		return m_bIsCached.booleanValue();
	}
	public void setIsCachedProperty(boolean bCache) throws CWCoreException
	{
		// When m_objImpl is not an ICWRelationshipImpl the call has no effect.
		if(m_objImpl instanceof ICWRelationshipImpl)
		{
		   ((ICWRelationshipImpl)m_objImpl).setIsCachedProperty(bCache);
		   // Clearing the cache makes the next getIsCachedProperty read the new value back.
		   m_bIsCached = null;	
		}
	}
	public void refresh(boolean bRecurse) throws CWCoreException
	{
		super.refresh(bRecurse);
		if(bRecurse)
		{
			// Only the serializer is dropped; m_businessObjects and m_bIsCached keep their cached
			// values.
			m_objSerializer = null;
		}
	}

}
