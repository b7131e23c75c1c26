/*
 * Wraps a String; null becomes an empty OctetString for snmp4j.
 */
package com.adventnet.snmp.snmp2;

import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Variable;

/** Stand-in for AdventNet's SnmpString: an OCTET STRING value. */
public class SnmpString extends SnmpVar {

    private static final long serialVersionUID = 1L;
    private final String value;

    public SnmpString(String value) {
        this.value = value;
    }

    public Object getVarObject() {
        return value;
    }

    public Variable toVariable() {
        return new OctetString(value == null ? "" : value);
    }
}
