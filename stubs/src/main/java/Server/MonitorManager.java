/*
 * In this stub every monitor value comes from counters held in memory; only stateChanged, event,
 * sessionOpened and sessionClosed, called from inside the package, change them. The persisted
 * statistics and the state change log are lists in memory, and nothing writes them anywhere.
 */
package Server;

import PrideTia.*;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

/**
 * Stand-in for the InterChange Server's monitor manager (the server is not rebuilt). Its values are
 * counted from what happens on the stand-in: state changes of the domain's members (start time,
 * up time, the state change log), events submitted to a collaboration or sent by a connector,
 * repository sessions opened and closed (the server's connections). Component types are those of
 * the clients: 0 the server, 1 a collaboration, 2 a connector. A component whose persistence
 * schedule is not 0 has its statistics persisted at each change; one whose state monitoring is on
 * (the default) has its state changes logged. Monitors that nothing here feeds answer "".
 */
public class MonitorManager extends IMonitorManagerPOA {

    static final String ENABLED = "StateMonitoringEnabled", DISABLED = "StateMonitoringDisabled";
    private static final String[] PERSISTED = {"totalEvents", "failedEvents", "successfulEvents",
        "successfulCalls", "failedCalls", "totalCalls", "currentEvents", "totalBusObjSent", "totalBusObjRcvd"};

    private static class Stats {
        long startTime, lastEvent;
        /**
         * calls and failedCalls are never raised and received is never filled in this stub, so the
         * access-event monitors always read 0 and ConnRequestsProc has no rows.
         */
        long events, failed, queued, calls, failedCalls;
        final Map<String, Long> sent = new TreeMap<>(), received = new TreeMap<>();
    }

    private static class Entry {
        final String key, name, value;
        final long time = System.currentTimeMillis();
        Entry(String key, String name, String value) { this.key = key; this.name = name; this.value = value; }
    }

    final long boot = System.currentTimeMillis();
    private final Map<String, Stats> stats = new HashMap<>();
    private final List<Entry> persisted = new ArrayList<>();
    private final List<Entry> stateLog = new ArrayList<>();
    private final Map<String, Integer> schedules = new HashMap<>();
    private final Map<String, String> stateMonitoring = new HashMap<>();
    private int sessionsOpen, sessionsCreated, highWaterMark;
    DomainStateManager domain;

    private static String key(int type, String name) {
        return type == 0 ? "0/" : type + "/" + name;
    }

    private Stats stats(String key) {
        return stats.computeIfAbsent(key, k -> new Stats());
    }

    private void check(int type, String name) throws ICwServerException {
        if (type != 0 && !domain.contains(name, type))
            throw new ICwServerException("No component " + name + " of type " + type);
    }

    // ---- what happens on the stand-in

    synchronized void stateChanged(int type, String name, int status) {
        String key = key(type, name);
        Stats s = stats(key);
        if (status == DomainStateManager.RUNNING && s.startTime == 0)
            s.startTime = System.currentTimeMillis();
        else if (status != DomainStateManager.RUNNING && status != DomainStateManager.PAUSED)
            s.startTime = 0;
        if (!DISABLED.equals(stateMonitoring.get(key)))
            stateLog.add(new Entry(key, name, status == DomainStateManager.RUNNING ? "Running"
                : status == DomainStateManager.PAUSED ? "Paused" : status == DomainStateManager.STOPPED ? "Stopped" : "Unknown"));
        persist(key);
    }

    /** An event for a business object reaches a collaboration or leaves a connector. */
    synchronized void event(int type, String name, String busObj, int status) {
        String key = key(type, name);
        Stats s = stats(key), server = stats(key(0, null));
        boolean ok = status == DomainStateManager.RUNNING;
        if (type == DomainStateManager.COLLABORATION && status == DomainStateManager.PAUSED) {
            s.queued++;
        } else {
            s.events++;
            server.events++;
            if (!ok) {
                s.failed++;
                server.failed++;
            } else if (type == DomainStateManager.CONNECTOR) {
                s.sent.merge(busObj, 1L, Long::sum);
            }
        }
        s.lastEvent = System.currentTimeMillis();
        persist(key);
        persist(key(0, null));
    }

    synchronized void sessionOpened() {
        sessionsCreated++;
        highWaterMark = Math.max(highWaterMark, ++sessionsOpen);
    }

    synchronized void sessionClosed() {
        sessionsOpen--;
    }

    private void persist(String key) {
        Integer schedule = schedules.get(key);
        if (schedule == null || schedule == 0)
            return;
        for (String name : PERSISTED)
            persisted.add(new Entry(key, name, persistentValue(stats(key), name)));
    }

