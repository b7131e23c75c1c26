package com.ibm.btools.itools.datamanager.connectionobjs;

import com.ibm.btools.itools.common.exceptions.CWCoreException;

/**
 * An interface used to access Relationship information
 * related to an Relationship.
 */
public interface ICWRelationshipImpl extends ICWObjImpl {

  public final static String		copyright					=	"(C) Copyright IBM Corporation 1997, 2003.";
/**
 * Reading and writing the cached flag can both fail with CWCoreException, so callers must handle
 * errors on either call.
 */
public boolean getIsCachedProperty() throws CWCoreException;
public void setIsCachedProperty(boolean b) throws CWCoreException;

}
