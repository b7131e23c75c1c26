/*
 * Holds the public static jobs that EclipseHost.run finds by name and invokes inside the plug-in;
 * each job asserts with JUnit against CWEclipseDataManager.getInstance() and the files under
 * Platform.getLocation(). All jobs share one workspace and one running plug-in, so each creates
 * projects under names of its own. projects and projectsFoundAgain form a pair across a restart of
 * Eclipse. saveMap and saveTemplate write map and template XML through a project's object
 * connection. preparedLib combines them with a business object and compiles the map and template.
 * reposCopyFile and deployToServer both start from such a project, and objectsOf hands them its
 * three objects. The server jobs rely on ICSE and the jar deployed to it before Eclipse started.
 */
package com.ibm.btools.itools.eclipsedatamanager;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.btools.itools.common.exceptions.CWCoreException;
import com.ibm.btools.itools.datamanager.CWConstants;
import com.ibm.btools.itools.datamanager.CWDataManager;
import com.ibm.btools.itools.datamanager.CWFolder;
import com.ibm.btools.itools.datamanager.CWProject;
import com.ibm.btools.itools.datamanager.ICWResource;
import com.ibm.btools.itools.serverconnection.CWICSServerProject;

import PrineVel.metadata.client.ProcessingInstructions;
import com.ibm.btools.entity.CollabTemplate2.CollabTemplate2;
import com.ibm.btools.entity.CollabTemplate2.GUIProperty;
import com.ibm.btools.entity.NativeMap2.NativeMap2;
import com.ibm.btools.itools.cwconverter.CWConverterWrapper;
import com.ibm.btools.itools.cwconverter.converters.IConverterMonitor;
import com.ibm.btools.itools.cwconverter.utils.Utils;
import com.ibm.btools.itools.datamanager.objects.CWAdocObject;
import com.ibm.btools.itools.datamanager.objects.CWBaseObject;
import com.ibm.btools.itools.datamanager.objects.CWCollabTemplate;
import com.ibm.btools.itools.datamanager.objects.CWHFXModel;
import com.ibm.btools.itools.datamanager.objects.CWIAObject;
import com.ibm.btools.orion.NoNameSpaceXmlSerializer;
import com.ibm.btools.orion.XmlEntity;
import com.ibm.btools.orion.XmlSerializer;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Platform;

/**
 * The data manager's jobs, run inside the headless Eclipse by
 * EclipseDataManagerTest (loaded by the plug-in's class loader).
 */
public class EclipseJobs {

    /** Systems, user and WAS projects created with their natures; a second one of a name is refused. */
    public static void projects() throws Exception {
        // The plug-in's activator must already have run for getDefault to return an instance.
        assertNotNull(DatamanagerPlugin.getDefault());
        CWEclipseDataManager dm = CWEclipseDataManager.getInstance();
        String ws = Platform.getLocation().toString();
        // A systems project, an ICS user project and a WAS user project; repeating the name Orders
        // makes createICSProject return false rather than throw.
        assertTrue(dm.createICSProject("ICSLib", ws, CWConstants.SYSTEMPROJECT_TYPE, null));
        assertTrue(dm.createICSProject("Orders", ws, CWConstants.ICSUSERPROJECT_TYPE, null));
        assertTrue(dm.createICSProject("WasApp", ws, CWConstants.WASUSERPROJECT_TYPE, null));
        assertFalse(dm.createICSProject("Orders", ws, CWConstants.ICSUSERPROJECT_TYPE, null));
        IProject lib = DatamanagerPlugin.getWorkspace().getRoot().getProject("ICSLib");
        assertTrue(lib.hasNature("com.ibm.btools.itools.datamanager.ICSNature"));
        assertTrue(lib.getFolder("Maps").exists());
        assertTrue(DatamanagerPlugin.getWorkspace().getRoot().getProject("WasApp").hasNature("com.ibm.btools.itools.datamanager.WASProjectNature"));
        // getAllUserProjects lists both user kinds, ICS and WAS, but not the systems project.
        assertTrue(userProjects(dm).containsAll(List.of("Orders", "WasApp")));
        assertFalse(userProjects(dm).contains("ICSLib"));
    }

    /**
     * Every element of getAllUserProjects is cast to CWProject, and only its name is kept.
     */
    static List<String> userProjects(CWEclipseDataManager dm) {
        List<String> names = new ArrayList<>();
        for (Object p : dm.getAllUserProjects()) names.add(((CWProject) p).getName());
        return names;
    }

