/*
 * Holds an int and hands it to snmp4j as Integer32.
 */
package com.adventnet.snmp.snmp2;

import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.Variable;

/** Stand-in for AdventNet's SnmpInt: an INTEGER value. */
public class SnmpInt extends SnmpVar {

    private static final long serialVersionUID = 1L;
    private final int value;

    public SnmpInt(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public Object getVarObject() {
        return Integer.valueOf(value);
    }

    public Variable toVariable() {
        return new Integer32(value);
    }
}
