package com.adventnet.snmp.snmp2.agent;

/**
 * Stand-in for AdventNet's AgentSnmpException: a request on a variable failed. It carries the
 * SNMP error status (v2c numbering, 0x80-0x82 for the noSuchObject/noSuchInstance/endOfMibView
 * exception values; genErr when none is given) and, if given, the index of the failing binding.
 */
public class AgentSnmpException extends Exception {

    private final int errorStatus;
    private final int errorIndex;

    public AgentSnmpException() {
        this(null, 5, -1);
    }

    public AgentSnmpException(String message) {
        this(message, 5, -1);
    }

    AgentSnmpException(String message, int errorStatus, int errorIndex) {
        super(message);
        this.errorStatus = errorStatus;
        this.errorIndex = errorIndex;
    }

    public int getErrorStatus() {
        return errorStatus;
    }

    public int getErrorIndex() {
        return errorIndex;
    }
}
