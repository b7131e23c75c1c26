package com.adventnet.snmp.snmp2.agent;

import com.adventnet.snmp.snmp2.SnmpAPI;
import com.adventnet.snmp.snmp2.SnmpException;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpVar;
import com.adventnet.snmp.snmp2.SnmpVarBind;

import java.io.IOException;
import java.util.Arrays;
import java.util.TooManyListenersException;
import java.util.Vector;

import org.snmp4j.CommandResponderEvent;
import org.snmp4j.MessageDispatcherImpl;
import org.snmp4j.MessageException;
import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.Snmp;
import org.snmp4j.mp.MPv1;
import org.snmp4j.mp.MPv2c;
import org.snmp4j.mp.StatusInformation;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * Stand-in for AdventNet's SnmpAgent: an SNMP v1/v2c agent on a UDP port (snmp4j does the wire
 * work). Each request is checked by authenticate (its community against the read or, for SET,
 * the write communities) and then answered by the PduRequestHandler; answers and errors go back
 * with send.
 */
public class SnmpAgent {

    private int port = 161;
    private String[] readCommunities = new String[0];
    private String[] writeCommunities = new String[0];
    private String snmpVersion = "v2c";
    private boolean debug;
    private final long startTime = System.currentTimeMillis();
    private DefaultUdpTransportMapping transport;
    private Snmp snmp;
    private PduRequestHandler handler;

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /** "v1" answers v1 only, "v2c" answers v1 and v2c. */
    public void setSnmpVersion(String version) {
        snmpVersion = version;
    }

    /** Takes the UDP port (all interfaces); AgentRuntimeException if it cannot be had. */
    public void setPort(int port) {
        try {
            DefaultUdpTransportMapping udp = new DefaultUdpTransportMapping(new UdpAddress("0.0.0.0/" + port));
            if (transport != null)
                transport.close();
            transport = udp;
            this.port = port;
        } catch (IOException e) {
            throw new AgentRuntimeException("Cannot use UDP port " + port + ": " + e.getMessage());
        }
    }

    public void setReadCommunities(String[] communities) {
        readCommunities = communities.clone();
    }

    public void setWriteCommunities(String[] communities) {
        writeCommunities = communities.clone();
    }

    public void addSnmpPduRequestListener(PduRequestHandler listener) throws TooManyListenersException {
        if (handler != null && handler != listener)
            throw new TooManyListenersException();
        handler = listener;
        listener.setAgent(this);
    }

    /** Hundredths of a second since the agent was made. */
    public long getUpTime() {
        return (System.currentTimeMillis() - startTime) / 10;
    }

    /** Starts answering on the port. */
    public void restartSnmpAgent() {
        try {
            if (transport == null)
                setPort(port);
            if (snmp == null) {
                MessageDispatcherImpl dispatcher = new MessageDispatcherImpl();
                dispatcher.addMessageProcessingModel(new MPv1());
                if (!"v1".equals(snmpVersion))
                    dispatcher.addMessageProcessingModel(new MPv2c());
                snmp = new Snmp(dispatcher, transport);
                snmp.addCommandResponder(this::received);
            }
            transport.listen();
        } catch (IOException e) {
            throw new AgentRuntimeException("Cannot listen on UDP port " + port + ": " + e.getMessage());
        }
    }

    /** The community is one of the read communities, or of the write communities for a SET. */
    public boolean authenticate(SnmpPDU pdu, String community) {
        String[] allowed = pdu.getCommand() == SnmpAPI.SET_REQ_MSG ? writeCommunities : readCommunities;
        return community != null && Arrays.asList(allowed).contains(community);
    }

    private void received(CommandResponderEvent event) {
        PDU request = event.getPDU();
        byte command;
        switch (request == null ? -1 : request.getType()) {
            case PDU.GET: command = SnmpAPI.GET_REQ_MSG; break;
            case PDU.GETNEXT: command = SnmpAPI.GET_NEXT_REQ_MSG; break;
            case PDU.GETBULK: command = SnmpAPI.GET_BULK_REQ_MSG; break;
            case PDU.SET: command = SnmpAPI.SET_REQ_MSG; break;
            default: return;
        }
        event.setProcessed(true);
        SnmpPDU pdu = new SnmpPDU();
        pdu.setCommand(command);
        pdu.setVersion(event.getMessageProcessingModel());
        pdu.setCommunity(new String(event.getSecurityName()));
        UdpAddress peer = (UdpAddress) event.getPeerAddress();
        pdu.setAddress(peer.getInetAddress());
        pdu.setReqid(request.getRequestID().getValue());
        if (command == SnmpAPI.GET_BULK_REQ_MSG) {
            pdu.setNonRepeaters(request.getNonRepeaters());
            pdu.setMaxRepetitions(request.getMaxRepetitions());
        }
        for (VariableBinding vb : request.getVariableBindings())
            pdu.addVariableBinding(new SnmpVarBind(new SnmpOID(vb.getOid().getValue()), SnmpVar.fromVariable(vb.getVariable())));
        pdu.setResponder(event);
        try {
            if (debug)
                System.out.println("SNMP request " + request + " from " + peer);
            if (pdu.getVariableBindings().isEmpty() || !authenticate(pdu, pdu.getCommunity()) || handler == null)
                return;
            handler.processPdu(pdu);
        } catch (SnmpException | RuntimeException e) {
            if (debug)
                e.printStackTrace();
        }
    }

    /** Sends the answer to the request the PDU was received as. */
    public void send(SnmpPDU pdu) throws SnmpException {
        if (!(pdu.getResponder() instanceof CommandResponderEvent))
            throw new SnmpException("no request to answer");
        CommandResponderEvent event = (CommandResponderEvent) pdu.getResponder();
        PDU response = pdu.getVersion() == 0 ? new PDUv1() : new PDU();
        response.setType(PDU.RESPONSE);
        response.setRequestID(new Integer32(pdu.getReqid()));
        response.setErrorStatus(pdu.getErrstat());
        response.setErrorIndex(pdu.getErrindex());
        Vector binds = pdu.getVariableBindings();
        for (Object o : binds) {
            SnmpVarBind b = (SnmpVarBind) o;
            SnmpVar v = b.getVariable();
            response.add(new VariableBinding(new OID(b.getObjectID().toIntArray()),
                                             v == null ? new org.snmp4j.smi.Null() : v.toVariable()));
        }
        try {
            event.getMessageDispatcher().returnResponsePdu(event.getMessageProcessingModel(), event.getSecurityModel(),
                event.getSecurityName(), event.getSecurityLevel(), response, event.getMaxSizeResponsePDU(),
                event.getStateReference(), new StatusInformation());
        } catch (MessageException e) {
            throw new SnmpException(e.getMessage());
        }
    }
}
