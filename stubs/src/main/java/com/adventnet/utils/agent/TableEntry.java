package com.adventnet.utils.agent;

/** Stand-in for AdventNet's TableEntry: a row of an AgentTableModel, kept in order of its instance OID. */
public interface TableEntry {

    int[] getInstanceOID();

    void setInstanceOID(int[] oid);

    int[] computeInstanceOID();
}
