/*
 * Unchecked exception that carries only a reason message.
 */
package com.ibm.btools.xrmi;

public class SerializationException extends RuntimeException
{
    private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";

    public SerializationException(String reason) { super(reason); }

}
