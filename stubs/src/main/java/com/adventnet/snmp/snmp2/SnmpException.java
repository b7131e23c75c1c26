package com.adventnet.snmp.snmp2;

/** Stand-in for AdventNet's SnmpException: a PDU could not be sent. */
public class SnmpException extends Exception {

    public SnmpException(String message) {
        super(message);
    }
}
