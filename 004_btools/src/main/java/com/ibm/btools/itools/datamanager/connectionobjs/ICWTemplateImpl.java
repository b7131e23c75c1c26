package com.ibm.btools.itools.datamanager.connectionobjs;

import com.ibm.btools.itools.common.exceptions.CWCoreException;

/**
 * An interface used to access Template information
 * related to an Template.
 */
public interface ICWTemplateImpl extends ICWObjImpl {

  /**
   * Adds only the template's startup transaction level, and like every other backing call it can
   * throw CWCoreException.
   */
  public final static String		copyright					=	"(C) Copyright IBM Corporation 1997, 2003.";

	/**
	 * This method returns the default "startup" transaction level for this template.
	 * 
	 * @return the minimum transaction level
	 * @throws CWCoreException
	 */
	public int getMinTransactionLevel() throws CWCoreException;
}
