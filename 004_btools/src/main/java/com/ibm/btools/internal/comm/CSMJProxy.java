package com.ibm.btools.internal.comm;

import com.ibm.btools.itools.common.exceptions.CWCoreException;
import com.ibm.btools.itools.datamanager.CWProject;
import com.ibm.btools.itools.datamanager.objects.CWBaseObject;
import com.ibm.btools.itools.eclipsedatamanager.CWEclipseProject;

/**
 * The Java side of the designer bridge (CSM): answers the designer's
 * questions about the projects of the data manager.
 */
public class CSMJProxy {
	private static final String copyright = "(C) Copyright Examplesoft Inc. 1997, 2003.";

	/**
	 * Returns the file system location of the named object of the given type
	 * in the project, or null if the project holds no such object or does
	 * not keep its objects in files.
	 */
	public static String getObjectLocation(CWProject project, String name, int lib_ID) throws CWCoreException {
		if (!(project instanceof CWEclipseProject)) {
			return null;
		}
		CWBaseObject obj = project.getObject(name, lib_ID, false);
		if (obj == null) {
			return null;
		}
		return ((CWEclipseProject) project).getLocation(obj);
	}
}
