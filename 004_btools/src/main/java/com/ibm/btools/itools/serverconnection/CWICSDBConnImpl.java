package com.ibm.btools.itools.serverconnection;

import com.ibm.btools.itools.common.exceptions.CWCoreException;
import com.ibm.btools.itools.datamanager.connectionobjs.ICWDBConnImpl;
import com.ibm.btools.itools.datamanager.objects.CWBaseObject;
import com.ibm.btools.itools.datamanager.objects.CWDBConnection;
import com.ibm.btools.itools.mms.CWImportedObject;

import java.io.InputStream;
import java.util.List;

public class CWICSDBConnImpl implements ICWDBConnImpl
{

    protected String m_strName = "";
    protected CWICSServerProject    m_icsServerProject = null;



    public CWICSDBConnImpl(String name, CWICSServerProject iProject)
    {
        m_strName = name;
        m_icsServerProject = iProject;
    }

    /**
     * This function returns the XML InputStream of this DBConnection.
     */
    public InputStream getInputStream() throws CWCoreException
    {

        CWDBConnection dbconn = m_icsServerProject.getDBConnection(m_strName,false);
        if (dbconn == null)
            return null;

        CWBaseObject[] ob = new CWBaseObject[1];
        ob[0] = dbconn;


        List listFiles = m_icsServerProject.getImportedObjectsFromRepository(ob, false);
        if  ( listFiles.size() == 0 || listFiles.size() > 1 )
            return null;
        CWImportedObject icsFile = ( CWImportedObject )listFiles.get(0) ;

        return  icsFile.getXMLInputStream();
        
    }

    /**
     * A DBConnection is not saved on the server.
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
    
    public void setCallbackState(int state)
    {
    }

    public void refresh() throws CWCoreException{
    	
    }
}
