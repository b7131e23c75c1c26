/*
 * Answers designers' RMI requests about the system projects of the Eclipse data manager. bind
 * creates a registry and exports a single instance, and unbind unexports both. Between the two,
 * most remote methods find the project by name through getAndCheckProject and wrap checked
 * failures as RemoteException. Change notifications first refresh the project's folder, then go to
 * each registered designer callback; a designer that cannot be reached is logged and skipped.
 * Collaboration info and component saving are handed to an HFXComm that holds this instance.
 */
package com.ibm.btools.internal.comm;

import com.ibm.btools.itools.common.exceptions.CWCoreException;
import com.ibm.btools.itools.datamanager.CWConstants;
import com.ibm.btools.itools.datamanager.CWFolder;
import com.ibm.btools.itools.datamanager.CWProject;
import com.ibm.btools.itools.datamanager.HFXComm;
import com.ibm.btools.itools.datamanager.objects.CWBaseObject;
import com.ibm.btools.itools.datamanager.objects.CWBaseObjectLight;
import com.ibm.btools.itools.datamanager.objects.CWBusObj;
import com.ibm.btools.itools.datamanager.objects.CWBusObjAttribute;
import com.ibm.btools.itools.datamanager.objects.CWBusObjVerb;
import com.ibm.btools.itools.datamanager.objects.CWCollabTemplate;
import com.ibm.btools.itools.eclipsedatamanager.CWEclipseDataManager;
import com.ibm.btools.itools.eclipsedatamanager.CWEclipseProject;
import com.ibm.btools.itools.utils.CWToolsEnv;

import java.io.File;
import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The Java side of the designer bridge (CSM): answers the designer's
 * questions about the projects of the data manager. The plug-in binds it
 * under SERVICE_NAME in an RMI registry on the port of the system property
 * PORT_PROPERTY; the designers (CSMCppProxy) look it up there and register
 * their IDesigner callbacks, which hear of new, deleted and modified objects.
 */
public class CSMJProxy extends UnicastRemoteObject implements ICSM {
	private static final String copyright = "(C) Copyright Examplesoft Inc. 1997, 2003.";

	public static final String SERVICE_NAME = "CSM";

	public static final String PORT_PROPERTY = "CSM.port";

	/**
	 * registry and proxy are set together by bind and cleared together by unbind; a non-null proxy
	 * means the bridge is already bound.
	 */
	private static Registry registry;

	private static CSMJProxy proxy;

	/** the designers' callbacks by service name */
	private final Hashtable callbacks = new Hashtable();

	/**
	 * The HFXComm gets this proxy at construction and serves getCollaborationsInfo and
	 * saveCreateComponents.
	 */
	private final HFXComm hfx = new HFXComm(this);

	/**
	 * The UnicastRemoteObject constructor exports the object on an anonymous port, so it can take
	 * calls as soon as it is bound in the registry.
	 */
	public CSMJProxy() throws RemoteException {
		super();
	}

	/**
	 * Binds the bridge in a registry on the port that PORT_PROPERTY gives;
	 * without the setting the bridge is not started.
	 */
	public static synchronized void bind() throws Exception {
		String port = System.getProperty(PORT_PROPERTY);
		// A second call while bound returns without creating another registry.
		if (port == null || proxy != null) {
			return;
		}
		// the designers' stubs resolve against the plug-in's classes
		Thread thread = Thread.currentThread();
		ClassLoader loader = thread.getContextClassLoader();
		thread.setContextClassLoader(CSMJProxy.class.getClassLoader());
		try {
			// A port value that is not a number throws NumberFormatException before anything is
			// set; the class loader is still restored in finally.
			registry = LocateRegistry.createRegistry(Integer.parseInt(port.trim()));
			proxy = new CSMJProxy();
			registry.rebind(SERVICE_NAME, proxy);
		} finally {
			thread.setContextClassLoader(loader);
		}
	}

	public static synchronized void unbind() throws Exception {
		if (proxy != null) {
			// The true flag forces unexport even while calls are in progress; the registry is
			// unexported too, so its port is freed and a later bind can create a new one.
			UnicastRemoteObject.unexportObject(proxy, true);
			UnicastRemoteObject.unexportObject(registry, true);
			proxy = null;
			registry = null;
		}
	}

