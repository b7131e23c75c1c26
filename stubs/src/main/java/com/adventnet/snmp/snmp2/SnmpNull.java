package com.adventnet.snmp.snmp2;

import org.snmp4j.smi.Null;
import org.snmp4j.smi.Variable;

/**
 * Stand-in for AdventNet's SnmpNull: the NULL value, or one of the v2c exception values
 * (noSuchObject 0x80, noSuchInstance 0x81, endOfMibView 0x82) given by its tag.
 */
public class SnmpNull extends SnmpVar {

    private static final long serialVersionUID = 1L;
    private final byte tag;

    public SnmpNull() {
        this((byte) 0x05);
    }

    SnmpNull(byte tag) {
        this.tag = tag;
    }

    /** The v2c exception value of the given error status (0x80-0x82). */
    public static SnmpNull exception(int status) {
        return new SnmpNull((byte) status);
    }

    public Object getVarObject() {
        return null;
    }

    public String toString() {
        switch (tag & 0xFF) {
            case 0x80: return "noSuchObject";
            case 0x81: return "noSuchInstance";
            case 0x82: return "endOfMibView";
            default: return "NULL";
        }
    }

    public Variable toVariable() {
        return new Null(tag == 0x05 ? 0x05 : tag & 0xFF);
    }
}
