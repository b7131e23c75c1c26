package Server;

import PrideTia.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;

/**
 * Stand-ins for the InterChange Server's smaller engine services (the server is not rebuilt), which
 * InterChangeServer hands out: the submission manager (the server's time zone), the map service
 * (which maps take which source business object, from the maps and connectors the server knows),
 * the relationship services (reloading a relationship's cache) and flow tracing (a trace level per
 * business object).
 */
public class EngineServices {

    static class Submission extends ISubmissionPOA {
        public String IgetTimeZone() {
            return TimeZone.getDefault().getID();
        }
    }

    /** The maps the server knows by source business object, and the connectors' supported and bound maps. */
    static class MapService extends IMapServicePOA {
        final Map<String, String> sourceBusObj = new LinkedHashMap<>();
        final Map<String, Set<String>> supported = new HashMap<>(), explicitMaps = new HashMap<>();

        public synchronized DtpMapAttributes IgetImplicitMap(String connector, String[] supportedBOs, String[] bos) {
            for (String bo : bos)
                for (Map.Entry<String, String> map : sourceBusObj.entrySet())
                    if (map.getValue().equals(bo) && List.of(supportedBOs).contains(bo))
                        return attributes(connector, map.getKey());
            return new DtpMapAttributes("", "", false);
        }

        public synchronized DtpMapAttributes[] IgetAllToBeDeployedMaps(String connector) {
            List<DtpMapAttributes> maps = new ArrayList<>();
            Set<String> bos = supported.getOrDefault(connector, new TreeSet<>());
            for (Map.Entry<String, String> map : sourceBusObj.entrySet())
                if (bos.contains(map.getValue()))
                    maps.add(attributes(connector, map.getKey()));
            return maps.toArray(new DtpMapAttributes[0]);
        }

        public synchronized DtpMapAttributes[] IgetSameSrcBOsMaps(String[] bos) {
            List<DtpMapAttributes> maps = new ArrayList<>();
            for (Map.Entry<String, String> map : sourceBusObj.entrySet())
                if (List.of(bos).contains(map.getValue()))
                    maps.add(new DtpMapAttributes(map.getKey(), map.getValue(), false));
            return maps.toArray(new DtpMapAttributes[0]);
        }

        private DtpMapAttributes attributes(String connector, String map) {
            return new DtpMapAttributes(map, sourceBusObj.get(map),
                explicitMaps.getOrDefault(connector, Set.of()).contains(map));
        }
    }

    /** Relationships whose cache is reloaded must be members of the domain. */
    static class RelationshipServices extends IRelationshipServicesPOA {
        private final DomainStateManager domain;
        final Map<String, Long> reloaded = new HashMap<>();

        RelationshipServices(DomainStateManager domain) {
            this.domain = domain;
        }

        public synchronized void IreloadRelationshipCache(String relationship) throws ICwServerException {
            if (!domain.contains(relationship, DomainStateManager.RELATIONSHIP))
                throw new ICwServerException("No relationship " + relationship);
            reloaded.put(relationship, System.currentTimeMillis());
        }
    }

    static class FlowTracing extends ICxFlowTracingPOA {
        private final Map<String, Integer> levels = new HashMap<>();

        public synchronized void IsetBusObjFlowTraceLevel(String busObj, int level) {
            levels.put(busObj, level);
        }

        public synchronized int IgetBusObjFlowTraceLevel(String busObj) {
            return levels.getOrDefault(busObj, 0);
        }
    }
}