    private static String persistentValue(Stats s, String name) {
        switch (name) {
            case "totalEvents": return String.valueOf(s.events);
            case "failedEvents": return String.valueOf(s.failed);
            case "successfulEvents": return String.valueOf(s.events - s.failed);
            case "successfulCalls": return String.valueOf(s.calls - s.failedCalls);
            case "failedCalls": return String.valueOf(s.failedCalls);
            case "totalCalls": return String.valueOf(s.calls);
            case "currentEvents": return String.valueOf(s.queued);
            case "totalBusObjSent": return String.valueOf(s.sent.values().stream().mapToLong(Long::longValue).sum());
            case "totalBusObjRcvd": return String.valueOf(s.received.values().stream().mapToLong(Long::longValue).sum());
            default: return "";
        }
    }

    // ---- IMonitorManager

    public synchronized MonitorValue[] IpollMonitors(String name, String type, RequiredMonitorNames[] names)
            throws ICwServerException {
        int nType = Integer.parseInt(type);
        check(nType, name);
        Stats s = stats(key(nType, name));
        MonitorValue[] values = new MonitorValue[names.length];
        for (int i = 0; i < names.length; i++)
            values[i] = monitor(s, names[i].monitorName);
        // a monitor asked alone that has no value (a stopped collaboration's running mode) is not answered
        if (values.length == 1 && values[0].value.isEmpty() && values[0].MonitorElements.length == 0)
            return new MonitorValue[0];
        return values;
    }

    private MonitorValue monitor(Stats s, String name) {
        long now = System.currentTimeMillis();
        switch (name) {
            case "ConnRequestsProc":
                return perBusObj(name, s.received, "ConnRequestsBusObjName", "ConnRequestsNum");
            case "ConnEventsRetrieved":
                return perBusObj(name, s.sent, "ConnEventsBusObjName", "ConnEventsNum");
        }
        String value;
        switch (name) {
            case "ServerBootTime": value = new Date(boot).toString(); break;
            case "ServerUpTime": value = String.valueOf(now - boot); break;
            // The maximum comes from the ics.maxConnections system property, and is 0 when it is
            // unset; it does not limit the sessions that are counted below.
            case "ServerMaxNumOfConnections": value = String.valueOf(Integer.getInteger("ics.maxConnections", 0)); break;
            case "ServerNumOfConnectionsInUse": value = String.valueOf(sessionsOpen); break;
            case "ServerHighWaterMark": value = String.valueOf(highWaterMark); break;
            case "ServerNumOfConnectionsCreated": value = String.valueOf(sessionsCreated); break;
            case "ServerNumOfEventsProcessed": case "CollabNumOfEventsProc": value = String.valueOf(s.events); break;
            case "ServerNumOfEventsFailed": case "CollabNumOfEventsFailed": value = String.valueOf(s.failed); break;
            case "ServerNumOfEventsSuccedded": case "CollabNumOfEventsSuccedded": value = String.valueOf(s.events - s.failed); break;
            case "ServerNumOfAccessEvents": case "CollabNumOfAccessEvents": value = String.valueOf(s.calls); break;
            case "ServerNumOfFailedAccessEvents": case "CollabNumOfFailedAccessEvents": value = String.valueOf(s.failedCalls); break;
            case "ServerNumOfSucceddedAccessEvents": case "CollabNumOfSucceddedAccessEvents": value = String.valueOf(s.calls - s.failedCalls); break;
            case "CollabStartTime": case "ConnStartTime": value = s.startTime == 0 ? "" : new Date(s.startTime).toString(); break;
            case "CollabUpTime": case "ConnUpTime": value = String.valueOf(s.startTime == 0 ? 0 : now - s.startTime); break;
            case "CollabCurrentTime": value = String.valueOf(now); break;
            case "CollabIdleTime": value = String.valueOf(s.startTime == 0 ? 0 : now - Math.max(s.startTime, s.lastEvent)); break;
            case "CollabNumOfEventsQueued": case "CollabNumOfBufferedEvents": value = String.valueOf(s.queued); break;
            case "CollabRunningMode": value = s.startTime == 0 ? "" : "Normal"; break;
            default: value = "";
        }
        return new MonitorValue(name, value, new MonitorValue[0]);
    }

