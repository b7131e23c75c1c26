package com.adventnet.snmp.snmp2.agent;

import java.util.Vector;

/**
 * Stand-in for AdventNet's SnmpAgentData: the handler of a MIB subtree. getReqMesg answers a GET
 * on the instance OID with the value as text; setReqMesg applies the SET bindings of one row.
 */
public interface SnmpAgentData {

    String getReqMesg(int[] oid) throws AgentSnmpException;

    String setReqMesg(int[] oid, Vector varbinds) throws AgentSnmpException;
}
