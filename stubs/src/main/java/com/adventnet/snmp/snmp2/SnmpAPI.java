package com.adventnet.snmp.snmp2;

/**
 * Stand-in for AdventNet's SnmpAPI (not served): the request and response PDU types, as the
 * BER tags of SNMP v1/v2c.
 */
public class SnmpAPI {

    public static final byte GET_REQ_MSG = (byte) 0xA0;
    public static final byte GET_NEXT_REQ_MSG = (byte) 0xA1;
    public static final byte GET_RSP_MSG = (byte) 0xA2;
    public static final byte SET_REQ_MSG = (byte) 0xA3;
    public static final byte GET_BULK_REQ_MSG = (byte) 0xA5;
}