    private static MonitorValue perBusObj(String name, Map<String, Long> counts, String boName, String numName) {
        List<MonitorValue> rows = new ArrayList<>();
        for (Map.Entry<String, Long> count : counts.entrySet())
            rows.add(new MonitorValue("", "", new MonitorValue[] {
                new MonitorValue(boName, count.getKey(), new MonitorValue[0]),
                new MonitorValue(numName, String.valueOf(count.getValue()), new MonitorValue[0])}));
        return new MonitorValue(name, "", rows.toArray(new MonitorValue[0]));
    }

    public synchronized PersistentMonitors[] IpollPersistentStatistics(int type, String name, String subName,
            RequiredMonitorNames[] names, DateDef startTime, DateDef endTime) throws ICwServerException {
        check(type, name);
        long from = millis(startTime), to = millis(endTime);
        PersistentMonitors[] result = new PersistentMonitors[names.length];
        for (int i = 0; i < names.length; i++) {
            List<PersistentMonitorValues> values = new ArrayList<>();
            for (Entry e : persisted)
                if (e.key.equals(key(type, name)) && e.name.equals(names[i].monitorName) && e.time >= from && e.time <= to)
                    values.add(new PersistentMonitorValues(e.value, dateDef(e.time)));
            result[i] = new PersistentMonitors(names[i].monitorName, values.toArray(new PersistentMonitorValues[0]));
        }
        return result;
    }

    public synchronized StateChangeValues[] IgetStateChangeLog(int type, String name, String subName,
            DateDef startTime, DateDef endTime) throws ICwServerException {
        check(type, name);
        long from = millis(startTime), to = millis(endTime);
        List<StateChangeValues> log = new ArrayList<>();
        for (Entry e : stateLog)
            if (e.key.equals(key(type, name)) && e.time >= from && e.time <= to)
                log.add(new StateChangeValues(e.value, dateDef(e.time)));
        return log.toArray(new StateChangeValues[0]);
    }

    public synchronized boolean IsetPersistenceSchedule(int type, String name, String subName, int interval)
            throws ICwServerException {
        check(type, name);
        if (interval < 0)
            return false;
        schedules.put(key(type, name), interval);
        return true;
    }

    public synchronized int IgetPersistenceSchedule(int type, String name, String subName) throws ICwServerException {
        check(type, name);
        return schedules.getOrDefault(key(type, name), 0);
    }

    public synchronized String IgetStateMonitoring(int type, String name, String subName) throws ICwServerException {
        check(type, name);
        return stateMonitoring.getOrDefault(key(type, name), ENABLED);
    }

    public synchronized boolean IsetStateMonitoring(int type, String name, String subName, String value)
            throws ICwServerException {
        check(type, name);
        if (!ENABLED.equals(value) && !DISABLED.equals(value))
            return false;
        stateMonitoring.put(key(type, name), value);
        return true;
    }

    public synchronized boolean IresetStatistics(int type, String name, String subName) throws ICwServerException {
        check(type, name);
        // Every counter is dropped except startTime, which is copied to the new entry, so up time
        // and idle time keep running after a reset.
        Stats old = stats.remove(key(type, name));
        if (old != null)
            stats(key(type, name)).startTime = old.startTime;
        return true;
    }

    public synchronized boolean IdeleteStatisticsForDuration(DateDef startTime, DateDef endTime) {
        // This stub always answers true, even when no entry fell inside the range.
        return remove(persisted, millis(startTime), millis(endTime));
    }

    public synchronized boolean IdeleteStateChangeLogForDuration(DateDef startTime, DateDef endTime) {
        return remove(stateLog, millis(startTime), millis(endTime));
    }

    private static boolean remove(List<Entry> entries, long from, long to) {
        for (Iterator<Entry> i = entries.iterator(); i.hasNext();) {
            long time = i.next().time;
            if (time >= from && time <= to)
                i.remove();
        }
        return true;
    }

    // DateDef has the fields of a Calendar (month from 0), as CWICSServerProject.getCalendar reads them
    static long millis(DateDef d) {
        // An empty or null timezone falls back to the JVM default, while dateDef always writes the
        // default zone's ID.
        Calendar cal = Calendar.getInstance(d.timezone == null || d.timezone.isEmpty()
            ? TimeZone.getDefault() : TimeZone.getTimeZone(d.timezone));
        cal.clear();
        cal.set(d.year, d.month, d.day, d.hour, d.minute, d.second);
        cal.set(Calendar.MILLISECOND, d.miliseconds);
        return cal.getTimeInMillis();
    }

    static DateDef dateDef(long time) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        return new DateDef(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE),
            cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND),
            cal.get(Calendar.MILLISECOND), cal.getTimeZone().getID());
    }
}