	/**
	 * Returns the file system location of the named object of the given type
	 * in the project, or null if the project holds no such object or does
	 * not keep its objects in files.
	 */
	public static String getObjectLocation(CWProject project, String name, int lib_ID) throws CWCoreException {
		// Only Eclipse projects can report a file location for an object.
		if (!(project instanceof CWEclipseProject)) {
			return null;
		}
		CWBaseObject obj = project.getObject(name, lib_ID, false);
		if (obj == null) {
			return null;
		}
		return ((CWEclipseProject) project).getLocation(obj);
	}

	/**
	 * Returns the named systems project of the data manager; a designer
	 * asking for another is told that it does not exist.
	 */
	public CWProject getAndCheckProject(String project_name) throws RemoteException {
		// Only projects of the system project type are looked up; a missing one becomes a
		// RemoteException with the project's name.
		CWProject project = CWEclipseDataManager.getInstance().getProject(project_name, CWConstants.SYSTEMPROJECT_TYPE);
		if (project == null) {
			throw new RemoteException("Project " + project_name + " does not exist");
		}
		return project;
	}

	private static RemoteException remote(Exception e) {
		// RemoteExceptions pass through unchanged, so the "does not exist" messages thrown inside
		// the try blocks reach the designer as written; any other exception is wrapped, with its
		// toString as the message and itself as the cause.
		return e instanceof RemoteException ? (RemoteException) e : new RemoteException(e.toString(), e);
	}

	private static String[] names(CWFolder folder) throws CWCoreException {
		ArrayList names = new ArrayList();
		// A missing folder, or one without children, gives an empty array; children that are not
		// CWBaseObject are skipped.
		Object[] children = folder == null ? null : folder.getChildren();
		for (int i = 0; children != null && i < children.length; i++) {
			if (children[i] instanceof CWBaseObject) {
				names.add(((CWBaseObject) children[i]).getName());
			}
		}
		return (String[]) names.toArray(new String[0]);
	}

	private CWBaseObjectLight[] lights(String project_name, int lib_ID) throws RemoteException {
		try {
			CWProject project = getAndCheckProject(project_name);
			String[] names = names(project.getFolder(lib_ID, false));
			ArrayList lights = new ArrayList();
			for (int i = 0; i < names.length; i++) {
				// Each name is paired with its file location, which is null when the project does
				// not keep objects in files.
				lights.add(new CWBaseObjectLight(names[i], getObjectLocation(project, names[i], lib_ID)));
			}
			return (CWBaseObjectLight[]) lights.toArray(new CWBaseObjectLight[0]);
		} catch (Exception e) {
			throw remote(e);
		}
	}

	public String[] listProjects() throws RemoteException {
		try {
			Object[] projects = CWEclipseDataManager.getInstance().getProjects(CWConstants.SYSTEMPROJECT_TYPE);
			String[] names = new String[projects.length];
			for (int i = 0; i < projects.length; i++) {
				names[i] = ((CWProject) projects[i]).getName();
			}
			return names;
		} catch (Exception e) {
			throw remote(e);
		}
	}

	public String ping(String str) {
		return str;
	}

	public void addCallbackService(String str) throws RemoteException {
		try {
			// The service string is both the RMI URL that is looked up and the key, so registering
			// the same string again replaces the earlier callback, and removal needs that same
			// string.
			callbacks.put(str, (IDesigner) Naming.lookup(str));
		} catch (Exception e) {
			throw remote(e);
		}
	}

	/**
	 * The platform value is not used; registration is the same for every platform.
	 */
	public void addCallbackService(int platform, String svc_name) throws RemoteException {
		addCallbackService(svc_name);
	}

	public void removeCallbackService(String str) {
		callbacks.remove(str);
	}

	public String[] listBONames(String project_name) throws RemoteException {
		try {
			return names(getAndCheckProject(project_name).getBusObjs(false));
		} catch (Exception e) {
			throw remote(e);
		}
	}

