package com.adventnet.snmp.mibs.agent;

import com.adventnet.snmp.mibs.MibNode;
import com.adventnet.snmp.snmp2.SnmpVar;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/** Stand-in for AdventNet's AgentMibUtil: the instance OID of index values. */
public class AgentMibUtil {

    /**
     * Encodes the index values (SnmpVar) for the index nodes: a string as its length and bytes,
     * a number as one sub-identifier.
     */
    public static int[] encodeInstanceString(Vector indexes, Vector indexNodes) {
        List<Integer> oid = new ArrayList<>();
        for (int i = 0; i < indexes.size(); i++) {
            SnmpVar value = (SnmpVar) indexes.get(i);
            MibNode node = (MibNode) indexNodes.get(i);
            if (node != null && node.isStringSyntax()) {
                byte[] bytes = value.toString().getBytes(StandardCharsets.UTF_8);
                oid.add(bytes.length);
                for (byte b : bytes)
                    oid.add(b & 0xFF);
            } else {
                oid.add(Integer.parseInt(value.toString().trim()));
            }
        }
        return oid.stream().mapToInt(Integer::intValue).toArray();
    }
}
