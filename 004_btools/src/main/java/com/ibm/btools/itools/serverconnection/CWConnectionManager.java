package com.ibm.btools.itools.serverconnection;

import com.ibm.btools.itools.common.exceptions.CWCoreException;
import com.ibm.btools.itools.datamanager.CWDataManager;
import com.ibm.btools.itools.datamanager.CWProject;

import java.util.HashMap;

/**
 * Keeps one connection per server name, shared by reference counting: a connect with matching
 * credentials adds a reference, and a disconnect releases one.
 */
public class CWConnectionManager {
	
    private static final String copyright = 
    		"(C) Copyright Example Vendor 1997, 2003.";
    
	CWDataManager m_DataManager;
	
	public HashMap m_ServerConnections = new HashMap();

	public CWConnectionManager(CWDataManager dataManager) {
		m_DataManager = dataManager;
	}
	
	public CWProject getServer(String serverName){
		return (CWProject)m_ServerConnections.get(serverName);
	}
	/**
	 * Establish whether we are already connected to the server with
	 * proper credentials.
	 * If so, add a reference. If not, create new connection.
	 */
	public boolean connectToServer(String serverName, String userName, String password)  throws CWCoreException{
		CWICSServerProject server = (CWICSServerProject)m_ServerConnections.get(serverName);
		// An existing connection is reused only when both the user name and the password equal the
		// stored ones. Otherwise the call returns false and leaves that connection untouched.
		if (server != null){
			if (server.getUserName().equals(userName) && server.getPassword().equals(password))
			{
				server.addRef();
				return true;
			}else{
				return false;
			}
		}

		// Attempt to connect to server
		server = new CWICSServerProject(m_DataManager, serverName, userName, password);
		m_ServerConnections.put(serverName, server);
		return true;
	}

	/**
	 * Release one reference to the server. If all reference have been
	 * released, disconnect from the server.
	 */
	public boolean disconnectFromServer(String serverName)  throws CWCoreException{
		CWICSServerProject server = (CWICSServerProject)m_ServerConnections.get(serverName);
		if (server != null){
			// Release reference and check if we have to disconnect the server
			server.releaseRef();			
			// If disconnect reports failure, the entry stays mapped and listeners are not
			// notified.
			if (!server.hasRefs())
			{
				if (server.disconnect()) {
					m_ServerConnections.remove(serverName);
					this.getDataManager().notifyListeners(2,server);
				}
			}
			// Here true means a connection was found, not that it was closed.
			return true;
		}		
		return false;
	}

	public boolean disconnectFromServerAllInstances(String serverName) throws CWCoreException {
		CWICSServerProject server = (CWICSServerProject)m_ServerConnections.get(serverName);
		if (server != null){
			// disconnect the server
			server.disconnect() ;
			m_ServerConnections.remove(serverName);
			this.getDataManager().notifyListeners(2,server);
			return true;
		}		
		return false;
	}


	public boolean isServerConnected(String serverName, String userName, String password)  throws CWCoreException{
		
		CWICSServerProject server = (CWICSServerProject)m_ServerConnections.get(serverName);
		
		if (server != null)
		{
			if (server.getUserName().equals(userName) && server.getPassword().equals(password))
				return true;
		}
		
		return false;
	}
	
	public CWDataManager getDataManager(){
		return m_DataManager;
	}
	
	/*
	 * Shutdown the server
	 *
	*/
	
	public boolean shutdownServer(final String serverName, boolean stopRunningProcess) throws CWCoreException
	{
		boolean retVal = false;
		CWProject server = (CWProject)m_ServerConnections.get(serverName);
		// The entry is removed only when shutdown returns true. The lookup casts to CWProject, so
		// any mapped project type is accepted.
		if ( server != null && server.shutdown(stopRunningProcess) )
		{
			m_ServerConnections.remove(serverName);
			this.getDataManager().notifyListeners(2,server);
			retVal = true;
		}
		return retVal;
	}
}
