package com.ibm.btools.itools.common.exceptions;

/**
 * <p/>
 * <p>
 * An exception for problems with collaboration bindings.
 * </p>
 * <p>
 * <code>CWCollabBindingException</code> provides 2 constructors, one which takes 
 * an exception to be wrapped as well as display message and one which only 
 * takes a String message. The Java exception is then used to provide underlying 
 * cause for the exception being dealt with. </p>     
 * <p/>
 */
public class CWCollabBindingException extends CWCoreException
{
    private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003."; //$NON-NLS-1$

    /**
     * Create an exception from a String message.
     * 
     * @param strMessage
     *            error message string
     *            
     */
    public CWCollabBindingException(String strMessage)
    {
        // The underlying exception becomes this object itself, as set by the message-only
        // CWCoreException constructor.
        super(strMessage);
    }

    /**
     * Create an exception from a Java exception.
     * 
     * @param ex
     *            java exception to be wrapped.
     * @param strMessage
     *            error message string
     */
    public CWCollabBindingException(Exception ex, String strMessage)
    {
        // The wrapped exception is kept for getException, and only strMessage becomes the message
        // text.
        super(ex, strMessage);
    }
}
