/*
 * Connects one named benchmark to a server project's repository. getInputStream gets the
 * benchmark's XML through the project's import path. start and stop write a status code to the
 * repository benchmark object and save it. getState reads the status back and maps it through
 * convertStatus. getBenchmark fetches the repository handle from the session once and caches it in
 * m_reposBenchmark, which all the status methods share.
 */
package com.ibm.btools.itools.serverconnection;

import PrideTia.ICwServerException;
import PrideTia.IReposBenchmark;
import PrideTia.IReposBenchmarkOperations;
import PrideTia.IReposSessionOperations;

import com.ibm.btools.itools.common.exceptions.CWCoreException;
import com.ibm.btools.itools.datamanager.connectionobjs.ICWBenchMarkImpl;
import com.ibm.btools.itools.datamanager.objects.CWBaseObject;
import com.ibm.btools.itools.datamanager.objects.CWBenchMark;
import com.ibm.btools.itools.mms.CWImportedObject;

import java.io.InputStream;
import java.util.List;

import org.omg.CORBA.SystemException;

public class CWICSBenchMarkImpl implements ICWBenchMarkImpl
{
    
    private static final String copyright = 
    		"(C) Copyright Example Vendor 1997, 2003.";
    
    protected String m_strName = "";
    protected CWICSServerProject    m_icsServerProject = null;
    /**
     * Null until the first successful getBenchmark call, then reused for every later call.
     */
    protected IReposBenchmark           m_reposBenchmark = null;

    public CWICSBenchMarkImpl(String name, CWICSServerProject iProject)
    {
        m_strName = name;
        m_icsServerProject = iProject;
    }

    /**
     * This function returns the XML InputStream of this BenchMark.
     */
    public InputStream getInputStream() throws CWCoreException
    {

        // If the project lookup returns null, the method returns a null stream without calling the
        // repository import.
        CWBenchMark bm = m_icsServerProject.getBenchMark(m_strName,false);
        if (bm == null)
            return null;

        // The repository import takes an array of objects, so the single benchmark is wrapped in a
        // one-element array.
        CWBaseObject[] bo = new CWBaseObject[1];
        bo[0] = bm;

        List listFiles = m_icsServerProject.getImportedObjectsFromRepository(bo, false);
        // Exactly one imported object is expected. An empty list and a list of two or more entries
        // both give null rather than one entry being picked.
        if  ( listFiles.size() == 0 || listFiles.size() > 1 )
            return null;
        CWImportedObject icsFile = (CWImportedObject )listFiles.get(0) ;

        return  icsFile.getXMLInputStream();


    }

    /**
     * This function saves a BenchMark to the ObjectStorage.
     */
    public boolean saveObj(InputStream input) throws CWCoreException
    {

        return false;
    }

    /**
     * updates the properties InputStreams
     */
    public void updateProperties(InputStream input) throws CWCoreException
    {
        // not implemented
    }

    public void start() throws CWCoreException
    {

        // Status 1 is set for this benchmark's name, then Isave stores the change. getBenchmark is
        // called twice, but only the first call contacts the session. Server and CORBA failures
        // are rethrown wrapped in CWCoreException.
        try
        {
            // status 1: run
            ((IReposBenchmarkOperations)getBenchmark()).IsetStatus(m_strName, 1);
            ((IReposBenchmarkOperations)getBenchmark()).Isave();
        }
        catch (SystemException exc)
        {
            throw new CWCoreException(exc);
        }
        catch (ICwServerException exc)
        {
            throw new CWCoreException(exc);
        }
    }

    public void stop() throws CWCoreException
    {

        // Same sequence as start, but with status 2.
        try
        {
            // status 2: stop
            ((IReposBenchmarkOperations)getBenchmark()).IsetStatus(m_strName, 2);
            ((IReposBenchmarkOperations)getBenchmark()).Isave();
        }
        catch (SystemException exc)
        {
            throw new CWCoreException(exc);
        }
        catch (ICwServerException exc)
        {
            throw new CWCoreException(exc);
        }
    }

    public void pause() throws CWCoreException
    {
    }
    /**
    ICX_ETL_PENDING = 0;
    ICx_ETL_RUN = 1;
    ICX_ETL_STOP = 2;
    ICX_ETL_DONE = 3;
    ICX_ETL_ERROR = 4;
    ICX_ETL_INACTIVE = 5;
    ICX_ETL_ACTIVE = 6;*/

    public int getState() throws CWCoreException
    {

        try
        {
            // Only CORBA system exceptions are caught and wrapped here. The raw repository status
            // goes through convertStatus; for example 2 becomes 6 (STOPPED).
            return  convertStatus(((IReposBenchmarkOperations)getBenchmark()).IgetStatus(m_strName));     
        }
        catch (SystemException exc)
        {
            throw new CWCoreException(exc);
        }
    }
    
    /**
     * Maps repository status codes to the tool's state codes: 1 gives 4 (RUNNING) and 2 gives 6
     * (STOPPED). Every other value gives 11 (UNDEFINED), including 0, which breaks out and keeps
     * the starting value.
     */
    public int convertStatus(int iStatus)
    {
    	int status = 11; // UNDEFINED
    	
    	switch (iStatus)
	    {
	    case 0: // IProductHandler.ICX_ETL_PENDING
    	break;
	    
	    case 1: // IProductHandler.ICX_ETL_RUN
	        status = 4; // RUNNING
	    break;
	    
	    case 2: // IProductHandler.ICX_ETL_STOP
	    	status = 6; // STOPPED
	    break;
    
	    case 3: // IProductHandler.ICX_ETL_DONE
	    	status = 11; // UNDEFINED
	    break;
    
	    case 4: // IProductHandler.ICX_ETL_ERROR
	    	status = 11; // UNDEFINED 
	    break;
	    
	    case 5: // IProductHandler.ICX_ETL_INACTIVE
	    	status = 11; // UNDEFINED
	    break;
    
	    case 6: // IProductHandler.ICX_ETL_ACTIVE
	    	status = 11; // UNDEFINED
       	break;
		    
		default:
			status = 11; // UNDEFINED
		break;
        }




        return status;

    }
    
    public IReposBenchmark getBenchmark() throws CWCoreException
        {
            // Once the handle is set, it is returned without a remote call.
            if (m_reposBenchmark != null)
                return m_reposBenchmark;

            try
            {
                // The project's session is cast to its operations interface to request the handle.
                // If this throws, the field stays null and the next call tries again.
                m_reposBenchmark = ((IReposSessionOperations)m_icsServerProject.getIReposSession()).IgetBenchmark();
            }
            catch (SystemException exc)
                {
                        throw new CWCoreException(exc);
                }
              catch (ICwServerException exc)
              {
                        throw new CWCoreException(exc);
              }

            return m_reposBenchmark;
    }
    
    public void setCallbackState(int state)
    {
    }
    
    public void refresh() throws CWCoreException{
    }


}
