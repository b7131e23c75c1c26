package com.ibm.btools.itools.datamanager.connectionobjs;

import com.ibm.btools.itools.common.exceptions.CWCoreException;

/**
 * An interface used to access Connector information
 * related to an Connector.
 */
public interface ICWConnectorImpl extends ICWObjImpl {

  /**
   * Agent control reports trouble in two ways: a false return when shutdown or restart does not
   * succeed, and a CWCoreException on error. Callers must handle both.
   */
  public final static String		copyright					=	"(C) Copyright IBM Corporation 1997, 2003.";
	
/**
 * This method will shutdown the connector agent.
 * 
 * @return <b>true</b> if successful, <b>false</b> if failed.
 * @throws CWCoreException
 */
public boolean shutdownConnectorAgent() throws CWCoreException;
/**
 * This method will restart the connector agent.
 * 
 * @return <b>true</b> if successful, <b>false</b> if failed.
 * @throws CWCoreException
 */
public boolean restartConnectorAgent() throws CWCoreException;
/**
 * This method will return the associated maps relevant to this connector.
 * @param startECA
 * @param startFromEND1 
 * 
 * @return The maps associated with this connector.
 * @throws CWCoreException
 */
public String getAssociatedMap(String startECA,boolean startFromEND1) throws CWCoreException;
}
