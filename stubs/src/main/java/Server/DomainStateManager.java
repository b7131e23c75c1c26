package Server;

import PrideTia.*;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.omg.CORBA.SystemException;

/**
 * Stand-in for the InterChange Server's domain state manager (the server is not rebuilt): the
 * members of the server's domain (collaborations, connectors and their agents, maps,
 * relationships), each with its state, and the listeners that are told of every change. Member
 * types and states are the numbers the clients use (CWICSServerProject.getObjectType and
 * convertObjectState, the SNMP agent's status + 1). Every listener hears every change, in order,
 * on a thread of its own, so no request waits on a client's callback; a listener whose call fails
 * is dropped. The interest masks of a listener's event are kept but not applied.
 */
public class DomainStateManager extends IDomainStateManagerPOA {

    public static final int SERVER = 0, COLLABORATION = 1, CONNECTOR = 2, AGENT = 3, MAP = 6, RELATIONSHIP = 7;
    public static final int RUNNING = 4, STOPPED = 6, PAUSED = 8, UNKNOWN = 11;

    private final Map<String, IDomainMemberDef> members = new LinkedHashMap<>();
    private final Map<String, Listener> listeners = new LinkedHashMap<>();
    private final MonitorManager monitors;

    DomainStateManager(MonitorManager monitors) {
        this.monitors = monitors;
    }

    private static String key(String name, int type) {
        return type + "/" + name;
    }

    public synchronized IDomainMemberDef[] IgetMembers(int type) {
        List<IDomainMemberDef> found = new ArrayList<>();
        for (IDomainMemberDef member : members.values())
            if (member.type == type)
                found.add(copy(member));
        return found.toArray(new IDomainMemberDef[0]);
    }

    public synchronized IDomainMemberDef IgetMemberIgnoreVersion(String name, int type) {
        IDomainMemberDef member = members.get(key(name, type));
        return member == null ? new IDomainMemberDef(name, type, UNKNOWN) : copy(member);
    }

    public synchronized void IaddListener(IDomainStateListenerDef listener) {
        Listener old = listeners.put(listener.callbackName + "/" + listener.event.clientName, new Listener(listener.event.callback));
        if (old != null)
            old.calls.shutdown();
    }

    public synchronized void IremoveListener(IDomainStateListenerDef listener) {
        Listener old = listeners.remove(listener.callbackName + "/" + listener.event.clientName);
        if (old != null)
            old.calls.shutdown();
    }

    /** A client's callback and the thread that calls it. */
    private static class Listener {
        final IDomainStateCallback callback;
        final ExecutorService calls = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "domain state listener");
            t.setDaemon(true);
            return t;
        });

        Listener(IDomainStateCallback callback) {
            this.callback = callback;
        }
    }

    /** Adds a member in the given state unless it is there already (a connector brings its agent). */
    public void add(String name, int type, int status) {
        synchronized (this) {
            if (members.containsKey(key(name, type)))
                return;
            members.put(key(name, type), new IDomainMemberDef(name, type, UNKNOWN));
        }
        if (type == CONNECTOR)
            add(name, AGENT, status);
        setStatus(name, type, status);
    }

    public synchronized boolean contains(String name, int type) {
        return members.containsKey(key(name, type));
    }

    public synchronized int status(String name, int type) {
        IDomainMemberDef member = members.get(key(name, type));
        return member == null ? UNKNOWN : member.status;
    }

    /** Changes a member's state, has the monitors count it and tells every listener. */
    public void setStatus(String name, int type, int status) {
        IDomainMemberDef changed;
        synchronized (this) {
            IDomainMemberDef member = members.get(key(name, type));
            if (member == null)
                return;
            member.status = status;
            changed = copy(member);
        }
        monitors.stateChanged(type, name, status);
        synchronized (this) {
            listeners.forEach((key, listener) -> listener.calls.execute(() -> {
                try {
                    listener.callback.InotifyCallback(changed);
                } catch (SystemException gone) {
                    // a listener that cannot be reached any more is dropped, with what it has not been told yet
                    synchronized (this) {
                        if (listeners.remove(key, listener))
                            listener.calls.shutdownNow();
                    }
                }
            }));
        }
    }

    synchronized List<IDomainMemberDef> all() {
        List<IDomainMemberDef> all = new ArrayList<>();
        for (IDomainMemberDef member : members.values())
            all.add(copy(member));
        return all;
    }

    private static IDomainMemberDef copy(IDomainMemberDef member) {
        return new IDomainMemberDef(member.name, member.type, member.status);
    }
}
