package com.adventnet.snmp.snmp2.agent;

import com.adventnet.snmp.mibs.MibNode;
import com.adventnet.snmp.snmp2.SnmpAPI;
import com.adventnet.snmp.snmp2.SnmpException;
import com.adventnet.snmp.snmp2.SnmpInt;
import com.adventnet.snmp.snmp2.SnmpNull;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpString;
import com.adventnet.snmp.snmp2.SnmpTimeticks;
import com.adventnet.snmp.snmp2.SnmpVar;
import com.adventnet.snmp.snmp2.SnmpVarBind;
import com.adventnet.utils.agent.utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Stand-in for AdventNet's PduRequestHandler: takes the requests that the SnmpAgent has
 * authenticated and answers them with the handlers registered for MIB subtrees (by the
 * InterprettedAgent). GET asks the handler of the OID for the value (as text, typed by the MIB
 * node's SYNTAX); GET-NEXT and GET-BULK go through the MIB's columns in OID order, asking each
 * handler for the instance after the requested OID, and on to the next column when it has none;
 * SET hands the bindings of one row (row status first) to its handler together.
 */
public class PduRequestHandler {

    private static final int MAX_BULK_BINDINGS = 200;

    private final Map<MibNode, SnmpAgentData> registrations = new LinkedHashMap<>();
    private List<MibNode> columns;
    private SnmpAgent agent;

    void setAgent(SnmpAgent agent) {
        this.agent = agent;
    }

    /** Registers the handler for the subtree of node. */
    public synchronized void register(MibNode node, SnmpAgentData data) {
        registrations.put(node, data);
        columns = null;
    }

    synchronized void processPdu(SnmpPDU pdu) throws SnmpException {
        Vector request = pdu.getVariableBindings();
        List<Object[]> original = new ArrayList<>();
        for (Object o : request)
            original.add(new Object[] {((SnmpVarBind) o).getObjectID(), ((SnmpVarBind) o).getVariable()});
        boolean v1 = pdu.getVersion() == 0;
        int[] error = null;   // status, index
        try {
            switch (pdu.getCommand()) {
                case SnmpAPI.GET_REQ_MSG: error = get(request, v1); break;
                case SnmpAPI.GET_NEXT_REQ_MSG: error = getNext(request, v1); break;
                case SnmpAPI.GET_BULK_REQ_MSG: error = v1 ? new int[] {5, 0} : getBulk(pdu); break;
                case SnmpAPI.SET_REQ_MSG: error = set(request, v1); break;
                default: return;
            }
        } catch (RuntimeException e) {
            error = new int[] {5, 1};
        }
        if (error != null) {
            Vector echo = new Vector();
            for (Object[] o : original)
                echo.add(new SnmpVarBind((SnmpOID) o[0], (SnmpVar) o[1]));
            pdu.setVariableBindings(echo);
            pdu.setErrstat(v1 ? v1Status(error[0]) : error[0]);
            pdu.setErrindex(error[1]);
        }
        pdu.setCommand(SnmpAPI.GET_RSP_MSG);
        agent.send(pdu);
    }

    private int[] get(Vector binds, boolean v1) {
        for (int i = 0; i < binds.size(); i++) {
            SnmpVarBind bind = (SnmpVarBind) binds.get(i);
            int[] oid = bind.getObjectID().toIntArray();
            MibNode top = registration(oid);
            try {
                if (top == null)
                    AgentUtil.throwNoSuchObject();
                String text = registrations.get(top).getReqMesg(oid);
                bind.setVariable(typed(node(top, oid), text));
            } catch (AgentSnmpException e) {
                int status = e.getErrorStatus();
                if (status >= 0x80 && !v1)
                    bind.setVariable(SnmpNull.exception(status));
                else
                    return new int[] {status, i + 1};
            }
        }
        return null;
    }

    private int[] getNext(Vector binds, boolean v1) {
        for (int i = 0; i < binds.size(); i++) {
            SnmpVarBind bind = (SnmpVarBind) binds.get(i);
            try {
                SnmpVarBind next = next(bind.getObjectID().toIntArray());
                if (next == null && v1)
                    return new int[] {2, i + 1};
                if (next == null)
                    bind.setVariable(SnmpNull.exception(0x82));
                else
                    binds.set(i, next);
            } catch (AgentSnmpException e) {
                return new int[] {e.getErrorStatus(), i + 1};
            }
        }
        return null;
    }

    private int[] getBulk(SnmpPDU pdu) {
        Vector request = pdu.getVariableBindings();
        Vector answer = new Vector();
        int n = request.size();
        int nonRepeaters = Math.min(Math.max(pdu.getNonRepeaters(), 0), n);
        int[][] current = new int[n][];
        for (int i = 0; i < n; i++)
            current[i] = ((SnmpVarBind) request.get(i)).getObjectID().toIntArray();
        try {
            for (int i = 0; i < nonRepeaters; i++)
                answer.add(nextOrEnd(current[i]));
            for (int r = 0; r < Math.max(pdu.getMaxRepetitions(), 0) && n > nonRepeaters; r++) {
                boolean allEnd = true;
                for (int i = nonRepeaters; i < n && answer.size() < MAX_BULK_BINDINGS; i++) {
                    SnmpVarBind next = nextOrEnd(current[i]);
                    answer.add(next);
                    if (!(next.getVariable() instanceof SnmpNull && next.getVariable().toString().equals("endOfMibView"))) {
                        current[i] = next.getObjectID().toIntArray();
                        allEnd = false;
                    }
                }
                if (allEnd || answer.size() >= MAX_BULK_BINDINGS)
                    break;
            }
        } catch (AgentSnmpException e) {
            return new int[] {e.getErrorStatus(), 1};
        }
        pdu.setVariableBindings(answer);
        return null;
    }

    private SnmpVarBind nextOrEnd(int[] oid) throws AgentSnmpException {
        SnmpVarBind next = next(oid);
        return next != null ? next : new SnmpVarBind(new SnmpOID(oid), SnmpNull.exception(0x82));
    }

    /** The first instance after oid in the MIB and its value; null at the end of the MIB. */
    private SnmpVarBind next(int[] oid) throws AgentSnmpException {
        for (MibNode column : columns()) {
            int[] c = column.getOID();
            boolean inside = utils.startsWith(oid, c);
            if (!inside && utils.compare(c, oid) < 0)
                continue;
            int[] asked = inside ? oid : c;
            SnmpVarBind bind = new SnmpVarBind(new SnmpOID(asked), null);
            SnmpAgentData data = registrations.get(registration(c));
            if (!(data instanceof GetNextSupported))
                continue;
            try {
                SnmpVar value = ((GetNextSupported) data).getNextReqMesg(asked, bind);
                int[] found = bind.getObjectID() == null ? null : bind.getObjectID().toIntArray();
                if (found != null && utils.compare(found, oid) > 0) {
                    bind.setVariable(value == null ? new SnmpNull() : value);
                    return bind;
                }
            } catch (AgentNoNextObject e) {
                // nothing more in this column: go on with the next one
            } catch (AgentSnmpException e) {
                if (e.getErrorStatus() == 0x82)
                    return null;
                throw e;
            }
        }
        return null;
    }

    private int[] set(Vector binds, boolean v1) {
        Map<String, List<Integer>> rows = new LinkedHashMap<>();
        Map<String, MibNode> rowHandler = new LinkedHashMap<>();
        for (int i = 0; i < binds.size(); i++) {
            int[] oid = ((SnmpVarBind) binds.get(i)).getObjectID().toIntArray();
            MibNode top = registration(oid);
            MibNode column = top == null ? null : node(top, oid);
            if (column == null || !column.isLeafObject())
                return new int[] {17, i + 1};
            String row = utils.arrayToString(column.getParent().getOID()) + "/"
                         + utils.arrayToString(utils.diffOfIntArrays(oid, column.getOID()));
            List<Integer> positions = rows.computeIfAbsent(row, k -> new ArrayList<>());
            if ("RowStatus".equals(column.getSyntax()))
                positions.add(0, i);
            else
                positions.add(i);
            rowHandler.put(row, top);
        }
        for (Map.Entry<String, List<Integer>> row : rows.entrySet()) {
            List<Integer> positions = row.getValue();
            Vector rowBinds = new Vector();
            for (int i : positions)
                rowBinds.add(binds.get(i));
            try {
                int[] oid = ((SnmpVarBind) rowBinds.get(0)).getObjectID().toIntArray();
                registrations.get(rowHandler.get(row.getKey())).setReqMesg(oid, rowBinds);
            } catch (AgentSnmpException e) {
                int at = e.getErrorIndex() >= 0 && e.getErrorIndex() < positions.size() ? e.getErrorIndex() : 0;
                int status = e.getErrorStatus() == 0x80 ? 17 : e.getErrorStatus() == 0x81 ? 11 : e.getErrorStatus();
                return new int[] {status, positions.get(at) + 1};
            }
        }
        return null;
    }

    /** v2c error status as v1 has it (RFC 3584). */
    private static int v1Status(int status) {
        switch (status) {
            case 7: case 8: case 9: case 10: case 12: return 3;
            case 6: case 11: case 16: case 17: case 18: case 0x80: case 0x81: case 0x82: return 2;
            case 13: case 14: case 15: return 5;
            default: return status;
        }
    }

    /** The registered subtree that holds oid (the deepest one). */
    private MibNode registration(int[] oid) {
        MibNode found = null;
        for (MibNode node : registrations.keySet())
            if (utils.startsWith(oid, node.getOID()) && (found == null || node.getOID().length > found.getOID().length))
                found = node;
        return found;
    }

    private static MibNode node(MibNode from, int[] oid) {
        MibNode node = from;
        for (boolean descended = true; descended; ) {
            descended = false;
            for (MibNode child : node.getChildList())
                if (utils.startsWith(oid, child.getOID())) {
                    node = child;
                    descended = true;
                    break;
                }
        }
        return node;
    }

    /** The columns (leaf objects) of the registered subtrees, in OID order. */
    private List<MibNode> columns() {
        if (columns == null) {
            List<MibNode> all = new ArrayList<>();
            for (MibNode node : registrations.keySet())
                collect(node, all);
            all.sort((a, b) -> utils.compare(a.getOID(), b.getOID()));
            columns = all;
        }
        return columns;
    }

    private static void collect(MibNode node, List<MibNode> into) {
        if (node.isLeafObject() && !into.contains(node))
            into.add(node);
        for (MibNode child : node.getChildList())
            collect(child, into);
    }

    /** The handler's text as the value of the node's SYNTAX (text that does not fit stays a string). */
    private static SnmpVar typed(MibNode node, String text) {
        if (text == null)
            return new SnmpNull();
        String syntax = node == null || node.getSyntax() == null ? "" : node.getSyntax();
        try {
            switch (syntax) {
                case "INTEGER": case "Integer32": case "RowStatus": case "Counter32": case "Gauge32":
                    return new SnmpInt(Integer.parseInt(text.trim()));
                case "TimeTicks":
                    return new SnmpTimeticks(Long.parseLong(text.trim()));
                default:
                    return new SnmpString(text);
            }
        } catch (NumberFormatException e) {
            return new SnmpString(text);
        }
    }
}