    /** After the workspace is reopened, the projects are found again by their natures; one is deleted. */
    public static void projectsFoundAgain() throws Exception {
        CWEclipseDataManager dm = CWEclipseDataManager.getInstance();
        // The manager here belongs to the restarted plug-in, so the projects are looked up only
        // after refreshProjects has rescanned the workspace.
        dm.refreshProjects(true);
        assertNotNull(dm.getProject("ICSLib", CWConstants.SYSTEMPROJECT_TYPE));
        assertTrue(userProjects(dm).containsAll(List.of("Orders", "WasApp")));
        // Deleting removes both the workspace project and its entry in the manager's list of user
        // projects.
        assertTrue(dm.deleteProject("WasApp", CWConstants.WASUSERPROJECT_TYPE, true));
        assertFalse(DatamanagerPlugin.getWorkspace().getRoot().getProject("WasApp").exists());
        assertFalse(userProjects(dm).contains("WasApp"));
    }

    /** Objects and folders of a systems project, and a shortcut in a user project. */
    public static void objects() throws Exception {
        CWEclipseDataManager dm = CWEclipseDataManager.getInstance();
        String ws = Platform.getLocation().toString();
        assertTrue(dm.createICSProject("ObjLib", ws, CWConstants.SYSTEMPROJECT_TYPE, null));
        CWEclipseProject lib = (CWEclipseProject) dm.getProject("ObjLib", CWConstants.SYSTEMPROJECT_TYPE);
        String xsd = "<schema name=\"Customer\"/>";
        // createObject only makes the object; its contents reach disk through saveObj on the
        // project's object connection, and refreshProject is needed before getBusObj finds it
        // again.
        CWBaseObject bo = lib.createObject("Customer", CWConstants.BUSOBJ_TYPE);
        assertTrue(lib.getObjConnection(bo.getFullName(), CWConstants.BUSOBJ_TYPE, bo.getParent()).saveObj(new ByteArrayInputStream(xsd.getBytes("UTF-8"))));
        assertTrue(lib.refreshProject(true));
        bo = lib.getBusObj("Customer", false);
        assertNotNull(bo);
        // Reading by project, file name and type returns the same bytes as reading through the
        // object itself.
        assertEquals(xsd, new String(dm.getFileReader("ObjLib", "Customer.xsd", CWConstants.BUSOBJ_TYPE).readAllBytes(), "UTF-8"));
        assertEquals(xsd, new String(bo.getInputStream().readAllBytes(), "UTF-8"));

        CWBaseObject con = lib.createObject("PortConnector", CWConstants.CONNECTOR_TYPE);
        assertTrue(lib.getObjConnection(con.getFullName(), CWConstants.CONNECTOR_TYPE, con.getParent()).saveObj(
            Files.newInputStream(Path.of("004_btools/src/test/resources/datamanager/PortConnector.xml"))));
        // The relationship sample comes from the 003_btools resources, and saving it places
        // CustRel.cwr under Relationships/DynamicRelationships.
        CWBaseObject rel = lib.createObject("CustRel", CWConstants.DYNAMICRELATIONSHIP_TYPE);
        assertTrue(lib.getObjConnection(rel.getFullName(), CWConstants.DYNAMICRELATIONSHIP_TYPE, rel.getParent()).saveObj(
            Files.newInputStream(Path.of("003_btools/src/test/resources/samples/Relationship.xml"))));
        assertTrue(lib.refreshProject(true));
        assertNotNull(lib.getConnector("PortConnector", false));
        assertTrue(Files.exists(Path.of(ws, "ObjLib", "Relationships", "DynamicRelationships", "CustRel.cwr")));
        assertNotNull(lib.getDynamicRelationship("CustRel", true));

        CWFolder extra = (CWFolder) lib.newResource("Extra", 2);
        assertTrue(lib.addResource(extra));
        // Copies the business object's file into the folder, so both Extra and Other end up
        // holding Customer.xsd.
        assertTrue(lib.copyResource(bo, extra));
        assertTrue(Files.exists(Path.of(ws, "ObjLib", "Extra", "Customer.xsd")));
        CWFolder other = (CWFolder) lib.newResource("Other", 2);
        assertTrue(lib.addResource(other));
        assertTrue(lib.copyResource(bo, other));
        // Renaming Extra to Other, a folder that already exists, throws; renaming it to Renamed
        // moves its contents and removes Extra from disk.
        assertThrows(CWCoreException.class, () -> lib.renameFolder("Other", extra));
        assertTrue(lib.renameFolder("Renamed", extra));
        assertTrue(Files.exists(Path.of(ws, "ObjLib", "Renamed", "Customer.xsd")));
        assertFalse(Files.exists(Path.of(ws, "ObjLib", "Extra")));
        // findResource locates the folder by its new name; deleting it removes the directory.
        CWFolder renamed = (CWFolder) lib.findResource("Renamed");
        assertTrue(lib.deleteResource(renamed));
        assertFalse(Files.exists(Path.of(ws, "ObjLib", "Renamed")));

        assertTrue(dm.createICSProject("ObjUser", ws, CWConstants.ICSUSERPROJECT_TYPE, null));
        CWEclipseProject user = (CWEclipseProject) dm.getProject("ObjUser", CWConstants.ICSUSERPROJECT_TYPE);
        // A shortcut is a file named CustomerLink in the user project whose text names the target
        // object.
        assertTrue(user.addResource(user.newShortcut("CustomerLink", "ObjLib", "Customer", CWConstants.BUSOBJ_TYPE)));
        assertTrue(Files.readString(Path.of(ws, "ObjUser", "CustomerLink")).contains("Customer"));
        // A business object made by the systems project cannot be added to a user project:
        // addResource returns false.
        assertFalse(user.addResource(lib.createObject("Order", CWConstants.BUSOBJ_TYPE)));
    }

