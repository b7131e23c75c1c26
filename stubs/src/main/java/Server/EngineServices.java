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
 * (which maps take which source business object, from the maps and connectors deployed),
 * the relationship services (reloading a relationship's cache) and flow tracing (a trace level per
 * business object).
 */
public class EngineServices {

    static class Submission extends ISubmissionPOA {
        public String IgetTimeZone() {
            return TimeZone.getDefault().getID();
        }
    }

    /** The deployed maps by source business object; a connector's supported business objects and associated (bound) maps. */
    static class MapService extends IMapServicePOA {
        private final Repository repository;

        MapService(Repository repository) {
            this.repository = repository;
        }

        // map name -> source business object, of every deployed native map
        private Map<String, String> sources() {
            Map<String, String> sources = new LinkedHashMap<>();
            for (Repository.Component map : repository.find(Repository.ANY_NAME, "NativeMap"))
                sources.put(map.getName(), ReposObjects.sourceBusObj(ReposObjects.parse(map.getXml())));
            return sources;
        }

        private Set<String> explicitMaps(String connector) {
            Repository.Component c = repository.get("Connector", connector);
            Set<String> maps = new TreeSet<>();
            if (c != null)
                for (org.w3c.dom.Element map : ReposObjects.elements(ReposObjects.parse(c.getXml()), "mapDescription"))
                    maps.add(ReposObjects.text(map, "value"));
            return maps;
        }

        public DtpMapAttributes IgetImplicitMap(String connector, String[] supportedBOs, String[] bos) {
            for (Map.Entry<String, String> map : sources().entrySet())
                if (List.of(bos).contains(map.getValue()) && List.of(supportedBOs).contains(map.getValue()))
                    return new DtpMapAttributes(map.getKey(), map.getValue(), explicitMaps(connector).contains(map.getKey()));
            return new DtpMapAttributes("", "", false);
        }

        public DtpMapAttributes[] IgetAllToBeDeployedMaps(String connector) {
            Repository.Component c = repository.get("Connector", connector);
            List<String> bos = c == null ? List.of() : ReposObjects.supportedBusObjs(ReposObjects.parse(c.getXml()));
            List<DtpMapAttributes> maps = new ArrayList<>();
            for (Map.Entry<String, String> map : sources().entrySet())
                if (bos.contains(map.getValue()))
                    maps.add(new DtpMapAttributes(map.getKey(), map.getValue(), explicitMaps(connector).contains(map.getKey())));
            return maps.toArray(new DtpMapAttributes[0]);
        }

        public DtpMapAttributes[] IgetSameSrcBOsMaps(String[] bos) {
            List<DtpMapAttributes> maps = new ArrayList<>();
            for (Map.Entry<String, String> map : sources().entrySet())
                if (List.of(bos).contains(map.getValue()))
                    maps.add(new DtpMapAttributes(map.getKey(), map.getValue(), false));
            return maps.toArray(new DtpMapAttributes[0]);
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
