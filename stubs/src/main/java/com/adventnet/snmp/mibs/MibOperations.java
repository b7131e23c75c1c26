package com.adventnet.snmp.mibs;

import com.adventnet.snmp.snmp2.SnmpOID;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for AdventNet's MibOperations: loads MIB modules and finds their nodes by label or OID.
 * It reads the subset of SMI that a MIB written for this agent uses: "x OBJECT IDENTIFIER ::=
 * { parent n }", OBJECT-TYPE with SYNTAX, and other macros (NOTIFICATION-TYPE,
 * MODULE-IDENTITY, ...) down to their "::= { parent n }". IMPORTS and type definitions are skipped;
 * the nodes from iso to enterprises are known. A comment line "-- HANDLER label class" names the
 * SnmpAgentData class that serves the subtree of label (see InterprettedAgent).
 */
public class MibOperations {

    private static final Pattern HANDLER = Pattern.compile("^\\s*--\\s*HANDLER\\s+(\\S+)\\s+(\\S+)\\s*$", Pattern.MULTILINE);
    private static final Pattern TOKEN = Pattern.compile("\"[^\"]*\"|::=|[{}(),;|]|\\.\\.|[A-Za-z0-9_\\-.]+");

    private final Map<String, MibNode> byLabel = new HashMap<>();
    private final MibNode root = new MibNode("", new int[0], null);
    private final Map<String, String> handlers = new LinkedHashMap<>();

    public MibOperations() {
        String[][] known = { {"iso", "1"}, {"org", "1.3"}, {"dod", "1.3.6"}, {"internet", "1.3.6.1"},
            {"mgmt", "1.3.6.1.2"}, {"mib-2", "1.3.6.1.2.1"}, {"private", "1.3.6.1.4"}, {"enterprises", "1.3.6.1.4.1"} };
        for (String[] k : known)
            add(new MibNode(k[0], new SnmpOID(k[1]).toIntArray(), null));
    }

    /** The labels of the subtrees and the handler classes named for them, in file order. */
    public Map<String, String> getHandlers() {
        return handlers;
    }

    /**
     * Reads a single file and resolves no IMPORTS, so each parent must be defined here or be one
     * of the known nodes. AdventNet's loader takes several file names separated by spaces and also
     * loads the modules they import.
     */
    public void loadMibModules(String fileName) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(fileName)), StandardCharsets.ISO_8859_1);
        Matcher h = HANDLER.matcher(text);
        while (h.find())
            handlers.put(h.group(1), h.group(2));
        StringBuilder code = new StringBuilder();
        for (String line : text.split("\n")) {
            int comment = line.indexOf("--");
            code.append(comment >= 0 ? line.substring(0, comment) : line).append('\n');
        }
        List<String> tokens = new ArrayList<>();
        Matcher m = TOKEN.matcher(code);
        while (m.find())
            tokens.add(m.group());
        List<Object[]> pending = new ArrayList<>();   // label, parent label, sub-ids, syntax
        for (int i = 0; i < tokens.size(); i++) {
            String t = tokens.get(i);
            if (t.equals("IMPORTS")) {
                while (i < tokens.size() && !tokens.get(i).equals(";"))
                    i++;
                continue;
            }
            if (i + 1 >= tokens.size() || !Character.isLowerCase(t.charAt(0)))
                continue;
            String macro = tokens.get(i + 1);
            boolean objectId = macro.equals("OBJECT") && i + 2 < tokens.size() && tokens.get(i + 2).equals("IDENTIFIER");
            if (!objectId && !macro.matches("[A-Z][A-Z\\-]*-[A-Z]+|OBJECT-TYPE"))
                continue;
            int assign = tokens.subList(i, tokens.size()).indexOf("::=");
            if (assign < 0 || i + assign + 1 >= tokens.size() || !tokens.get(i + assign + 1).equals("{"))
                continue;
            assign += i;
            String syntax = null;
            if (macro.equals("OBJECT-TYPE"))
                for (int j = i + 2; j < assign; j++)
                    if (tokens.get(j).equals("SYNTAX"))
                        syntax = syntax(tokens, j + 1);
            List<Integer> subIds = new ArrayList<>();
            int j = assign + 3;
            for (; j < tokens.size() && !tokens.get(j).equals("}"); j++)
                subIds.add(Integer.parseInt(tokens.get(j)));
            pending.add(new Object[] {t, tokens.get(assign + 2), subIds, syntax});
            i = j;
        }
        // parents may be defined after their children: resolve until nothing changes
        boolean progress = true;
        while (!pending.isEmpty() && progress) {
            progress = false;
            for (Object[] p : new ArrayList<>(pending)) {
                MibNode parent = byLabel.get((String) p[1]);
                if (parent == null)
                    continue;
                List<Integer> subIds = (List<Integer>) p[2];
                int[] parentOid = parent.getOID();
                int[] oid = Arrays.copyOf(parentOid, parentOid.length + subIds.size());
                for (int k = 0; k < subIds.size(); k++)
                    oid[parentOid.length + k] = subIds.get(k);
                add(new MibNode((String) p[0], oid, (String) p[3]));
                pending.remove(p);
                progress = true;
            }
        }
        if (!pending.isEmpty())
            throw new IOException(fileName + ": unknown parent of " + pending.get(0)[0]);
    }

    private static String syntax(List<String> tokens, int j) {
        String first = tokens.get(j);
        if ((first.equals("OCTET") || first.equals("OBJECT") || first.equals("SEQUENCE")) && j + 1 < tokens.size())
            return first + " " + tokens.get(j + 1);
        return first;
    }

    private void add(MibNode node) {
        byLabel.put(node.getLabel(), node);
        MibNode parent = root;
        int[] oid = node.getOID();
        for (boolean descended = true; descended; ) {
            descended = false;
            for (MibNode child : parent.getChildList()) {
                int[] c = child.getOID();
                if (c.length < oid.length && Arrays.equals(c, Arrays.copyOf(oid, c.length))) {
                    parent = child;
                    descended = true;
                    break;
                }
            }
        }
        parent.addChild(node);
    }

    public MibNode getMibNode(String label) {
        return byLabel.get(label);
    }

    /** The deepest node whose OID begins the given one (the column of an instance OID), or null. */
    public MibNode getMibNode(SnmpOID oid) {
        int[] o = oid == null ? null : oid.toIntArray();
        if (o == null)
            return null;
        MibNode node = root;
        for (boolean descended = true; descended; ) {
            descended = false;
            for (MibNode child : node.getChildList()) {
                int[] c = child.getOID();
                if (c.length <= o.length && Arrays.equals(c, Arrays.copyOf(o, c.length))) {
                    node = child;
                    descended = true;
                    break;
                }
            }
        }
        return node == root ? null : node;
    }
}