    /** Integration application, ADoc and HFX model objects, each in its own folder. */
    public static void iaAdocHfxObjects() throws Exception {
        // These are static flags on CWDataManager, so IA, ADoc and HFX support stay switched on
        // for every job that runs after this one in the same plug-in.
        CWDataManager.m_bIASupport = CWDataManager.m_bADocSupport = CWDataManager.m_bHFXSupport = true;
        CWEclipseDataManager dm = CWEclipseDataManager.getInstance();
        String ws = Platform.getLocation().toString();
        assertTrue(dm.createICSProject("IALib", ws, CWConstants.SYSTEMPROJECT_TYPE, null));
        CWEclipseProject lib = (CWEclipseProject) dm.getProject("IALib", CWConstants.SYSTEMPROJECT_TYPE);

        CWIAObject ia = (CWIAObject) lib.createObject("OrderApp", CWConstants.IA_TYPE);
        // The IA object saves itself, unlike the business object above, and its file goes to
        // IntegrationApplications as OrderApp.iax.
        assertTrue(ia.saveObj(new ByteArrayInputStream("<ia/>".getBytes("UTF-8"))));
        assertTrue(Files.exists(Path.of(ws, "IALib", "IntegrationApplications", "OrderApp.iax")));
        assertTrue(lib.refreshProject(true));
        ia = lib.getIAObject("OrderApp", false);
        assertEquals(CWConstants.IA_TYPE, ia.getType());
        assertEquals("<ia/>", new String(ia.getInputStream().readAllBytes(), "UTF-8"));
        assertNotNull(ia.getIResource());

        CWAdocObject adoc = (CWAdocObject) lib.createObject("OrderDoc", CWConstants.ADOCOBJECT_TYPE);
        assertTrue(adoc.saveObj(new ByteArrayInputStream("<adoc/>".getBytes("UTF-8"))));
        assertEquals("<adoc/>", new String(adoc.getInputStream().readAllBytes(), "UTF-8"));
        // The ADoc's file has no extension and sits in ADocs.
        assertTrue(Files.exists(Path.of(ws, "IALib", "ADocs", "OrderDoc")));

        // The model's directory and .org file are created on disk first; the model object added
        // afterwards sits under BusinessModels and finds sales.org through getOrgFile.
        Files.createDirectories(Path.of(ws, "IALib", "BusinessModels", "Sales"));
        Files.writeString(Path.of(ws, "IALib", "BusinessModels", "Sales", "sales.org"), "org");
        CWHFXModel model = (CWHFXModel) lib.createObject("Sales", CWConstants.HFX_TYPE);
        lib.addObject(model);
        assertEquals("BusinessModels", model.getParent().getName());
        assertTrue(model.getOrgFile().endsWith("sales.org"));
    }

