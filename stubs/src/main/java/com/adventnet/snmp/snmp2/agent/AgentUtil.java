package com.adventnet.snmp.snmp2.agent;

import com.adventnet.snmp.snmp2.SnmpOID;

/** Stand-in for AdventNet's AgentUtil: the handlers' error exits and OID helpers. */
public class AgentUtil {

    static final int WRONG_VALUE = 10;
    static final int INCONSISTENT_VALUE = 12;
    static final int GEN_ERR = 5;
    static final int NO_SUCH_OBJECT = 0x80;
    static final int NO_SUCH_INSTANCE = 0x81;

    public static void throwNoSuchInstance() throws AgentSnmpException {
        throw new AgentSnmpException("noSuchInstance", NO_SUCH_INSTANCE, -1);
    }

    public static void throwNoSuchInstance(int index) throws AgentSnmpException {
        throw new AgentSnmpException("noSuchInstance", NO_SUCH_INSTANCE, index);
    }

    public static void throwNoSuchObject() throws AgentSnmpException {
        throw new AgentSnmpException("noSuchObject", NO_SUCH_OBJECT, -1);
    }

    public static void throwGenErr() throws AgentSnmpException {
        throw new AgentSnmpException("genErr", GEN_ERR, -1);
    }

    public static void throwGenErr(int index) throws AgentSnmpException {
        throw new AgentSnmpException("genErr", GEN_ERR, index);
    }

    public static void throwInconsistentValue() throws AgentSnmpException {
        throw new AgentSnmpException("inconsistentValue", INCONSISTENT_VALUE, -1);
    }

    public static void throwBadValue() throws AgentSnmpException {
        throw new AgentSnmpException("wrongValue", WRONG_VALUE, -1);
    }

    public static void throwNoNextObject() throws AgentNoNextObject {
        throw new AgentNoNextObject();
    }

    /** The sub-identifiers of oid from position start on (the instance part). */
    public static int[] getInstance(int[] oid, int start) {
        if (start >= oid.length)
            return new int[0];
        int[] instance = new int[oid.length - start];
        System.arraycopy(oid, start, instance, 0, instance.length);
        return instance;
    }

    /** entry.column.instance */
    public static SnmpOID getColumnarOid(int[] entry, int column, int[] instance) {
        int[] inst = instance == null ? new int[0] : instance;
        int[] oid = new int[entry.length + 1 + inst.length];
        System.arraycopy(entry, 0, oid, 0, entry.length);
        oid[entry.length] = column;
        System.arraycopy(inst, 0, oid, entry.length + 1, inst.length);
        return new SnmpOID(oid);
    }
}
