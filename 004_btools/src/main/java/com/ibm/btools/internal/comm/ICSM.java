/*
 * Remote interface of the CSM service that Designer-side code reaches through RMI. It covers
 * listing projects, business objects, relationships, maps, connectors and collaboration templates;
 * compiling, translating and deploying components; and registering callback services that receive
 * IDesigner notifications. Every method declares RemoteException, so each call can fail on
 * transport as well as in the server. Array and object results such as CWBaseObjectLight[] cross
 * the wire by value and must be serializable for RMI to return them.
 */
package com.ibm.btools.internal.comm;

import com.ibm.btools.itools.datamanager.objects.CWBaseObjectLight;
import com.ibm.btools.itools.datamanager.objects.CWBusObjAttribute;
import com.ibm.btools.itools.datamanager.objects.CWBusObjVerb;

public interface ICSM extends java.rmi.Remote {
	public static final String copyright = "(C) Copyright Examplesoft Inc. 1997, 2003.";
	
	public abstract String[] listProjects() throws java.rmi.RemoteException;

	public abstract String ping(String str) throws java.rmi.RemoteException;

	/**
	 * CSMCppProxy.cwListen passes the full registry URL it has just bound, for example
	 * "//:1099/Designer".
	 */
	public abstract void addCallbackService(String str) throws java.rmi.RemoteException;

	/**
	 * An overload that takes an int platform together with the service name; CSMCppProxy uses only
	 * the one-argument form.
	 */
	public abstract void addCallbackService(int platform, String svc_name) throws java.rmi.RemoteException;

	/**
	 * CSMCppProxy.endListen forwards its argument here unchanged, before it unexports the
	 * callback.
	 */
	public abstract void removeCallbackService(String str) throws java.rmi.RemoteException;
	
	public abstract String[] listBONames(String project_name) throws java.rmi.RemoteException;

	public abstract CWBaseObjectLight[] listRelationships(String project_name) throws java.rmi.RemoteException;

	/**
	 * lib_ID is a plain int chosen by the caller, and the location comes back as a String.
	 */
	public abstract String getObjectLocation(String project_name, String name, int lib_ID)
			throws java.rmi.RemoteException;

	/**
	 * objectNew, objectDeleted and objectModified all take name, owner, projectname and lib_id in
	 * that order; they are the Designer-to-CSM counterparts of the inform callbacks in IDesigner.
	 */
	public abstract void objectNew(String name, String owner, java.lang.String projectname, int lib_id)
			throws java.rmi.RemoteException;

	public abstract void objectDeleted(String name, String owner, String projectname, int lib_id)
			throws java.rmi.RemoteException;

	public abstract void objectModified(String name, String owner, String projectname, int lib_id)
			throws java.rmi.RemoteException;

	public abstract String getPortsInfoFromTemplate(String tname, String location)
			throws java.rmi.RemoteException;

	public abstract String getCollaborationsInfo(String rootpath) throws java.rmi.RemoteException;

	public abstract String saveCreateComponents(String compList, int type)
			throws java.rmi.RemoteException;

	public abstract CWBaseObjectLight[] listCollabTemplates(String project_name)
			throws java.rmi.RemoteException;

	public abstract String compileCollabTemplate(String cname, String pname) 
			throws java.rmi.RemoteException;

	public abstract String translateToJava(String pname, int type)
			throws java.rmi.RemoteException;

	public abstract CWBaseObjectLight[] listMaps(String project_name) throws java.rmi.RemoteException;

	/**
	 * The Sub and Super variants take the same project and component name and each return a String
	 * array.
	 */
	public abstract String[] getMapSubDependancy(String project_name, String componentName)
			throws java.rmi.RemoteException;

	public abstract String[] getMapSuperDependancy(String project_name, String componentName)
			throws java.rmi.RemoteException;

	public abstract String[] getMapNamesByRole(String project_name, String roleName, boolean isInput)
			throws java.rmi.RemoteException;

	/**
	 * Both type arrays are serialized whole with each call, so large arrays add to the cost of the
	 * request.
	 */
	public abstract String[] getMapsWithSignature(String project_name, String[] inputTypes,
			String[] outputTypes) throws java.rmi.RemoteException;

	public abstract String compileMap(String map_name, String project_name)
			throws java.rmi.RemoteException;

	/**
	 * Unlike compileMap, this takes a Java file name rather than a map name, and it returns a
	 * boolean rather than a String.
	 */
	public abstract boolean isMapCompiled(String JavaFile, String project_name)
			throws java.rmi.RemoteException;

	public abstract String getActivityPluginPath() throws java.rmi.RemoteException;

	public abstract String getActivityTemplateLocation() throws java.rmi.RemoteException;

	/**
	 * Seven arguments are passed by position, two of them booleans, so callers must keep
	 * firstOption and secondOption in order; the boolean result is the only success signal apart
	 * from RemoteException.
	 */
	public abstract boolean deployMap(String host, String username, String wasHome,
			String workingDir, String mapName, boolean firstOption, boolean secondOption)
			throws java.rmi.RemoteException;

	public abstract CWBusObjVerb[] listVerbs(String projectName, String boName)
			throws java.rmi.RemoteException;

	public abstract CWBusObjAttribute[] listAttrs(String projectName, String boName)
			throws java.rmi.RemoteException;
			
	public abstract String getAppSpecificInfo(String projectName, String componentName)
			throws java.rmi.RemoteException;

	public abstract CWBaseObjectLight[] listConnectors(String project_name)
			throws java.rmi.RemoteException;
			
	/**
	 * portNames is sent as an array together with the project and component names.
	 */
	public abstract String[] getAssociatedMaps(String projectName, 
		String componentName, String[] portNames)
    		throws java.rmi.RemoteException;
}
