package com.ibm.btools.itools.datamanager.connectionobjs;

/**
 * An interface used to access Map information
 * related to an Map.
 */
public interface ICWMapImpl extends ICWObjImpl {

  /**
   * Adds nothing to ICWObjImpl; it only marks the map kind.
   */
  public final static String		copyright					=	"(C) Copyright IBM Corporation 1997, 2003.";

}
