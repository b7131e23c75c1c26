package com.adventnet.snmp.mibs.agent;

import com.adventnet.snmp.mibs.MibNode;
import com.adventnet.snmp.mibs.MibOperations;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.agent.AgentRuntimeException;
import com.adventnet.snmp.snmp2.agent.PduRequestHandler;
import com.adventnet.snmp.snmp2.agent.SnmpAgentData;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Stand-in for AdventNet's InterprettedAgent: serves a MIB read at run time. setMibModules loads
 * the MIB and makes the handler (SnmpAgentData) of each subtree that the MIB names on a
 * "-- HANDLER label class" line; addRegistrationListener registers those subtrees with the
 * PduRequestHandler, which then sends each request to the handler of its OID.
 */
public class InterprettedAgent {

    private final MibOperations mibOperations = new MibOperations();
    private final Map<MibNode, SnmpAgentData> handlers = new LinkedHashMap<>();

    public void setMibModules(String fileName) {
        try {
            mibOperations.loadMibModules(fileName);
            for (Map.Entry<String, String> h : mibOperations.getHandlers().entrySet()) {
                MibNode node = mibOperations.getMibNode(h.getKey());
                if (node == null)
                    throw new AgentRuntimeException(fileName + ": no node " + h.getKey() + " for its handler");
                handlers.put(node, (SnmpAgentData) Class.forName(h.getValue()).getDeclaredConstructor().newInstance());
            }
        } catch (AgentRuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new AgentRuntimeException("Cannot load MIB " + fileName + ": " + e);
        }
    }

    public void addRegistrationListener(PduRequestHandler listener) {
        for (Map.Entry<MibNode, SnmpAgentData> h : handlers.entrySet())
            listener.register(h.getKey(), h.getValue());
    }

    public MibOperations getAgentMibOperation() {
        return mibOperations;
    }

    public MibNode getMibNode(String label) {
        return mibOperations.getMibNode(label);
    }

    public MibNode getMibNode(SnmpOID oid) {
        return mibOperations.getMibNode(oid);
    }

    /**
     * The index values (as Strings) that an instance OID holds for the given index nodes, in
     * their order; null if the OID does not hold exactly those indexes.
     */
    public static Vector decodeInstance(int[] instance, Vector indexNodes) {
        Vector values = new Vector();
        int pos = 0;
        for (Object o : indexNodes) {
            MibNode node = (MibNode) o;
            if (node == null || pos >= instance.length)
                return null;
            if (node.isStringSyntax()) {
                int length = instance[pos++];
                if (length < 0 || pos + length > instance.length)
                    return null;
                byte[] chars = new byte[length];
                for (int i = 0; i < length; i++)
                    chars[i] = (byte) instance[pos++];
                values.add(new String(chars, StandardCharsets.UTF_8));
            } else {
                values.add(String.valueOf(instance[pos++]));
            }
        }
        return pos == instance.length ? values : null;
    }
}
