package com.adventnet.snmp.snmp2.agent;

import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpVar;
import com.adventnet.snmp.snmp2.SnmpVarBind;

import java.io.IOException;

import org.snmp4j.CommunityTarget;
import org.snmp4j.MessageDispatcherImpl;
import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.Snmp;
import org.snmp4j.mp.MPv1;
import org.snmp4j.mp.MPv2c;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.GenericAddress;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * Stand-in for AdventNet's SnmpTrapService: sends a trap to every active row of the trap
 * forwarding table, over UDP with snmp4j. Version 0 sends a v1 Trap-PDU (enterprise, agent
 * address, generic or enterprise-specific trap number, time stamp), version 1 a v2c SNMPv2-Trap
 * (sysUpTime.0, snmpTrapOID.0: the generic trap's standard OID or enterprise.trapIndex, then the
 * bindings).
 */
public class SnmpTrapService {

    private static final OID GENERIC_TRAPS = new OID("1.3.6.1.6.3.1.1.5");

    private String enterpriseOID = "";
    private String community = "public";
    private String agentAddr = "127.0.0.1";
    private int trapIndex;
    private int version;
    private transient TrapForwardingTableInterface table;
    private transient Snmp session;

    public void setEnterpriseOID(String oid) { enterpriseOID = oid; }
    public void setCommunity(String community) { this.community = community; }
    public void setAgentAddr(String address) { agentAddr = address; }
    public void setTrapIndex(int index) { trapIndex = index; }
    public void setVersion(int version) { this.version = version; }
    public void setTrapForwardingTable(TrapForwardingTableInterface table) { this.table = table; }

    public void sendTrap(TrapRequestEvent event) {
        if (table == null)
            return;
        PDU pdu = version == 0 ? v1Trap(event) : v2Trap(event);
        for (int i = 0; i < table.getNumRows(); i++) {
            if (table.getRowStatus(i) != 1)
                continue;
            String host = table.getManagerHost(i);
            int port = table.getManagerPort(i);
            if (host == null || port <= 0)
                continue;
            CommunityTarget<org.snmp4j.smi.Address> target = new CommunityTarget<>();
            target.setAddress(GenericAddress.parse("udp:" + host.trim() + "/" + port));
            target.setCommunity(new OctetString(community));
            target.setVersion(version == 0 ? SnmpConstants.version1 : SnmpConstants.version2c);
            try {
                session().send(pdu, target);
            } catch (IOException | RuntimeException e) {
                // a destination that cannot be reached does not stop the others
            }
        }
    }

    private PDU v1Trap(TrapRequestEvent event) {
        PDUv1 pdu = new PDUv1();
        pdu.setType(PDU.V1TRAP);
        pdu.setEnterprise(new OID(new SnmpOID(enterpriseOID).toIntArray()));
        pdu.setGenericTrap(event.isGeneric() ? trapIndex : PDUv1.ENTERPRISE_SPECIFIC);
        pdu.setSpecificTrap(event.isGeneric() ? 0 : trapIndex);
        pdu.setTimestamp(event.getUpTime());
        try {
            pdu.setAgentAddress(new IpAddress(agentAddr));
        } catch (RuntimeException e) {
            pdu.setAgentAddress(new IpAddress("127.0.0.1"));
        }
        addBindings(pdu, event);
        return pdu;
    }

    private PDU v2Trap(TrapRequestEvent event) {
        PDU pdu = new PDU();
        pdu.setType(PDU.TRAP);
        pdu.add(new VariableBinding(SnmpConstants.sysUpTime, new TimeTicks(event.getUpTime())));
        OID trapOid = event.isGeneric() ? new OID(GENERIC_TRAPS).append(trapIndex + 1)
                                        : new OID(new SnmpOID(enterpriseOID).toIntArray()).append(trapIndex);
        pdu.add(new VariableBinding(SnmpConstants.snmpTrapOID, trapOid));
        addBindings(pdu, event);
        return pdu;
    }

    private static void addBindings(PDU pdu, TrapRequestEvent event) {
        if (event.getVarBinds() == null)
            return;
        for (Object o : event.getVarBinds()) {
            SnmpVarBind b = (SnmpVarBind) o;
            SnmpVar v = b.getVariable();
            pdu.add(new VariableBinding(new OID(b.getObjectID().toIntArray()),
                                        v == null ? new org.snmp4j.smi.Null() : v.toVariable()));
        }
    }

    private synchronized Snmp session() throws IOException {
        if (session == null) {
            MessageDispatcherImpl dispatcher = new MessageDispatcherImpl();
            dispatcher.addMessageProcessingModel(new MPv1());
            dispatcher.addMessageProcessingModel(new MPv2c());
            session = new Snmp(dispatcher, new DefaultUdpTransportMapping());
        }
        return session;
    }
}
