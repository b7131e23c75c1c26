package com.ibm.btools.itools.datamanager.connectionobjs;

import com.ibm.btools.itools.common.exceptions.CWCoreException;

/**
 * An interface used to access Collaboration Object information
 * related to an Collaboration Object.
 */
public interface ICWCollabObjImpl extends ICWObjImpl {

  /**
   * Adds collaboration-only operations to the ICWObjImpl lifecycle. getConnectors returns
   * ICWObjImpl elements typed as Object, so callers must cast them. getTemplate may return null
   * when no template is set.
   */
  public final static String		copyright					=	"(C) Copyright IBM Corporation 1997, 2003.";
/**
 * Shuts down this collaboration object.
 * 
 * @throws CWCoreException
 */
public void shutdown() throws CWCoreException;

/**
 * Method to return all connector objects related to this CO.
 * 
 * @return An array of ICWObjImpls that each represent a Connector Object
 * @throws CWCoreException
 */
public Object[] getConnectors() throws CWCoreException;

/**
 * Returns the template name of this collaboration.
 * 
 * @return the template name for this collaboration, or null if there is none
 * @throws CWCoreException
 */
public String getTemplate() throws CWCoreException;

/**
 * The purpose of this is to query all Business Object probes that
 * are referenced by this process.
 * 
 * @return An array of Strings... each of which is the name of a Business Object Probe Definition
 */
public String[] getBOProbes();
}
