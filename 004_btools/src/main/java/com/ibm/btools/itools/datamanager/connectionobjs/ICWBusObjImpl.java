package com.ibm.btools.itools.datamanager.connectionobjs;

/**
 * An interface used to access Business Object information
 * related to an Business Object.
 */
public interface ICWBusObjImpl extends ICWObjImpl {

  /**
   * Adds nothing to ICWObjImpl; it only marks the business object kind.
   */
  public final static String		copyright					=	"(C) Copyright IBM Corporation 1997, 2003.";
}
