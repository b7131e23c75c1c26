/*
 * Wraps a server error or server exception as a core exception, using the object's IerrorMessage
 * field as the message.
 */
package com.ibm.btools.itools.common.exceptions;

import PrideTia.ICwServerException;
import PrideTia.ICxServerError;

/**
 * Description: Wrapper class for ICS server errors and exceptions
 */
public class CWICSServerException extends CWCoreException{
    private static final String copyright =
    "(C) Copyright IBM Corporation 1997, 2003."; //$NON-NLS-1$

    public CWICSServerException(ICxServerError error) {
        // The error object becomes the wrapped exception, so getException returns it; a null
        // argument fails when IerrorMessage is read.
        super( error, error.IerrorMessage);
    }
    
    public CWICSServerException(ICwServerException exc) {
        super( exc, exc.IerrorMessage);
    }

}
