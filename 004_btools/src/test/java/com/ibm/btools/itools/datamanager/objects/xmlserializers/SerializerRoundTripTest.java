/*
 * Checks that each kind of data-manager object survives a round trip through its XML serializer. A
 * test builds an object in memory or reads it from a fixture, writes it with saveTo into a byte
 * array, then reads those bytes into a fresh instance with loadFrom and asserts the fields came
 * back. The business object is first translated from a legacy text definition into an XSD in a
 * per-test temporary directory. The tests share no state: each one works only on the objects it
 * creates.
 */
package com.ibm.btools.itools.datamanager.objects.xmlserializers;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.btools.itools.common.exceptions.CWCoreException;
import com.ibm.btools.itools.datamanager.CWConstants;
import com.ibm.btools.itools.datamanager.objects.CWBODefVerb;
import com.ibm.btools.itools.datamanager.objects.CWBenchMarkBO;
import com.ibm.btools.itools.datamanager.objects.CWBenchMarkComponent;
import com.ibm.btools.itools.datamanager.objects.CWBenchMarkInfo;
import com.ibm.btools.itools.datamanager.objects.CWBusObjAttribute;
import com.ibm.btools.itools.datamanager.objects.CWBusObjRef;
import com.ibm.btools.itools.datamanager.objects.CWDBConnection;
import com.ibm.btools.itools.datamanager.objects.CWDBPool;
import com.ibm.btools.itools.datamanager.objects.CWJobSchedules;
import com.ibm.btools.itools.datamanager.objects.CWPropAttribute;
import com.ibm.btools.itools.datamanager.objects.CWScheduleEntry;
import com.ibm.btools.itools.datamanager.objects.ICWObjDescr;
import com.ibm.btools.itools.datamanager.objects.legacy.Translators.TransBusObjWorkspace;
import com.ibm.btools.itools.serverconnection.monitor.CWDateDef;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The data manager's objects saved to their XML and loaded back through the xmlserializers. */
class SerializerRoundTripTest {

    /**
     * A relative path, resolved against the working directory, so the tests must run from the
     * directory that contains 004_btools.
     */
    static final Path DATA = Paths.get("004_btools/src/test/resources/datamanager");

    /**
     * JUnit gives each test a fresh directory here; only businessObject writes to it.
     */
    @TempDir Path tmp;

