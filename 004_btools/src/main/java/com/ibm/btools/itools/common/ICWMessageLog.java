package com.ibm.btools.itools.common;

/**
 * This interface is used to capture messages written through the
 * data manager.
 */
public interface ICWMessageLog {

	final static String copyright = "(C) Copyright IBM Corporation 1997, 2003.";

	/**
	 * Called once for each registered log by CWDataManager.writeErrorLog, with the error flag
	 * passed through.
	 */
	public void writeLog(String message, boolean error);

}
