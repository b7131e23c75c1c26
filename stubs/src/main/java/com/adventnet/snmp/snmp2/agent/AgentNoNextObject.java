package com.adventnet.snmp.snmp2.agent;

/**
 * Stand-in for AdventNet's AgentNoNextObject: a GET-NEXT found nothing after the requested OID
 * in the handler's part of the MIB; the agent goes on with the next part.
 */
public class AgentNoNextObject extends AgentSnmpException {

    public AgentNoNextObject() {
        super("no next object", 0x82, -1);
    }
}
