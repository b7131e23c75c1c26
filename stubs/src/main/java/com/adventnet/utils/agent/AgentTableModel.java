package com.adventnet.utils.agent;

import java.util.Vector;

/**
 * Stand-in for AdventNet's AgentTableModel: the rows of a MIB table, kept in the order of their
 * instance OIDs.
 */
public class AgentTableModel {

    private final Vector rows = new Vector();

    public synchronized void setTableElements(Vector elements) {
        rows.clear();
        if (elements != null)
            for (Object row : elements)
                addRow((TableEntry) row);
    }

    /** The rows in order (a copy). */
    public synchronized Vector getTableElements() {
        return new Vector(rows);
    }

    public synchronized void addRow(TableEntry entry) {
        int i = 0;
        while (i < rows.size() && utils.compare(instance((TableEntry) rows.get(i)), instance(entry)) <= 0)
            i++;
        rows.add(i, entry);
    }

    public synchronized void deleteRow(TableEntry entry) {
        rows.remove(entry);
    }

    public synchronized int size() {
        return rows.size();
    }

    public synchronized TableEntry getEntryAt(int index) {
        return index >= 0 && index < rows.size() ? (TableEntry) rows.get(index) : null;
    }

    /** The row whose instance OID is the one given, or null. */
    public synchronized TableEntry get(int[] instanceOID) {
        for (Object row : rows)
            if (utils.compare(instance((TableEntry) row), instanceOID) == 0)
                return (TableEntry) row;
        return null;
    }

    public synchronized TableEntry getFirstEntry() {
        return getEntryAt(0);
    }

    /** The row after the one given, or null (also for a row not in the table). */
    public synchronized TableEntry getNextEntry(TableEntry entry) {
        int i = rows.indexOf(entry);
        return i < 0 ? null : getEntryAt(i + 1);
    }

    /** The first row whose instance OID comes after the one given, or null. */
    public synchronized TableEntry getNext(int[] instanceOID) {
        for (Object row : rows)
            if (utils.compare(instance((TableEntry) row), instanceOID) > 0)
                return (TableEntry) row;
        return null;
    }

    private static int[] instance(TableEntry entry) {
        return entry.getInstanceOID();
    }
}