    /** A map saved in a systems project, compiled (JavaMaker), then broken and compiled again. */
    public static void compileMap() throws Exception {
        CWEclipseDataManager dm = CWEclipseDataManager.getInstance();
        assertTrue(dm.createICSProject("MapLib", Platform.getLocation().toString(), CWConstants.SYSTEMPROJECT_TYPE, null));
        CWEclipseProject lib = (CWEclipseProject) dm.getProject("MapLib", CWConstants.SYSTEMPROJECT_TYPE);
        CWBaseObject map = lib.createObject("OrderMap", CWConstants.MAP_TYPE);
        saveMap(lib, map, "int total = 1 + 2;");
        // The map is registered with addObject directly instead of by refreshing the project.
        lib.addObject(map);
        // An empty array means the compile reported no errors.
        assertArrayEquals(new String[0], lib.compileMap("OrderMap"));
        Path classes = Path.of(lib.getLocation(lib.getJavaClassesFolder(CWConstants.MAP_TYPE)));
        assertTrue(Files.exists(classes.resolve("OrderMap.class")));
        assertNotNull(lib.getJavaStream("OrderMap", CWConstants.MAP_TYPE));

        // Assigning a string to an int breaks the generated Java; compileMap returns one message,
        // of the form file:line followed by the compiler's error text.
        saveMap(lib, map, "int total = \"1\";");
        String[] result = lib.compileMap("OrderMap");
        assertEquals(1, result.length);
        assertTrue(result[0].startsWith("OrderMap.java:5: ERROR: incompatible types"), result[0]);
        // The designer form of the compile reports the same failure as Success="false" inside its
        // returned string.
        assertTrue(lib.compileMapForDesigner("OrderMap").contains("Success=\"false\""));
    }

    /** A template's imports, properties and version read from its file; its Java compiled (JavaMaker). */
    public static void compileTemplate() throws Exception {
        CWEclipseDataManager dm = CWEclipseDataManager.getInstance();
        assertTrue(dm.createICSProject("TplLib", Platform.getLocation().toString(), CWConstants.SYSTEMPROJECT_TYPE, null));
        CWEclipseProject lib = (CWEclipseProject) dm.getProject("TplLib", CWConstants.SYSTEMPROJECT_TYPE);
        saveTemplate(lib, "OrderTemplate", "4.2.0");
        // The 2.0.0 template is the one isOldTemplate must recognise; the 4.2.0 one must not be.
        saveTemplate(lib, "OldTemplate", "2.0.0");
        assertTrue(lib.refreshProject(true));
        CWCollabTemplate t = lib.getCollabTemplate("OrderTemplate", false);
        // Both sets come from the template XML: the Imports property gives java.util.List and
        // PropertyValues gives Retries.
        assertEquals(Set.of("java.util.List"), t.getImports().keySet());
        assertEquals(Set.of("Retries"), t.getUserProperties().keySet());
        assertFalse(t.isOldTemplate());
        // isCompiled turns true only after compileTemplate has returned no errors.
        assertFalse(t.isCompiled());
        assertArrayEquals(new String[0], lib.compileTemplate("OrderTemplate"));
        assertTrue(t.isCompiled());
        assertTrue(Files.exists(Path.of(lib.getLocation(lib.getJavaClassesFolder(CWConstants.TEMPLATE_TYPE)), "OrderTemplate.class")));
        CWCollabTemplate old = lib.getCollabTemplate("OldTemplate", false);
        // The result is dropped; the old template is read the same way as OrderTemplate before its
        // version is checked.
        old.getImports();
        assertTrue(old.isOldTemplate());
    }

