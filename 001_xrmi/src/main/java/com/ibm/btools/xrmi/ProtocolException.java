package com.ibm.btools.xrmi;

/**
 * Exception thrown by any part of XRMI.
 */
public class ProtocolException extends RuntimeException {

    /**
     * Unchecked, so callers need not declare it; it carries only a message.
     */
    public ProtocolException(String msg) {
        super(msg);
    }
}