	public CWBaseObjectLight[] listRelationships(String project_name) throws RemoteException {
		// Dynamic relationships come first and static ones follow, copied into one array of the
		// combined length.
		CWBaseObjectLight[] dynamic = lights(project_name, CWConstants.DYNAMICRELATIONSHIP_TYPE), statics = lights(project_name, CWConstants.STATICRELATIONSHIP_TYPE);
		CWBaseObjectLight[] all = new CWBaseObjectLight[dynamic.length + statics.length];
		System.arraycopy(dynamic, 0, all, 0, dynamic.length);
		System.arraycopy(statics, 0, all, dynamic.length, statics.length);
		return all;
	}

	public String getObjectLocation(String project_name, String name, int lib_ID) throws RemoteException {
		try {
			return getObjectLocation(getAndCheckProject(project_name), name, lib_ID);
		} catch (Exception e) {
			throw remote(e);
		}
	}

	/** 0 added, 1 deleted, 2 modified: the project takes the change in, then the designers hear of it. */
	private void objectChanged(int event, String name, String owner, String projectname, int lib_id)
			throws RemoteException {
		try {
			CWProject project = getAndCheckProject(projectname);
			// The folder is refreshed before any designer hears of the change, so a designer that
			// queries back sees it; if the refresh fails, no designer is called.
			project.refreshFolder(project.getFolder(lib_id, false), true);
		} catch (Exception e) {
			throw remote(e);
		}
		for (Enumeration e = callbacks.keys(); e.hasMoreElements();) {
			Object service = e.nextElement();
			IDesigner designer = (IDesigner) callbacks.get(service);
			try {
				// Any event other than 0 or 1 is reported as a modification.
				if (event == 0) {
					designer.informObjectAdded(name, owner, projectname, lib_id);
				} else if (event == 1) {
					designer.informObjectDeleted(name, owner, projectname, lib_id);
				} else {
					designer.informObjectModified(name, owner, projectname, lib_id);
				}
			} catch (RemoteException ex) {
				// A designer that cannot be reached is logged and the loop goes on to the others.
				System.out.println("CSMJProxy.java: designer '" + service + "' not reached: " + ex.getMessage());
			}
		}
	}

	public void objectNew(String name, String owner, String projectname, int lib_id) throws RemoteException {
		objectChanged(0, name, owner, projectname, lib_id);
	}

	public void objectDeleted(String name, String owner, String projectname, int lib_id) throws RemoteException {
		objectChanged(1, name, owner, projectname, lib_id);
	}

	public void objectModified(String name, String owner, String projectname, int lib_id) throws RemoteException {
		objectChanged(2, name, owner, projectname, lib_id);
	}

	public String getPortsInfoFromTemplate(String tname, String location) throws RemoteException {
		try {
			CWCollabTemplate template = getAndCheckProject(location).getCollabTemplate(tname, false);
			// A missing template throws a RemoteException, which remote passes through unchanged.
			if (template == null) {
				throw new RemoteException("Template " + tname + " does not exist");
			}
			return template.getPortsInfo();
		} catch (Exception e) {
			throw remote(e);
		}
	}

	public String getCollaborationsInfo(String rootpath) throws RemoteException {
		return hfx.getCollaborationsInfo(rootpath);
	}

	public String saveCreateComponents(String compList, int type) throws RemoteException {
		return hfx.saveCreateComponents(compList, type);
	}

	public CWBaseObjectLight[] listCollabTemplates(String project_name) throws RemoteException {
		return lights(project_name, CWConstants.TEMPLATE_TYPE);
	}

	public String compileCollabTemplate(String cname, String pname) throws RemoteException {
		try {
			// The project is cast to an Eclipse project; if it is not one, the ClassCastException
			// reaches the designer wrapped by remote.
			return ((CWEclipseProject) getAndCheckProject(pname)).compileTemplateForDesigner(cname);
		} catch (Exception e) {
			throw remote(e);
		}
	}

	/** Compiles every map or template (type) of the project; the compiler's messages, one a line. */
	public String translateToJava(String pname, int type) throws RemoteException {
		try {
			String[] messages = getAndCheckProject(pname).compileAll(type);
			// The messages are joined with newlines, e.g. "a" and "b" give "a\nb"; a null result
			// stays null.
			return messages == null ? null : String.join("\n", messages);
		} catch (Exception e) {
			throw remote(e);
		}
	}

