package com.ibm.btools.itools.eclipsedatamanager;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.btools.itools.datamanager.CWProject;
import com.ibm.btools.itools.datamanager.objects.CWBaseObject;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Platform;

/**
 * The data manager's jobs, run inside the headless Eclipse by
 * EclipseDataManagerTest (loaded by the plug-in's class loader).
 */
public class EclipseJobs {

    public static void projects() throws Exception {
        assertNotNull(DatamanagerPlugin.getDefault());
        CWEclipseDataManager dm = CWEclipseDataManager.getInstance();
        String ws = Platform.getLocation().toString();
        assertTrue(dm.createICSProject("ICSLib", ws, 8224, null));
        assertTrue(dm.createICSProject("Orders", ws, 8225, null));
        assertFalse(dm.createICSProject("Orders", ws, 8225, null));
        IProject lib = DatamanagerPlugin.getWorkspace().getRoot().getProject("ICSLib");
        assertTrue(lib.hasNature("com.ibm.btools.itools.datamanager.ICSNature"));
        assertEquals(1, dm.getAllUserProjects().size());
        CWProject orders = (CWProject) dm.getAllUserProjects().get(0);
        assertEquals("Orders", orders.getName());
    }

    /** A map saved in a systems project, compiled (JavaMaker), then broken and compiled again. */
    public static void compileMap() throws Exception {
        CWEclipseDataManager dm = CWEclipseDataManager.getInstance();
        assertTrue(dm.createICSProject("MapLib", Platform.getLocation().toString(), 8224, null));
        CWEclipseProject lib = (CWEclipseProject) dm.getProject("MapLib", 8224);
        CWBaseObject map = lib.createObject("OrderMap", 8197);
        saveMap(lib, map, "int total = 1 + 2;");
        lib.addObject(map);
        assertArrayEquals(new String[0], lib.compileMap("OrderMap"));
        Path classes = Path.of(lib.getLocation(lib.getJavaClassesFolder(8197)));
        assertTrue(Files.exists(classes.resolve("OrderMap.class")));
        assertNotNull(lib.getJavaStream("OrderMap", 8197));

        saveMap(lib, map, "int total = \"1\";");
        String[] result = lib.compileMap("OrderMap");
        assertEquals(1, result.length);
        assertTrue(result[0].startsWith("OrderMap.java:5: ERROR: incompatible types"), result[0]);
        assertTrue(lib.compileMapForDesigner("OrderMap").contains("Success=\"false\""));
    }

    static void saveMap(CWEclipseProject lib, CWBaseObject map, String code) throws Exception {
        String xml = "<NativeMap Name=\"OrderMap\" Version=\"4.2.0\"><DLMInfo><DLMMethod Name=\"transform\"><ModelDLMMethod>"
            + "<Diagram><ActionNode><CodeFragment>" + code + "</CodeFragment></ActionNode></Diagram></ModelDLMMethod></DLMMethod></DLMInfo></NativeMap>";
        assertTrue(lib.getObjConnection(map.getFullName(), 8197, map.getParent()).saveObj(new ByteArrayInputStream(xml.getBytes("UTF-8"))));
    }
}
