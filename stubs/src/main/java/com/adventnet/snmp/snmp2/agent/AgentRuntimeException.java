package com.adventnet.snmp.snmp2.agent;

/** Stand-in for AdventNet's AgentRuntimeException: the agent cannot run (e.g. its port is taken). */
public class AgentRuntimeException extends RuntimeException {

    public AgentRuntimeException(String message) {
        super(message);
    }
}
