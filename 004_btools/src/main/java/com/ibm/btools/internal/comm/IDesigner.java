/*
 * Remote callback interface a CSM peer calls on the Designer side: a ping round trip, a free-text
 * inform, and three object-change notifications that take name, owner, project name and library
 * id. DesignerImpl implements it, and DesignerImpl_Skel dispatches incoming calls to it.
 */
package com.ibm.btools.internal.comm;

public interface IDesigner extends java.rmi.Remote {
	
	public static final String copyright = "(C) Copyright Examplesoft Inc. 1997, 2003.";
	
	public abstract String ping(java.lang.String str) throws java.rmi.RemoteException;

	public abstract void inform(java.lang.String str) throws java.rmi.RemoteException;

	public abstract void informObjectModified(String name, String owner, String projectname, int lib_ID)
			throws java.rmi.RemoteException;

	public abstract void informObjectDeleted(String name, String owner, String projectname, int lib_ID)
			throws java.rmi.RemoteException;

	public abstract void informObjectAdded(String name, String owner, String projectname, int lib_ID)
			throws java.rmi.RemoteException;
}
