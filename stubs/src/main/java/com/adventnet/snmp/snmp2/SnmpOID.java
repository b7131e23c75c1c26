package com.adventnet.snmp.snmp2;

import org.snmp4j.smi.OID;
import org.snmp4j.smi.Variable;

/** Stand-in for AdventNet's SnmpOID: an object identifier, written ".1.3.6..." as text. */
public class SnmpOID extends SnmpVar {

    private static final long serialVersionUID = 1L;
    private final int[] value;

    public SnmpOID(int[] oid) {
        value = oid == null ? null : oid.clone();
    }

    /** Parses ".1.3.6.1" or "1.3.6.1"; a text that is no OID gives a null value. */
    public SnmpOID(String oid) {
        // Text without a leading dot is taken as absolute here. AdventNet's SnmpOID puts
        // .1.3.6.1.2.1 in front of it instead.
        value = parse(oid);
    }

    private static int[] parse(String text) {
        if (text == null)
            return null;
        String s = text.trim();
        if (s.startsWith("."))
            s = s.substring(1);
        if (s.isEmpty())
            return null;
        String[] parts = s.split("\\.");
        int[] oid = new int[parts.length];
        try {
            for (int i = 0; i < parts.length; i++)
                oid[i] = (int) Long.parseLong(parts[i]);
        } catch (NumberFormatException e) {
            return null;
        }
        return oid;
    }

    /** The sub-identifiers as an int[] (null if the OID was not valid). */
    public Object toValue() {
        return value == null ? null : value.clone();
    }

    public int[] toIntArray() {
        return value == null ? null : value.clone();
    }

    public Object getVarObject() {
        return toString();
    }

    public String toString() {
        if (value == null)
            return "";
        StringBuilder b = new StringBuilder();
        for (int v : value)
            b.append('.').append(v & 0xFFFFFFFFL);
        return b.toString();
    }

    /** The OID as it is written in traces. */
    public String toTagString() {
        return toString();
    }

    public Variable toVariable() {
        return new OID(value == null ? new int[0] : value);
    }
}
