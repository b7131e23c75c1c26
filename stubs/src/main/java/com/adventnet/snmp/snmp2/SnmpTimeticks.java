package com.adventnet.snmp.snmp2;

import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.Variable;

/** Stand-in for AdventNet's SnmpTimeticks: a TimeTicks value (hundredths of a second). */
public class SnmpTimeticks extends SnmpVar {

    private static final long serialVersionUID = 1L;
    private final long value;

    public SnmpTimeticks(long value) {
        this.value = value;
    }

    public Object getVarObject() {
        return Long.valueOf(value);
    }

    public Variable toVariable() {
        return new TimeTicks(value & 0xFFFFFFFFL);
    }
}
