/*
 * Provides one shared CWMonitorDataManager, a CWDataManager subclass that overrides the refresh,
 * file-reading and error-logging methods. The instance is obtained through getInstance.
 */
package com.ibm.btools.itools.monitordatamanager;

import com.ibm.btools.itools.common.exceptions.CWCoreException;
import com.ibm.btools.itools.datamanager.CWDataManager;

import java.io.InputStream;

public class CWMonitorDataManager extends CWDataManager {

    private static final String copyright = 
    		"(C) Copyright Example Vendor 1997, 2003.";
    
    // Instanz
    private static  CWMonitorDataManager m_this = null;

    public boolean  	refreshProject(String name, int feature ,boolean useCache) throws CWCoreException{
        return false;    
    }
    public InputStream getFileReader(String projectName, String location, int storagetype)  throws CWCoreException{
        return null;    
    }

    public void 		refreshProjects(boolean useCache) throws CWCoreException{
       
    }

    public void			logErrorMessage(String key, int severity){
        
    }
    
    // Instanzieren
    public static CWMonitorDataManager getInstance()
    {
        // The instance is built on the first call and stored in m_this, so every later call
        // returns that same object.
        if  ( m_this == null )
            m_this = new CWMonitorDataManager();
        return m_this;
    }
}