    /**
     * Serializes into memory so that no file is involved between save and reload.
     */
    static byte[] save(ICWObjDescr o) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        o.saveTo(out);
        return out.toByteArray();
    }

    /**
     * Fails the test if loadFrom reports false, and returns the same instance typed as T, so the
     * caller can chain getters on the concrete class.
     */
    static <T extends ICWObjDescr> T load(T o, byte[] xml) {
        assertTrue(o.loadFrom(new ByteArrayInputStream(xml)));
        return o;
    }

    /**
     * Opens a new stream on every call, which is why the template fixture can be read a second
     * time for the static description lookup.
     */
    static InputStream file(String name) throws Exception {
        return new FileInputStream(DATA.resolve(name).toFile());
    }

    /**
     * The loop runs the same assertions on the object read from the fixture and on its reloaded
     * copy. A field that loadFrom drops fails on the first object, and one that saveTo drops fails
     * only on the second.
     */
    @Test
    void collaborationTemplate() throws Exception {
        TemplateObject t = new TemplateObject();
        t.loadFrom(file("OrderSync.xml"));
        TemplateObject back = load(new TemplateObject(), save(t));
        for (TemplateObject o : new TemplateObject[] { t, back }) {
            assertEquals("Synchronizes orders", o.getDescription());
            assertEquals("Best", o.getMinTransLevel());
            assertEquals("3", ((CWPropAttribute) o.getUserProperties().get("RETRY")).getValue());
            assertEquals(Set.of("LONGLIVED"), o.getProperties("SystemProperties").keySet());
            assertEquals(Map.of("p1", new Vector<>(List.of("CustId", "CustName"))), o.getProbeConfigs());
            CWBusObjRef ref = (CWBusObjRef) o.getBORefs()[0];
            assertEquals("From Customer PortConnector true false", ref.getName() + " " + ref.getBOType() + " "
                    + ref.getConnectorName() + " " + ref.isRequired() + " " + ref.isConfigured());
            CWBODefVerb verb = ref.getVerbs()[0];
            assertEquals("Create CreateScn true", verb.m_strName + " " + verb.m_strScenario + " " + verb.m_bSubscribesEvents);
        }
        // The static getDescription reads the description straight from a stream, without building
        // a TemplateObject first.
        assertEquals("Synchronizes orders", TemplateObject.getDescription(file("OrderSync.xml")));
    }

    @Test
    void collaborationObject() {
        CollabObject c = new CollabObject();
        c.setObjName("OrderSyncObj");
        c.setTemplate("OrderSync");
        CWBusObjRef ref = new CWBusObjRef("From");
        ref.setBOType("Customer");
        ref.attachConnector("PortConnector");
        ref.setBindingRule("Access::Inbound");
        CWBODefVerb verb = new CWBODefVerb("Create");
        verb.m_strScenario = "CreateScn";
        ref.setVerbs(new CWBODefVerb[] { verb });
        ref.addExternalMap("CustMap", true);
        c.setBORefs(new Object[] { ref });
        // Map.of is immutable, so it is copied into a raw HashMap before being handed over as the
        // object's property table.
        c.setProperties("PropertyValues", new HashMap(Map.of("RETRY", new CWPropAttribute("RETRY", "3", "retries"))));
        c.setConfigProperties(new HashMap(Map.of("traceLevel", "2")));
        c.setObjectState(8);

        // The inbound maps are expected to read back as [CustMap], so the map added with true
        // comes back through getInboundMaps.
        CollabObject back = load(new CollabObject(), save(c));
        assertEquals("OrderSyncObj OrderSync 8 2", back.getName() + " " + back.getTemplate() + " " + back.getObjectState() + " "
                + back.getConfigProperties().get("traceLevel"));
        CWBusObjRef r = (CWBusObjRef) back.getBORefs()[0];
        assertEquals("From Customer PortConnector Create/CreateScn [CustMap]", r.getName() + " " + r.getBOType() + " "
                + r.getConnectorName() + " " + r.getVerbs()[0].m_strName + "/" + r.getVerbs()[0].m_strScenario + " "
                + Arrays.toString(r.getInboundMaps()));
        assertEquals("retries", ((CWPropAttribute) back.getProperties("PropertyValues").get("RETRY")).getDescription());
    }

    @Test
    void connector() throws Exception {
        ConnectorObject k = new ConnectorObject();
        k.loadFrom(file("PortConnector.xml"));
        // The fixture already holds one association, written in the form BO:map.
        assertArrayEquals(new String[] { "Order:OrderMap" }, k.getAssociatedMapNames());
        k.setObjName("PortConnector2");
        k.addAssociatedMapandBOInfo("CustMap", "Customer");   // (map, BO), as CWConnector calls it
        k.addAssociatedMapandBOInfo("<None>", "Item");
        k.addSupportedBO("Item");
        k.addConnectorProperty("Colour", "blue");                  // it has no user properties yet

        // Each association goes in as (map, BO) but comes back as BO:map, after the one from the
        // fixture. For example, ("CustMap", "Customer") reads back as "Customer:CustMap", and
        // ("<None>", "Item") reads back as "Item:<None>".
        ConnectorObject back = load(new ConnectorObject(), save(k));
        // The user properties come back as HierarchicalProperty.property entries, and only the
        // first one's name is checked.
        assertEquals("Colour", ((com.ibm.btools.entity.HierarchicalProperty.property) back.getUserProperties().nextElement()).name.getValue());
        assertEquals("PortConnector2", back.getName());
        assertArrayEquals(new String[] { "Order:OrderMap", "Customer:CustMap", "Item:<None>" }, back.getAssociatedMapNames());
        assertArrayEquals(new String[] { "Customer", "Item" }, back.getSupportedBONames());
        assertTrue(back.isAgentSuppBusinessObject("Customer"));
    }

    @Test
    void businessObject() throws Exception {
        // The legacy text definition must be read with fromRcFile before toXsdDirectory writes
        // Customer.xsd into tmp, the file loaded just below.
        TransBusObjWorkspace ws = new TransBusObjWorkspace(tmp.toString());
        ws.fromRcFile("004_btools/src/test/resources/legacy/Customer.txt");
        ws.toXsdDirectory();
        BusinessObject bo = new BusinessObject("Customer");
        bo.loadFrom(new FileInputStream(tmp.resolve("Customer.xsd").toFile()));
        bo.addVerb("Update", "");

        BusinessObject back = load(new BusinessObject("Customer"), save(bo));
        assertEquals("1.0.0", back.getVersion());
        assertEquals("cn=customer", back.getAppSpecificInfo());
        StringBuilder attrs = new StringBuilder();
        // getAttributes(false) is turned into one line per attribute. Keys add ",key", required
        // attributes add ",req", and only non-simple types add their cardinality. So HomeAddress
        // of type Address shows ",card 1".
        for (CWBusObjAttribute a : back.getAttributes(false))
            attrs.append(a.m_strName).append(':').append(a.m_strType).append(a.m_isKey ? ",key" : "")
                 .append(a.m_isRequired ? ",req" : "").append(a.m_isSimpleType ? "" : ",card " + a.m_strCardinality).append(' ');
        assertEquals("CustId:Integer,key,req CustName:String HomeAddress:Address,card 1 ObjectEventId:String ", attrs.toString());
        assertEquals("80", back.getAttribute("CustName").m_strMaxLength);
        assertEquals("create info", back.getVerb("Create").m_strAppInfo);
        // The translated definition supplies two verbs, Create among them, and the Update added
        // above makes three.
        assertEquals(3, back.getVerbs(false).length);
        // Only the one non-simple attribute type, Address, is expected among the object attribute
        // type names.
        assertEquals(Set.of("Address"), back.getObjAttrTypeNames());
    }

    @Test
    void dbConnectionAndRelationshipKeepTheirNamespace() {
        DBConnObject d = new DBConnObject();
        d.setObjName("OrdersDB");
        d.setURL("jdbc:db://127.0.0.1/orders", 0);
        d.setUserName("ics");
        d.setMaxConnections(-1);
        d.setDBPools(new HashMap(Map.of("P1", new CWDBPool("P1", 3))));
        byte[] xml = save(d);
        // The saved XML must declare the cw prefix on the root element itself, and the
        // relationship object below is checked the same way.
        assertTrue(new String(xml, StandardCharsets.UTF_8).contains("<cw:DBConnection xmlns:cw="));
        DBConnObject db = load(new DBConnObject(), xml);
        // A negative maximum of -1 has to survive the round trip unchanged.
        assertEquals("OrdersDB jdbc:db://127.0.0.1/orders ics -1", db.getName() + " " + db.getURL() + " " + db.getUserName() + " " + db.getMaxConnections());
        assertEquals(3, ((CWDBPool) db.getDBPools().get("P1")).getMaxConnections());

        RelObject r = new RelObject();
        r.setObjName("CustRel");
        r.setIsCachedProperty(true);
        xml = save(r);
        assertTrue(new String(xml, StandardCharsets.UTF_8).contains("<cw:Relationship xmlns:cw="));
        assertTrue(load(new RelObject(), xml).getIsCachedProperty());
    }

    @Test
    void sqlServerConnectionWithoutDatabaseName() {
        CWDBConnection c = new CWDBConnection(null, "OrdersDB");
        c.setDBMSType(4);
        c.setHostName("127.0.0.1");
        c.setPort("1433");
        // With DBMS type 4 and no database name set, the URL ends right after host:port with a
        // lone semicolon.
        assertEquals("jdbc:ibm-valredor:sqlserver://127.0.0.1:1433;", c.getURL());
    }

    @Test
    void unreadableScheduleIsNotSavedOver() {
        // The anonymous subclass feeds saveObj a truncated document through getInputStream, and
        // saveObj is expected to throw CWCoreException for it.
        CWJobSchedules s = new CWJobSchedules(null) {
            public InputStream getInputStream() { return new ByteArrayInputStream("<cw:Schedule".getBytes()); }
        };
        assertThrows(CWCoreException.class, s::saveObj);
    }

    @Test
    void schedule() {
        CWScheduleEntry e = new CWScheduleEntry();
        e.m_lID = 7;
        e.m_strStatus = "enabled";
        e.m_nComponentType = CWConstants.COLLABOBJ_TYPE;
        e.m_strComponentName = "OrderSyncObj";
        e.m_scheduleEvent.m_strAction = "start";
        e.m_scheduleEvent.m_Date = new CWDateDef(15, 3, 2024);
        e.m_scheduleEvent.m_Date.m_nHour = 10;
        // The zone is the JVM default, so the expected hour and date are read back in the same
        // zone they were set in.
        e.m_scheduleEvent.m_Date.m_strTimeZone = java.util.TimeZone.getDefault().getID();
        // The next occurrence is the same CWDateDef instance as the start date.
        e.m_scheduleEvent.m_NextOccurence = e.m_scheduleEvent.m_Date;
        e.m_scheduleEvent.m_lRecurrenceType = 3;
        e.m_scheduleEvent.m_lRecurrencePeriod = 2;
        ScheduleObject s = new ScheduleObject();
        s.setScheduleEntries(new HashSet(Set.of(e)));

        CWScheduleEntry f = (CWScheduleEntry) load(new ScheduleObject(), save(s)).getScheduleEntries().iterator().next();
        CWDateDef date = f.m_scheduleEvent.m_Date;
        // 8195 is the value this assertion expects for CWConstants.COLLABOBJ_TYPE after the round
        // trip.
        assertEquals("7 8195 OrderSyncObj start 3 2", f.m_lID + " " + f.m_nComponentType + " " + f.m_strComponentName + " "
                + f.m_scheduleEvent.m_strAction + " " + f.m_scheduleEvent.m_lRecurrenceType + " " + f.m_scheduleEvent.m_lRecurrencePeriod);
        assertEquals("15.3.2024 10", date.m_nDay + "." + date.m_nMonth + "." + date.m_nYear + " " + date.m_nHour);
        // A root element without the cw prefix and namespace must make loadFrom return false
        // rather than throw.
        assertFalse(new ScheduleObject().loadFrom(new ByteArrayInputStream("<Schedule>".getBytes())));
    }

    @Test
    void serverConfiguration() throws Exception {
        ConfigObject g = new ConfigObject();
        g.loadFrom(file("ICS1.xml"));
        // The fixture's CORBA section holds only PORT 1050.
        assertEquals(Map.of("PORT", "1050"), g.getSection("CORBA"));
        // setSection replaces the whole section: PORT changes, HOST is added, and EMAIL is a
        // section the fixture lacked.
        g.setSection("CORBA", new HashMap(Map.of("PORT", "1051", "HOST", "127.0.0.1")));
        g.setSection("EMAIL", new HashMap(Map.of("SERVER", "localhost")));

        ConfigObject back = load(new ConfigObject(), save(g));
        assertEquals(Map.of("PORT", "1051", "HOST", "127.0.0.1"), back.getSection("CORBA"));
        assertEquals(Map.of("SERVER", "localhost"), back.getSection("EMAIL"));
        // A section that was never set reads back as an empty map, not null.
        assertEquals(Map.of(), back.getSection("NONE"));
    }

    @Test
    void benchmark() {
        BenchmarkObject b = new BenchmarkObject();
        b.setObjName("Bench1");
        // The three constructor arguments read back as type 1, status "enabled" and trace level
        // "3".
        b.setBenchMarkInfo(new CWBenchMarkInfo(1, "enabled", "3"));
        b.setBenchMarkProperty("Duration", "60");
        CWBenchMarkComponent comp = new CWBenchMarkComponent();
        comp.m_strCompName = "PortConnector";
        comp.m_nCompType = CWConstants.CONNECTOR_TYPE;
        CWBenchMarkBO bo = new CWBenchMarkBO();
        bo.m_strBOName = "Customer";
        bo.addVerb("Create");
        comp.addBenchMarkBO(bo);
        b.setBenchMarkComponents(List.of(comp));

        BenchmarkObject back = load(new BenchmarkObject(), save(b));
        CWBenchMarkInfo info = back.getBenchMarkInfo();
        assertEquals("1 enabled 3 60", info.getBMType() + " " + info.getStatus() + " " + info.getTraceLevel() + " " + back.getBenchMarkProperty("Duration"));
        CWBenchMarkComponent c = (CWBenchMarkComponent) back.getBenchMarkComponents().get(0);
        // 8196 is the value expected here for CWConstants.CONNECTOR_TYPE.
        assertEquals("PortConnector 8196 Customer", c.m_strCompName + " " + c.m_nCompType + " " + ((CWBenchMarkBO) c.benchMarkBOArrayList.get(0)).m_strBOName);
    }

    @Test
    void nativeMap() {
        NativeMapObject m = new NativeMapObject();
        m.setObjName("CustMap");
        // Per the assertions below, names traversed with "1" come back as source BOs and names
        // traversed with "2" as destination BOs.
        m.traverseBoTypeNames(new String[] { "Customer" }, "1");
        m.traverseBoTypeNames(new String[] { "Client" }, "2");
        m.setProperties("PropertyValues", new HashMap(Map.of("X", new CWPropAttribute("X", "1", "d"))));

        NativeMapObject back = load(new NativeMapObject(), save(m));
        assertEquals("CustMap", back.getName());
        assertArrayEquals(new String[] { "Customer" }, back.getSourceBoNames());
        assertArrayEquals(new String[] { "Client" }, back.getDestBoNames());
        assertEquals("1", ((CWPropAttribute) back.getProperties("PropertyValues").get("X")).getValue());
    }
}
