package com.adventnet.snmp.snmp2;

import java.io.Serializable;

import org.snmp4j.smi.Counter32;
import org.snmp4j.smi.Counter64;
import org.snmp4j.smi.Gauge32;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.Variable;

/**
 * Stand-in for AdventNet's SnmpVar, the value of a variable binding. Values are plain Java
 * objects (the state file serializes them); toVariable/fromVariable hand them to and from snmp4j.
 */
public abstract class SnmpVar implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The value as a Java object (Integer, String, Long, int[] or null). */
    public abstract Object getVarObject();

    public abstract Variable toVariable();

    public String toString() {
        Object value = getVarObject();
        return value == null ? "" : value.toString();
    }

    public static SnmpVar fromVariable(Variable v) {
        if (v == null)
            return new SnmpNull();
        if (v instanceof Integer32)
            return new SnmpInt(v.toInt());
        if (v instanceof OctetString)
            return new SnmpString(new String(((OctetString) v).getValue()));
        if (v instanceof TimeTicks)
            return new SnmpTimeticks(((TimeTicks) v).getValue());
        // Counters and gauges become SnmpInt cut to 32 bits; AdventNet has separate types for
        // them.
        if (v instanceof Counter32 || v instanceof Gauge32 || v instanceof Counter64)
            return new SnmpInt((int) v.toLong());
        if (v instanceof OID)
            return new SnmpOID(((OID) v).getValue());
        if (v.isException())
            return new SnmpNull((byte) v.getSyntax());
        if (v instanceof org.snmp4j.smi.Null)
            return new SnmpNull();
        return new SnmpString(v.toString());
    }
}