    static void saveTemplate(CWEclipseProject lib, String name, String version) throws Exception {
        // The Create scenario's code fragment, int retries = 3;, is what reposCopyFile later looks
        // for in the template's generated Java source.
        String xml = "<CollabTemplate Name=\"" + name + "\" Version=\"" + version + "\"><TemplateDefinition Name=\"" + name + "\"><Properties>"
            + "<Property Name=\"Imports\"><Attributes><Attribute Name=\"java.util.List\"><Value>java.util.List</Value></Attribute></Attributes></Property>"
            + "<Property Name=\"PropertyValues\"><Attributes><Attribute Name=\"Retries\"><Value>3</Value></Attribute></Attributes></Property>"
            + "</Properties></TemplateDefinition><Scenarios><Scenario Name=\"Create\"><ActionNode><CodeFragment>int retries = 3;</CodeFragment></ActionNode></Scenario></Scenarios></CollabTemplate>";
        CWBaseObject t = lib.createObject(name, CWConstants.TEMPLATE_TYPE);
        assertTrue(lib.getObjConnection(t.getFullName(), CWConstants.TEMPLATE_TYPE, t.getParent()).saveObj(new ByteArrayInputStream(xml.getBytes("UTF-8"))));
    }

    /**
     * One optional Street element and a required verb attribute allowing only Create;
     * deployToServer checks that Street survives the round trip through ICSE.
     */
    static final String CUSTOMER_XSD = "<?xml version=\"1.0\" encoding=\"utf-8\"?><xsd:schema xmlns:bx=\"http://www.vendor.example/websphere/valredor/2002/BOSchema\""
        + " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><xsd:element name=\"Customer\"><xsd:annotation><xsd:appinfo><bx:boDefinition version=\"1.0.0\"/>"
        + "</xsd:appinfo></xsd:annotation><xsd:complexType><xsd:sequence><xsd:element name=\"Street\" type=\"xsd:string\" minOccurs=\"0\"/></xsd:sequence>"
        + "<xsd:attribute name=\"verb\" use=\"required\"><xsd:simpleType><xsd:restriction base=\"xsd:NMTOKEN\"><xsd:enumeration value=\"Create\"/>"
        + "</xsd:restriction></xsd:simpleType></xsd:attribute></xsd:complexType></xsd:element></xsd:schema>";

    /** A systems project holding the business object Customer, the map OrderMap and the template OrderTemplate, compiled. */
    static CWEclipseProject preparedLib(CWEclipseDataManager dm, String name) throws Exception {
        // Makes the project, saves its three objects, refreshes it, and compiles both the map and
        // the template, asserting that neither compile reports an error.
        assertTrue(dm.createICSProject(name, Platform.getLocation().toString(), CWConstants.SYSTEMPROJECT_TYPE, null));
        CWEclipseProject lib = (CWEclipseProject) dm.getProject(name, CWConstants.SYSTEMPROJECT_TYPE);
        CWBaseObject bo = lib.createObject("Customer", CWConstants.BUSOBJ_TYPE);
        assertTrue(lib.getObjConnection(bo.getFullName(), CWConstants.BUSOBJ_TYPE, bo.getParent()).saveObj(new ByteArrayInputStream(CUSTOMER_XSD.getBytes("UTF-8"))));
        saveMap(lib, lib.createObject("OrderMap", CWConstants.MAP_TYPE), "int total = 1;");
        saveTemplate(lib, "OrderTemplate", "4.2.0");
        assertTrue(lib.refreshProject(true));
        assertArrayEquals(new String[0], lib.compileMap("OrderMap"));
        assertArrayEquals(new String[0], lib.compileTemplate("OrderTemplate"));
        return lib;
    }

    static Object[] objectsOf(CWEclipseProject lib) throws Exception {
        // The order is fixed: business object, map, template. Each object is looked up again from
        // the project.
        return new Object[] {lib.getBusObj("Customer", false), lib.getMap("OrderMap", false), lib.getCollabTemplate("OrderTemplate", false)};
    }

    /** A repository jar written from one project's business object, map and template, read into another. */
    public static void reposCopyFile() throws Exception {
        CWEclipseDataManager dm = CWEclipseDataManager.getInstance();
        String ws = Platform.getLocation().toString();
        CWEclipseProject lib = preparedLib(dm, "ExpLib");
        assertTrue(dm.createICSProject("ImpLib", ws, CWConstants.SYSTEMPROJECT_TYPE, null));
        String jar = Path.of(ws, "export.jar").toString();
        // The jar is written in the workspace root, outside any project, and then read into
        // ImpLib.
        dm.exportAsReposCopyFile(objectsOf(lib), jar);
        dm.importFromReposCopyFile(jar, "ImpLib", true, null);

        CWEclipseProject imp = (CWEclipseProject) dm.getProject("ImpLib", CWConstants.SYSTEMPROJECT_TYPE);
        assertEquals(CUSTOMER_XSD, new String(imp.getBusObj("Customer", false).getInputStream().readAllBytes(), "UTF-8"));
        assertEquals(Files.readString(Path.of(ws, "ExpLib", "Maps", "OrderMap.cwm")), Files.readString(Path.of(ws, "ImpLib", "Maps", "OrderMap.cwm")));
        assertTrue(Files.readString(Path.of(ws, "ImpLib", "Templates", "Src", "OrderTemplate.java")).contains("int retries = 3;"));
        // The imported template counts as compiled without a compile in ImpLib.
        assertTrue(imp.getCollabTemplate("OrderTemplate", false).isCompiled());
    }

