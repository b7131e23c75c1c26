package com.ibm.btools.itools.serverconnection;

import com.ibm.btools.itools.common.exceptions.CWCoreException;
import com.ibm.btools.itools.datamanager.connectionobjs.ICWDBConnImpl;
import com.ibm.btools.itools.datamanager.objects.CWBaseObject;
import com.ibm.btools.itools.datamanager.objects.CWDBConnection;
import com.ibm.btools.itools.mms.CWImportedObject;

import java.io.InputStream;
import java.util.List;

/**
 * A DB connection pool of the server: its document is read from the repository, and the rest is
 * as for a business object (nothing to save, start or stop).
 */
public class CWICSDBConnImpl extends CWICSBusObjImpl implements ICWDBConnImpl
{

    public CWICSDBConnImpl(String name, CWICSServerProject iProject)
    {
        super(name, iProject);
    }

    /**
     * This function returns the XML InputStream of this DBConnection.
     */
    public InputStream getInputStream() throws CWCoreException
    {

        CWDBConnection dbconn = m_icsServerProject.getDBConnection(m_strName,false);
        if (dbconn == null)
            return null;

        List listFiles = m_icsServerProject.getImportedObjectsFromRepository(new CWBaseObject[] {dbconn}, false);
        if  ( listFiles.size() != 1 )
            return null;
        return ( (CWImportedObject) listFiles.get(0) ).getXMLInputStream();
    }
}
