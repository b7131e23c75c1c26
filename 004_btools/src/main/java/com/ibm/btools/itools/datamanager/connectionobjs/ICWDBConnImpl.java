package com.ibm.btools.itools.datamanager.connectionobjs;

/**
 * An interface used to access Database Connection information
 * related to an Database Connection.
 */
public interface ICWDBConnImpl extends ICWObjImpl {

  /**
   * Adds nothing to ICWObjImpl; it only marks the database connection kind.
   */
  public final static String		copyright					=	"(C) Copyright IBM Corporation 1997, 2003.";

}