    /** A project's objects deployed to the server ICSE, then found there. */
    public static void deployToServer() throws Exception {
        CWEclipseDataManager dm = CWEclipseDataManager.getInstance();
        CWEclipseProject lib = preparedLib(dm, "DeployLib");
        // Connecting registers ICSE with the connection manager, and getServer then returns it as
        // a CWICSServerProject.
        assertTrue(dm.getConnectionManager().connectToServer("ICSE", "admin", "null"));
        CWICSServerProject server = (CWICSServerProject) dm.getServer("ICSE");
        // Arrays.copyOf with an array type stores each of the three objects into an ICWResource
        // array, which throws ArrayStoreException if any of them is not one.
        server.addDeploymentObjects(java.util.Arrays.copyOf(objectsOf(lib), 3, ICWResource[].class));
        server.Deploy(new ProcessingInstructions());
        assertNotNull(server.getBusObj("Customer", true));
        assertNotNull(server.getMap("OrderMap", true));
        assertNotNull(server.getCollabTemplate("OrderTemplate", true));
        assertTrue(new String(server.getBusObj("Customer", false).getInputStream().readAllBytes(), "UTF-8").contains("Street"));

        // read back into another project as they were deployed (the tools' jars name no structure version)
        String ws = Platform.getLocation().toString();
        assertTrue(dm.createICSProject("DeployBack", ws, CWConstants.SYSTEMPROJECT_TYPE, null));
        // The deployed objects are imported into a new project, and each file is then compared as
        // text with the one in DeployLib.
        assertTrue(dm.importObjectsFromServer(dm.getProject("DeployBack", CWConstants.SYSTEMPROJECT_TYPE), new Object[] {server.getBusObj("Customer", false),
            server.getMap("OrderMap", false), server.getCollabTemplate("OrderTemplate", false)}, true, false, null));
        for (String file : List.of("BusinessObjects/Customer.xsd", "Maps/OrderMap.cwm", "Templates/OrderTemplate.cwt"))
            assertEquals(Files.readString(Path.of(ws, "DeployLib", file)), Files.readString(Path.of(ws, "DeployBack", file)), file);
    }

    /** A project imported from the server ICSE: current objects as they are, 3.x ones converted. */
    public static void importFromServer() throws Exception {
        CWEclipseDataManager dm = CWEclipseDataManager.getInstance();
        String ws = Platform.getLocation().toString();
        assertTrue(dm.getConnectionManager().connectToServer("ICSE", "admin", "null"));
        assertTrue(dm.createICSProject("FromServer", ws, CWConstants.SYSTEMPROJECT_TYPE, null));
        assertTrue(dm.importProjectFromServer("FromServer", "ICSE", true, null));
        // NewTpl, already marked 4.2.0 in the repository, keeps its Java source exactly as
        // deployed.
        assertEquals("public class NewTpl {}", Files.readString(Path.of(ws, "FromServer", "Templates", "Src", "NewTpl.java")));
        assertTrue(Files.readString(Path.of(ws, "FromServer", "Templates", "NewTpl.cwt")).contains("Version=\"4.2.0\""));
        // OldTpl and OldMap were 1.0.0 in the repository and arrive in the project as 4.2.0.
        assertTrue(Files.readString(Path.of(ws, "FromServer", "Templates", "OldTpl.cwt")).contains("Version=\"4.2.0\""));
        assertTrue(Files.readString(Path.of(ws, "FromServer", "Maps", "OldMap.cwm")).contains("Version=\"4.2.0\""));
        // Tpl20 named no structure version in the repository summary; it is read as a
        // CollabTemplate2 to check that it is now 4.2.0 and that its Timeout property became the
        // first general GUI property.
        CollabTemplate2 t = new CollabTemplate2();
        new XmlSerializer().deserialize(new FileInputStream(Path.of(ws, "FromServer", "Templates", "Tpl20.cwt").toFile()), t);
        assertEquals("4.2.0", ((XmlEntity) t.Version).getValue());
        assertEquals("Timeout", ((XmlEntity) ((GUIProperty) t.GUITemplateDefinition.GUIProperties.GeneralProperties.GUIProperty.getAt(0)).Name).getValue());
        assertTrue(Files.readString(Path.of(ws, "FromServer", "Maps", "Map20.cwm")).contains("Version=\"4.2.0\""));
        // An unknown server name makes importProjectFromServer return false rather than throw.
        assertFalse(dm.importProjectFromServer("FromServer", "NoSuchServer", true, null));
    }

