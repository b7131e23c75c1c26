package com.adventnet.snmp.mibs;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Stand-in for AdventNet's MibNode: one node of a loaded MIB (label, OID, SYNTAX) with its
 * place in the tree.
 */
public class MibNode {

    private final String label;
    private final int[] oid;
    private final String syntax;
    private MibNode parent;
    private final List<MibNode> children = new ArrayList<>();

    public MibNode(String label, int[] oid, String syntax) {
        this.label = label;
        this.oid = oid;
        this.syntax = syntax;
    }

    public String getLabel() {
        return label;
    }

    public int[] getOID() {
        return oid.clone();
    }

    /** The SYNTAX type name ("INTEGER", "DisplayString", "TimeTicks", "RowStatus", "SEQUENCE OF", ...), or null. */
    public String getSyntax() {
        return syntax;
    }

    public MibNode getParent() {
        return parent;
    }

    /** The children in the order of their sub-identifiers. */
    public List<MibNode> getChildList() {
        return children;
    }

    /** For a table: the labels of its columns (the children of its entry); null for other nodes. */
    public Vector getTableItems() {
        if (!"SEQUENCE OF".equals(syntax) || children.isEmpty())
            return null;
        Vector items = new Vector();
        for (MibNode column : children.get(0).children)
            items.add(column.label);
        return items;
    }

    /** A column of a table (its parent is a table entry) or a scalar object with a syntax. */
    public boolean isLeafObject() {
        return syntax != null && !syntax.startsWith("SEQUENCE") && children.isEmpty();
    }

    /** The value of the index sub-identifiers is a string (length and characters). */
    public boolean isStringSyntax() {
        return syntax != null && (syntax.equals("DisplayString") || syntax.equals("OCTET STRING"));
    }

    public void addChild(MibNode child) {
        child.parent = this;
        int i = 0;
        while (i < children.size() && children.get(i).oid[oid.length] < child.oid[oid.length])
            i++;
        children.add(i, child);
    }
}
