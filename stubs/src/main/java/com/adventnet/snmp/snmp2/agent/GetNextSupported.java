package com.adventnet.snmp.snmp2.agent;

import com.adventnet.snmp.snmp2.SnmpVar;
import com.adventnet.snmp.snmp2.SnmpVarBind;

/**
 * Stand-in for AdventNet's GetNextSupported: a handler that answers GET-NEXT itself. It sets the
 * OID of the next instance into the binding and returns its value, or throws AgentNoNextObject.
 */
public interface GetNextSupported {

    SnmpVar getNextReqMesg(int[] oid, SnmpVarBind bind) throws AgentNoNextObject, AgentSnmpException;
}
