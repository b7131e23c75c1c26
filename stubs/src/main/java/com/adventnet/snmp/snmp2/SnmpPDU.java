package com.adventnet.snmp.snmp2;

import java.net.InetAddress;
import java.util.Vector;

/**
 * Stand-in for AdventNet's SnmpPDU: a request received by the agent, answered in place
 * (setCommand(GET_RSP_MSG), error status and index, the variable bindings) and sent back with
 * SnmpAgent.send. Versions are AdventNet's: 0 for v1, 1 for v2c.
 */
public class SnmpPDU {

    private byte command;
    private int version;
    private String community;
    private InetAddress address;
    private int requestId;
    private int errstat;
    private int errindex;
    private int nonRepeaters;
    private int maxRepetitions;
    private Vector variableBindings = new Vector();
    // what the wire layer needs to send the answer back (the snmp4j request event)
    private transient Object responder;

    public byte getCommand() { return command; }
    public void setCommand(byte command) { this.command = command; }
    public int getVersion() { return version; }
    public void setVersion(int version) { this.version = version; }
    public String getCommunity() { return community; }
    public void setCommunity(String community) { this.community = community; }
    public InetAddress getAddress() { return address; }
    public void setAddress(InetAddress address) { this.address = address; }
    public int getReqid() { return requestId; }
    public void setReqid(int requestId) { this.requestId = requestId; }
    public int getErrstat() { return errstat; }
    public void setErrstat(int errstat) { this.errstat = errstat; }
    public int getErrindex() { return errindex; }
    public void setErrindex(int errindex) { this.errindex = errindex; }
    public int getNonRepeaters() { return nonRepeaters; }
    public void setNonRepeaters(int nonRepeaters) { this.nonRepeaters = nonRepeaters; }
    public int getMaxRepetitions() { return maxRepetitions; }
    public void setMaxRepetitions(int maxRepetitions) { this.maxRepetitions = maxRepetitions; }

    public Vector getVariableBindings() { return variableBindings; }
    public void setVariableBindings(Vector bindings) { variableBindings = bindings; }

    public SnmpVarBind getVariableBinding(int index) {
        return (SnmpVarBind) variableBindings.get(index);
    }

    public void addVariableBinding(SnmpVarBind bind) {
        variableBindings.add(bind);
    }

    public Object getResponder() { return responder; }
    public void setResponder(Object responder) { this.responder = responder; }
}
