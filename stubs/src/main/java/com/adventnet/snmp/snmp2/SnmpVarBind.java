package com.adventnet.snmp.snmp2;

import java.io.Serializable;

/** Stand-in for AdventNet's SnmpVarBind: an OID and its value. */
public class SnmpVarBind implements Serializable {

    private static final long serialVersionUID = 1L;
    private SnmpOID oid;
    private SnmpVar variable;

    public SnmpVarBind(SnmpOID oid, SnmpVar variable) {
        this.oid = oid;
        this.variable = variable;
    }

    public SnmpOID getObjectID() {
        return oid;
    }

    public void setObjectID(SnmpOID oid) {
        this.oid = oid;
    }

    public SnmpVar getVariable() {
        return variable;
    }

    public void setVariable(SnmpVar variable) {
        this.variable = variable;
    }
}
