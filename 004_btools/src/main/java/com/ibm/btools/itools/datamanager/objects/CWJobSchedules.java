/*
 * Holds a job schedule's entries and loads them lazily through a ScheduleObject serializer.
 * refreshObject creates and loads that serializer once. getScheduleEntries then caches the
 * serializer's entry set, and addEntry and removeEntry edit that set in place. saveObj puts the
 * cached set back into the serializer, writes it to a byte buffer and hands the bytes to
 * m_objImpl.
 */
package com.ibm.btools.itools.datamanager.objects;

import com.ibm.btools.itools.common.exceptions.CWCoreException;
import com.ibm.btools.itools.datamanager.CWConstants;
import com.ibm.btools.itools.datamanager.ICWResource;
import com.ibm.btools.itools.datamanager.objects.xmlserializers.ScheduleObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;

/**
 * An iTools Job Schedule object
 *  
 */
public class CWJobSchedules extends CWBaseObject
{
	/**
	* Holds the copyright notice
	*/
	private static final String copyright = "(C) Copyright Example Vendor 1997, 2003.";
	/**
	 * Null until refreshObject creates it; any failed load sets it back to null, so a later call
	 * tries again.
	 */
	protected ICWScheduleSerializer m_objSerializer = null;
	
	/**
	 * Entry set cached by getScheduleEntries; while it is null, saveObj leaves the serializer's
	 * loaded entries untouched.
	 */
	protected HashSet m_hashSchEntries = null;
	
	/**
	 * Create a job Schedules object
	 * @param objFolder the parent container object
	 */
	public CWJobSchedules(ICWResource objFolder)
	{
		super(objFolder, "JobSchedule");
	}
	
	/*
	 * Does nothing
	 * 
	 * @return always false
	 */
	public boolean initialize()
	{
		return false;
	}
	/**
	 * Save the schedule
	 * 
	 * @return always true
	 */
	public boolean saveObj() throws CWCoreException
	{
	   ByteArrayOutputStream fos = new ByteArrayOutputStream();
	   // Loading first guarantees m_objSerializer exists before its entries are replaced and it is
	   // written out.
	   if(!refreshObject())
	   	throw new CWCoreException(new Exception("Job schedule could not be loaded"));
	   if(null != m_hashSchEntries)
	   {
		    m_objSerializer.setScheduleEntries(m_hashSchEntries);
	   }
	   try
	   {
	   		m_objSerializer.saveTo(fos);
	   }
	   catch(com.ibm.btools.orion.SerializationException e)
	   {
	   		throw new CWCoreException(new Exception(e.getMessage()));
	   }

	   
	   // The bytes reach storage only through m_objImpl; when it is null nothing is written, yet
	   // true is still returned.
	   InputStream is = new ByteArrayInputStream(fos.toByteArray());
	   if(null != m_objImpl)
	   	m_objImpl.saveObj(is);
	   
	   is = null;
	   fos = null;
		
		return true;
	}

	/**
	 * Return the schedule's type integer
	 * 
	 * @return the job schedule type code
	 */
	public int getType()
	{
		return CWConstants.JOBSCHEDULES_TYPE;
	}
	

	/**
	 * Refresh from disk
	 * 
	 */
	public boolean refreshObject()
	{
		
		// Loads at most once: while a serializer exists no rereading happens.
		if(null != m_objSerializer) return true;
		
		// Create the serializer
		m_objSerializer = (ICWScheduleSerializer) new ScheduleObject();
		
		try
		{
			InputStream is = getInputStream();
    		// With no stored stream the new serializer stays empty and the load still counts as a
    		// success.
    		if (null != is)
    		{
        		boolean bLoaded = m_objSerializer.loadFrom(is);
        		is.close();
        		if(!bLoaded)
        		{	m_objSerializer = null; return false; }
    		}
		}
	    catch(IOException e)
	    {	m_objSerializer = null; return false;    }	
   	    catch(com.ibm.btools.orion.SerializationException e)
	    {	m_objSerializer = null; return false; } 
	    catch(CWCoreException e)
	    {	m_objSerializer = null; return false; }
		
		return true;
	}
	
	public HashSet getScheduleEntries()
	{
		if(m_hashSchEntries == null)
		{
			// A failed load yields a fresh empty set that is not cached, so the next call retries
			// the load.
			if(!refreshObject())
				return new HashSet();
			m_hashSchEntries = m_objSerializer.getScheduleEntries();
		}
		return m_hashSchEntries;
	}
	public void addEntry(CWScheduleEntry schedEntry)
	{
		// Changes the cached set in place; they are stored only when saveObj copies the set into
		// the serializer.
		HashSet entries = (HashSet)getScheduleEntries();
		entries.add(schedEntry);
	}
	
	public void removeEntry(CWScheduleEntry schedEntry)
	{
		HashSet entries = (HashSet)getScheduleEntries();
		entries.remove(schedEntry);
	}
	public void refreshSubDependancies()
	{
		
	}
	public void refreshSuperDependancies()
	{
		
	}
}
