package com.ibm.btools.itools.cwconverter.converters;

/**
 * Receives the messages of a conversion, by kind.
 */
public interface IConverterMonitor {

	public final static String copyright = "(C) Copyright IBM Corporation 1997, 2003.";

	public void setMessage(String msg);

	public void setWarningMessage(String msg);

	public void setErrorMessage(String msg);

	public void setDebugMessage(String msg);
}
