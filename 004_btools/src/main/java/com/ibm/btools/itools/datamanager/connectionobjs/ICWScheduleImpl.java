package com.ibm.btools.itools.datamanager.connectionobjs;

/**
 * An interface used to access Schedule information
 * related to an Schedule.
 */
public interface ICWScheduleImpl extends ICWObjImpl {

  /**
   * Adds nothing to ICWObjImpl; it only marks the schedule kind.
   */
  public final static String		copyright					=	"(C) Copyright IBM Corporation 1997, 2003.";

}
