package com.adventnet.snmp.snmp2.agent;

import java.util.EventObject;
import java.util.Vector;

/**
 * Stand-in for AdventNet's TrapRequestEvent: one trap to send, at the agent's up time (in
 * hundredths of a second). Made with variable bindings it is an enterprise-specific trap, without
 * them a generic one (coldStart, authenticationFailure, ...).
 */
public class TrapRequestEvent extends EventObject {

    private final Vector varbinds;
    private final long upTime;

    public TrapRequestEvent(Object source, Vector varbinds, int id, long upTime) {
        super(source);
        this.varbinds = varbinds == null ? new Vector() : varbinds;
        this.upTime = upTime;
    }

    public TrapRequestEvent(Object source, int id, long upTime) {
        super(source);
        this.varbinds = null;
        this.upTime = upTime;
    }

    public Vector getVarBinds() {
        return varbinds;
    }

    public boolean isGeneric() {
        return varbinds == null;
    }

    public long getUpTime() {
        return upTime;
    }
}