    /**
     * The XML always names the map OrderMap, whatever map object is passed; only the code inside
     * the action node changes.
     */
    static void saveMap(CWEclipseProject lib, CWBaseObject map, String code) throws Exception {
        String xml = "<NativeMap Name=\"OrderMap\" Version=\"4.2.0\"><DLMInfo><DLMMethod Name=\"transform\"><ModelDLMMethod>"
            + "<Diagram><ActionNode><CodeFragment>" + code + "</CodeFragment></ActionNode></Diagram></ModelDLMMethod></DLMMethod></DLMInfo></NativeMap>";
        assertTrue(lib.getObjConnection(map.getFullName(), CWConstants.MAP_TYPE, map.getParent()).saveObj(new ByteArrayInputStream(xml.getBytes("UTF-8"))));
    }

    /**
     * 3.x (1.0.0) objects read by name from the server ICSE (the ICS stand-in, found through
     * org.omg.CORBA.ORBInitialPort) and converted to the current format, as upgradeTemplate and
     * upgradeMap do; an unknown one ends in an error message.
     */
    public static void convertFromServer() throws Exception {
        List<String> errors = new ArrayList<>();
        // Only error messages are kept; the final check counts them across all three conversions.
        IConverterMonitor monitor = new IConverterMonitor() {
            public void setMessage(String msg) {}
            public void setWarningMessage(String msg) {}
            public void setErrorMessage(String msg) { errors.add(msg); }
            public void setDebugMessage(String msg) {}
        };
        String tpl = Utils.getTempFilePath();
        CWConverterWrapper conv = new CWConverterWrapper(monitor);
        conv.setServerInfo("ICSE", "admin", "null");
        // The source is an object name on ICSE rather than a file, read as a 3.x object because
        // set3xVersion(true) is set.
        conv.setSourceFile("OldTpl");
        conv.setDestFile(tpl);
        conv.set3xVersion(true);
        assertTrue(conv.performConversion(), errors.toString());
        CollabTemplate2 t = new CollabTemplate2();
        new XmlSerializer().deserialize(new FileInputStream(tpl), t);
        assertEquals("4.2.0", ((XmlEntity) t.Version).getValue());
        assertEquals("Retries", ((XmlEntity) ((GUIProperty) t.GUITemplateDefinition.GUIProperties.GeneralProperties.GUIProperty.getAt(0)).Name).getValue());

        String map = Utils.getTempFilePath();
        conv = new CWConverterWrapper(monitor);
        conv.setServerInfo("ICSE", "admin", "null");
        conv.setSourceFile("OldMap");
        conv.setDestFile(map);
        // The first run converted a template without this call; turning template conversion off
        // makes this run convert a map instead.
        conv.setTemplateConversion(false);
        conv.set3xVersion(true);
        assertTrue(conv.performConversion(), errors.toString());
        NativeMap2 m = new NativeMap2();
        // The converted map is read with NoNameSpaceXmlSerializer, the template above with
        // XmlSerializer.
        new NoNameSpaceXmlSerializer().deserialize(new FileInputStream(map), m);
        assertEquals("4.2.0", ((XmlEntity) m.Version).getValue());
        assertEquals("OldMap", ((XmlEntity) m.Name).getValue());

        // The converter keeps its map settings and destination, and only the source changes; an
        // unknown name makes it return false and record exactly one error, which also shows the
        // two earlier runs recorded none.
        conv.setSourceFile("NoSuchMap");
        assertFalse(conv.performConversion());
        assertEquals(1, errors.size(), errors.toString());
    }
}
