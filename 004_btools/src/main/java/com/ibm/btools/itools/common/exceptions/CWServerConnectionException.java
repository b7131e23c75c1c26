package com.ibm.btools.itools.common.exceptions;

/**
 * <p/>
 * <p>
 * Wrapper class for connection problems and errors
 * </p>
 * <p/>
 */
public class CWServerConnectionException extends CWException
{
    /**
     * This class extends CWException directly, so a catch for CWCoreException does not catch it.
     */
    private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003."; //$NON-NLS-1$

    public CWServerConnectionException()
    {
        super();
    }

    public CWServerConnectionException(String strMessage)
    {
        super(strMessage);
    }
}
