package com.adventnet.snmp.snmp2.agent;

/**
 * Stand-in for AdventNet's TrapForwardingTableInterface: the trap destinations that
 * SnmpTrapService sends to (rows with row status 1, active).
 */
public interface TrapForwardingTableInterface {

    int getNumRows();

    String getManagerHost(int rowIndex);

    int getManagerPort(int rowIndex);

    int getRowStatus(int rowIndex);
}
