package com.adventnet.snmp.mibs.agent;

import com.adventnet.snmp.snmp2.SnmpVar;
import com.adventnet.snmp.snmp2.agent.AgentSnmpException;
import com.adventnet.utils.agent.TableEntry;

import java.io.Serializable;

/**
 * Stand-in for AdventNet's TrapForwardingEntry: a row of the trap forwarding table, indexed by its
 * id. Serialized into the agent's state file.
 */
public class TrapForwardingEntry implements TableEntry, Serializable {

    private static final long serialVersionUID = 1L;
    private SnmpVar id;
    private int[] instanceOID;

    public void setId(SnmpVar id) throws AgentSnmpException {
        this.id = id;
    }

    public int[] getInstanceOID() {
        return instanceOID;
    }

    public void setInstanceOID(int[] instanceOID) {
        this.instanceOID = instanceOID;
    }

    /** The instance OID: the one set, else the id. */
    public int[] computeInstanceOID() {
        if (instanceOID == null && id != null)
            instanceOID = new int[] {Integer.parseInt(id.toString().trim())};
        return instanceOID;
    }
}
