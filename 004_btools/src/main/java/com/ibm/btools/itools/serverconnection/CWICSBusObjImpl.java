/*
 * Links one named business object to a server project's repository. getInputStream gets the
 * object's XML by looking up the business object in the project and importing it from the
 * repository. getBusObjSpec fetches the repository specification for the same name from the
 * session and caches it. getState reports 11, marked as UNDEFINED.
 */
package com.ibm.btools.itools.serverconnection;

import PrideTia.ICxServerError;
import PrideTia.IReposBusObjSpec;
import PrideTia.IReposSessionOperations;

import com.ibm.btools.itools.common.exceptions.CWCoreException;
import com.ibm.btools.itools.common.exceptions.CWICSServerException;
import com.ibm.btools.itools.datamanager.connectionobjs.ICWBusObjImpl;
import com.ibm.btools.itools.datamanager.objects.CWBaseObject;
import com.ibm.btools.itools.datamanager.objects.CWBusObj;
import com.ibm.btools.itools.mms.CWImportedObject;

import java.io.InputStream;
import java.util.List;

import org.omg.CORBA.SystemException;

public class CWICSBusObjImpl implements ICWBusObjImpl
{

    private static final String copyright = 
    		"(C) Copyright Example Vendor 1997, 2003.";
    
    protected String m_strName = "";
    protected CWICSServerProject    m_icsServerProject = null;
    /**
     * Set by the first successful getBusObjSpec call and reused afterwards.
     */
    protected IReposBusObjSpec          m_reposBusObjSpec = null;



    public CWICSBusObjImpl(String name, CWICSServerProject iProject)
    {
        m_strName = name;
        m_icsServerProject = iProject;
    }

    /**
     * This function returns the XML InputStream of this BusObj.
     */
    public InputStream getInputStream() throws CWCoreException
    {

        // No stream is produced when the project has no business object under this name.
        CWBusObj bo = m_icsServerProject.getBusObj(m_strName,false);
        if (bo == null)
            return null;

        CWBaseObject[] ob = new CWBaseObject[1];
        ob[0] = bo;


        // The repository import takes an array, so the one object is wrapped. Only a single
        // resulting entry gives its XML stream; zero or several entries give null.
        List listFiles = m_icsServerProject.getImportedObjectsFromRepository(ob, false);
        if  ( listFiles.size() == 0 || listFiles.size() > 1 )
            return null;
        CWImportedObject icsFile = ( CWImportedObject )listFiles.get(0) ;

        return  icsFile.getXMLInputStream();
        
    }

    /**
     * This function saves a BusObj to the ObjectStorage.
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
    }


    public void start() throws CWCoreException
    {
    }

    public void stop() throws CWCoreException
    {
    }

    public void pause() throws CWCoreException
    {

    }

    public int getState() throws CWCoreException
    {
	return 11; // UNDEFINED
    }
    
    public IReposBusObjSpec getBusObjSpec() throws CWCoreException
    {
            if (m_reposBusObjSpec != null)
                    return m_reposBusObjSpec;

            try
            {
                // The spec is requested by this object's name through the session cast to its
                // operations interface. A server error here becomes CWICSServerException and a
                // CORBA failure becomes CWCoreException. In both cases the cache stays null, so a
                // later call retries.
                m_reposBusObjSpec = ((IReposSessionOperations)m_icsServerProject.getIReposSession()).IgetBusObjSpec(m_strName);
            }
            catch (SystemException exc)
            {
                    throw new CWCoreException(exc);
            }
      catch (ICxServerError exc)
      {
                    throw new CWICSServerException(exc);
      }

            return m_reposBusObjSpec;
    }
    
    public void setCallbackState(int state)
    {
    }

    public void refresh() throws CWCoreException{
    	
    }
}
