package com.ibm.btools.itools.eclipsedatamanager;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.btools.itools.datamanager.CWProject;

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
}