	public CWBaseObjectLight[] listMaps(String project_name) throws RemoteException {
		return lights(project_name, CWConstants.MAP_TYPE);
	}

	public String[] getMapSubDependancy(String project_name, String componentName) throws RemoteException {
		return getAndCheckProject(project_name).getAllSubMaps(componentName);
	}

	public String[] getMapSuperDependancy(String project_name, String componentName) throws RemoteException {
		return getAndCheckProject(project_name).getAllSuperMaps(componentName);
	}

	/** The maps that take roleName as a source (isInput) or destination business object. */
	public String[] getMapNamesByRole(String project_name, String roleName, boolean isInput) throws RemoteException {
		// A role given as input is passed as the source business object with no destination;
		// otherwise it is the destination with no source.
		return getAndCheckProject(project_name).getAllMapsthatSupportBOs(isInput ? roleName : null,
				isInput ? null : roleName);
	}

	public String[] getMapsWithSignature(String project_name, String[] inputTypes, String[] outputTypes)
			throws RemoteException {
		return getAndCheckProject(project_name).getAllMapsthatSupportBOsExact(inputTypes, outputTypes);
	}

	public String compileMap(String map_name, String project_name) throws RemoteException {
		try {
			return ((CWEclipseProject) getAndCheckProject(project_name)).compileMapForDesigner(map_name);
		} catch (Exception e) {
			throw remote(e);
		}
	}

	/** Whether the class of the map's Java file is in the project's classes folder. */
	public boolean isMapCompiled(String JavaFile, String project_name) throws RemoteException {
		CWProject project = getAndCheckProject(project_name);
		// A path such as "src/MyMap.java" gives "MyMap", which is looked for as MyMap.class in the
		// classes folder of the map type; a null folder location gives false.
		String name = new File(JavaFile).getName();
		if (name.endsWith(".java")) {
			name = name.substring(0, name.length() - 5);
		}
		String classes = ((CWEclipseProject) project).getLocation(project.getJavaClassesFolder(CWConstants.MAP_TYPE));
		return classes != null && new File(classes, name + ".class").exists();
	}

	public String getActivityPluginPath() {
		// Both getters return null when the Designers section of the tools environment lacks the
		// key.
		return CWToolsEnv.getInstance().getProperty("Designers", "ActivityPluginPath", null);
	}

	public String getActivityTemplateLocation() {
		return CWToolsEnv.getInstance().getProperty("Designers", "ActivityTemplateLocation", null);
	}

	/** Deploying hands the map to WebSphere Application Server, a host this build does not hold. */
	public boolean deployMap(String host, String username, String wasHome, String workingDir, String mapName,
			boolean firstOption, boolean secondOption) throws RemoteException {
		// Always throws; the message names the host the caller asked for.
		throw new RemoteException("deployMap: WebSphere Application Server on " + host + " is not available");
	}

	private CWBusObj getBusObj(String projectName, String boName) throws RemoteException {
		try {
			// A missing business object throws a RemoteException, which remote passes through
			// unchanged; listVerbs, listAttrs and getAppSpecificInfo all depend on this check.
			CWBusObj bo = getAndCheckProject(projectName).getBusObj(boName, false);
			if (bo == null) {
				throw new RemoteException("Business object " + boName + " does not exist");
			}
			return bo;
		} catch (Exception e) {
			throw remote(e);
		}
	}

	public CWBusObjVerb[] listVerbs(String projectName, String boName) throws RemoteException {
		return (CWBusObjVerb[]) getBusObj(projectName, boName).getVerbs();
	}

	public CWBusObjAttribute[] listAttrs(String projectName, String boName) throws RemoteException {
		return getBusObj(projectName, boName).getAttributes();
	}

	public String getAppSpecificInfo(String projectName, String componentName) throws RemoteException {
		return getBusObj(projectName, componentName).getAppSpecificInfo();
	}

	public CWBaseObjectLight[] listConnectors(String project_name) throws RemoteException {
		return lights(project_name, CWConstants.CONNECTOR_TYPE);
	}

	public String[] getAssociatedMaps(String projectName, String componentName, String[] portNames)
			throws RemoteException {
		return getAndCheckProject(projectName).getAssociatedMaps(componentName, portNames);
	}
}
