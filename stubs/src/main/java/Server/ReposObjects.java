package Server;

import PrideTia.*;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-ins for the InterChange Server's repository objects (the server is not rebuilt), which
 * ReposSession hands out: each reads the component's document in the repository store
 * (Repository) and its runtime state in the domain (DomainStateManager). Templates and
 * collaborations give their ports (bus object references), properties and template; connectors their
 * supported business objects; maps and relationships start and stop as domain members; the
 * benchmark keeps a status per benchmark and submits the workload it generates as events; blobs
 * live in table CxReposBlobs of the repository database when -Dics.repository.url (with
 * ics.repository.user and ics.repository.password) names one, else in memory.
 */
public class ReposObjects {

    // ---- the component documents, read by local names (the documents are namespace-qualified)

    static Document parse(String xml) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            return factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new org.omg.CORBA.BAD_PARAM("The component's document cannot be read: " + e);
        }
    }

    static List<Element> elements(org.w3c.dom.Node parent, String localName) {
        List<Element> found = new ArrayList<>();
        NodeList all = parent instanceof Document ? ((Document) parent).getElementsByTagNameNS("*", localName)
            : ((Element) parent).getElementsByTagNameNS("*", localName);
        for (int i = 0; i < all.getLength(); i++)
            found.add((Element) all.item(i));
        return found;
    }

    static String text(Element parent, String localName) {
        List<Element> found = elements(parent, localName);
        return found.isEmpty() ? "" : found.get(0).getTextContent().trim();
    }

    static String attribute(Document doc, String localName, String attribute) {
        for (Element e : elements(doc, localName))
            if (e.hasAttribute(attribute))
                return e.getAttribute(attribute);
        return "";
    }

    /** The name/value properties of a document (property elements with name and value children). */
    static Map<String, String> properties(Document doc) {
        Map<String, String> properties = new java.util.LinkedHashMap<>();
        for (Element p : elements(doc, "property"))
            properties.put(text(p, "name"), text(p, "value"));
        return properties;
    }

    /** The source business object of a native map: the type of its first input business object. */
    static String sourceBusObj(Document map) {
        for (Element bo : elements(map, "GUIBusObj"))
            if (!elements(bo, "RoleIn").isEmpty())
                return bo.getAttribute("BOType");
        return "";
    }

    /** The business objects a connector supports. */
    static List<String> supportedBusObjs(Document connector) {
        List<String> names = new ArrayList<>();
        for (Element bo : elements(connector, "boDetails"))
            names.add(text(bo, "name"));
        return names;
    }

    // ---- enumerations and properties

    static class StringEnum extends IReposStringEnumPOA {
        private final Iterator<String> values;
        StringEnum(List<String> values) { this.values = values.iterator(); }
        public boolean IhasMoreElements() { return values.hasNext(); }
        public String InextElement() { return values.next(); }
    }

    static class Attributes extends IReposAttrEnumPOA {
        private final Iterator<Map.Entry<String, String>> values;
        private final POA poa;
        Attributes(Map<String, String> values, POA poa) { this.values = values.entrySet().iterator(); this.poa = poa; }
        public boolean IhasMoreElements() { return values.hasNext(); }
        public IReposAttribute InextElement() {
            Map.Entry<String, String> next = values.next();
            return IReposAttributeHelper.narrow(poa.reference(new IReposAttributePOA() {
                public String Iname() { return next.getKey(); }
                public String Ivalue() { return next.getValue(); }
            }));
        }
    }

    /** Activates servants in the root POA. */
    interface POA {
        org.omg.CORBA.Object reference(org.omg.PortableServer.Servant servant);
    }

    // ---- templates and collaborations

    static class Collaboration extends IReposCollaborationPOA {
        private final Repository.Component component;
        private final POA poa;

        Collaboration(Repository.Component component, POA poa) {
            this.component = component;
            this.poa = poa;
        }

        public IReposBusObjRefEnum IgetAllBusObjRefs() {
            Iterator<Element> ports = elements(parse(component.getXml()), "port").iterator();
            return IReposBusObjRefEnumHelper.narrow(poa.reference(new IReposBusObjRefEnumPOA() {
                public boolean IhasMoreElements() { return ports.hasNext(); }
                public IReposBusObjReference InextElement() {
                    String connector = ports.next().getAttribute("connectorName");
                    return IReposBusObjReferenceHelper.narrow(poa.reference(new IReposBusObjReferencePOA() {
                        public String IconnectorName() { return connector; }
                    }));
                }
            }));
        }

        public IReposProperty IgetProperty(String name) {
            Map<String, String> properties = properties(parse(component.getXml()));
            return IReposPropertyHelper.narrow(poa.reference(new IReposPropertyPOA() {
                public IReposAttrEnum IgetAllAttributes(boolean all) {
                    return IReposAttrEnumHelper.narrow(poa.reference(new Attributes(properties, poa)));
                }
            }));
        }

        public String IgetXMLTemplate(boolean delivered) {
            return component.getXml();
        }

        public int ImaxTranLevel() {
            String level = attribute(parse(component.getXml()), "configuration", "maxTranLevel");
            return level.isEmpty() ? 0 : Integer.parseInt(level);
        }

        public String IfromTemplate() {
            return attribute(parse(component.getXml()), "configuration", "fromTemplate");
        }
    }

    static class Connector extends IReposConnectorPOA {
        private final Repository.Component component;
        private final POA poa;

        Connector(Repository.Component component, POA poa) {
            this.component = component;
            this.poa = poa;
        }

        public IReposStringEnum IgetAllSupportedBusObjSpecs() {
            return IReposStringEnumHelper.narrow(poa.reference(new StringEnum(supportedBusObjs(parse(component.getXml())))));
        }
    }

    // ---- maps and relationships: runtime state in the domain

    static class NativeMap extends IReposNativeMapDefinitionPOA {
        private final Repository.Component component;
        private final DomainStateManager domain;

        NativeMap(Repository.Component component, DomainStateManager domain) {
            this.component = component;
            this.domain = domain;
        }

        public String IgetXMLDoc(boolean delivered) {
            return component.getXml();
        }

        public void IloadMap(NativeMapId id) {
            domain.setStatus(component.getName(), DomainStateManager.MAP, DomainStateManager.RUNNING);
        }

        public void IunloadMap(NativeMapId id) {
            domain.setStatus(component.getName(), DomainStateManager.MAP, DomainStateManager.STOPPED);
        }

        public int IgetStatus() {
            return domain.status(component.getName(), DomainStateManager.MAP);
        }
    }

    static class Relationship extends IReposRelationshipDefinitionPOA {
        private final Repository.Component component;
        private final DomainStateManager domain;
        private final Map<String, Boolean> cached;

        Relationship(Repository.Component component, DomainStateManager domain, Map<String, Boolean> cached) {
            this.component = component;
            this.domain = domain;
            this.cached = cached;
        }

        public void Istart() {
            domain.setStatus(component.getName(), DomainStateManager.RELATIONSHIP, DomainStateManager.RUNNING);
        }

        public void Istop() {
            domain.setStatus(component.getName(), DomainStateManager.RELATIONSHIP, DomainStateManager.STOPPED);
        }

        public int IgetState() {
            return domain.status(component.getName(), DomainStateManager.RELATIONSHIP);
        }

        public boolean IgetIsCached() {
            synchronized (cached) {
                Boolean isCached = cached.get(component.getName());
                return isCached != null ? isCached
                    : Boolean.parseBoolean(attribute(parse(component.getXml()), "configuration", "isCached"));
            }
        }

        public void IsetIsCached(boolean isCached) {
            synchronized (cached) {
                cached.put(component.getName(), isCached);
            }
        }
    }

    // ---- benchmarks: status 0 pending, 1 run, 2 stop (as CWICSBenchMarkImpl names them)

    static class Benchmark extends IReposBenchmarkPOA {
        private final InterChangeServer engine;
        private final Map<String, Integer> status = new HashMap<>();
        private final Map<String, StringBuilder> output = new HashMap<>();

        Benchmark(InterChangeServer engine) {
            this.engine = engine;
        }

        private void check(String name) throws ICwServerException {
            if (engine.repository.get("Benchmark", name) == null)
                throw new ICwServerException("No benchmark " + name);
        }

        public synchronized void IsetStatus(String name, int newStatus) throws ICwServerException {
            check(name);
            status.put(name, newStatus);
            output.computeIfAbsent(name, n -> new StringBuilder()).append("status ").append(newStatus).append('\n');
        }

        public synchronized int IgetStatus(String name) {
            return status.getOrDefault(name, 0);
        }

        public void Isave() {
            // the status is kept as it is set
        }

        public synchronized BenchmarkResultProperty IgetBenchOutputFile(String name) throws ICwServerException {
            check(name);
            return new BenchmarkResultProperty(output.getOrDefault(name, new StringBuilder()).toString());
        }

        // each workload entry is one event of the business object its file is named after
        public synchronized void IgenerateWorkload(String name, BenchWorkloadGen[] workload) throws ICwServerException {
            check(name);
            for (BenchWorkloadGen w : workload) {
                String file = new java.io.File(w.filename).getName();
                String busObj = file.indexOf('.') < 0 ? file : file.substring(0, file.indexOf('.'));
                engine.submitEvent(w.componentName, busObj);
                output.computeIfAbsent(name, n -> new StringBuilder())
                    .append("event ").append(busObj).append(" -> ").append(w.componentName).append('\n');
            }
        }
    }

    // ---- repository blobs

    static class Blobs {
        private final Map<String, byte[]> memory = new HashMap<>();
        private Connection db;

        synchronized Connection db() throws SQLException {
            String url = System.getProperty("ics.repository.url");
            if (url == null)
                return null;
            if (db == null) {
                db = DriverManager.getConnection(url, System.getProperty("ics.repository.user"),
                    System.getProperty("ics.repository.password"));
                if (!db.getMetaData().getTables(null, null, "cxreposblobs", null).next()
                        && !db.getMetaData().getTables(null, null, "CXREPOSBLOBS", null).next())
                    db.createStatement().execute("CREATE TABLE CxReposBlobs (componentType VARCHAR(80), id VARCHAR(255), "
                        + "modificationTime TIMESTAMP, blob " + ("PostgreSQL".equals(db.getMetaData().getDatabaseProductName()) ? "BYTEA" : "BLOB") + ")");
            }
            return db;
        }

        synchronized byte[] get(String type, String id) throws SQLException {
            Connection c = db();
            if (c == null)
                return memory.get(type + "/" + id);
            PreparedStatement select = c.prepareStatement("SELECT blob FROM CxReposBlobs WHERE componentType=? AND id=?");
            select.setString(1, type);
            select.setString(2, id);
            ResultSet rs = select.executeQuery();
            return rs.next() ? rs.getBytes(1) : null;
        }

        synchronized void put(String type, String id, byte[] data) throws SQLException {
            Connection c = db();
            if (c == null) {
                memory.put(type + "/" + id, data);
                return;
            }
            delete(type, id);
            PreparedStatement insert = c.prepareStatement("INSERT INTO CxReposBlobs (componentType, id, modificationTime, blob) VALUES (?, ?, ?, ?)");
            insert.setString(1, type);
            insert.setString(2, id);
            insert.setTimestamp(3, new Timestamp(System.currentTimeMillis()));
            insert.setBytes(4, data);
            insert.executeUpdate();
        }

        synchronized void delete(String type, String id) throws SQLException {
            Connection c = db();
            if (c == null) {
                memory.remove(type + "/" + id);
                return;
            }
            PreparedStatement delete = c.prepareStatement("DELETE FROM CxReposBlobs WHERE componentType=? AND id=?");
            delete.setString(1, type);
            delete.setString(2, id);
            delete.executeUpdate();
        }
    }

    static class Blob extends IReposBlobPOA {
        private final Blobs blobs;
        private final String type;
        private String id;
        private byte[] data;

        Blob(Blobs blobs, String type, String id, byte[] data) {
            this.blobs = blobs;
            this.type = type;
            this.id = id;
            this.data = data;
        }

        public synchronized byte[] IgetBlob() { return data == null ? new byte[0] : data; }
        public synchronized String IgetText() { return new String(IgetBlob(), StandardCharsets.UTF_8); }
        public synchronized void IsetId(String id) { this.id = id; }
        public synchronized void IsetBlob(byte[] blob) { data = blob; }

        public synchronized void Isave() throws ICwServerException {
            try {
                blobs.put(type, id, IgetBlob());
            } catch (SQLException e) {
                throw new ICwServerException(e.toString());
            }
        }

        public synchronized void Iupdate() throws ICwServerException {
            try {
                if (blobs.get(type, id) == null)
                    throw new ICwServerException("No blob " + type + ":" + id);
                blobs.put(type, id, IgetBlob());
            } catch (SQLException e) {
                throw new ICwServerException(e.toString());
            }
        }

        public synchronized void Idelete() throws ICwServerException {
            try {
                blobs.delete(type, id);
            } catch (SQLException e) {
                throw new ICwServerException(e.toString());
            }
        }
    }

    // ---- runtime entity queries: validation of a database URL or of a deployed connection pool

    static String runtimeEntityConfig(Repository repository, String query) throws ICwServerException {
        Document doc = parse(query);
        for (Element url : elements(doc, "DatabaseURLQuery")) {
            connect(text(url, "JdbcUrl"), text(url, "Username"), text(url, "Password"));
            return "<RuntimeEntitiesResult><DatabaseURLQuery result=\"valid\"/></RuntimeEntitiesResult>";
        }
        for (Element pool : elements(doc, "UserConnectionPoolQuery")) {
            String name = pool.getAttribute("name");
            Repository.Component conn = repository.get("DBConnection", name);
            if (conn == null)
                throw new ICwServerException("No connection pool " + name);
            Document config = parse(conn.getXml());
            connect(text(config.getDocumentElement(), "jdbcUrl"), text(config.getDocumentElement(), "login"),
                text(config.getDocumentElement(), "password"));
            return "<RuntimeEntitiesResult><UserConnectionPoolQuery name=\"" + name + "\" result=\"valid\"/></RuntimeEntitiesResult>";
        }
        throw new ICwServerException("Unknown runtime entity query");
    }

    private static void connect(String url, String user, String password) throws ICwServerException {
        try (Connection c = DriverManager.getConnection(url, user, password)) {
            // a connection could be opened: the settings are valid
        } catch (SQLException e) {
            throw new ICwServerException("Cannot connect to " + url + ": " + e.getMessage());
        }
    }
}
